/* Part of the replacement backend (see ReplacementServer): its own small data set, read from server/data.json. */
package com.hb.gaokao.server;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Data {

    /** The newest release of the app; its file is served under /files/. */
    public static class Release {
        public String package_name;
        public int version_code;
        public String version_num;
        public String file;
        public int is_force;
        public List<String> upgrade_log = new ArrayList<>();
    }

    /** The VIP offer and the coupon codes that unlock its special price. */
    public static class Vip {
        public int original_price;
        public int current_price;
        public int special_price;
        public int mode;
        public String icon;
        public String intro;
        public String expiry_date;
        public List<String> coupons = new ArrayList<>();
        /** The merchant id that WeChat orders carry. */
        public String partner_id;
        /** Images the device init hands out (files under /files/). */
        public String vip_png;
        public String un_vip_png;
        public String coupon_png;
    }

    /**
     * A province of origin: its code, name, exam mode (wen_li 文理, 6_3 three of six, 3_1_2 one of 物理/历史 (the first and
     * fourth subject) and two of the other four), full marks and the subjects of that mode.
     */
    public static class Province {
        public int code;
        public String name;
        public String mode;
        public String total_score;
        public String subjects;
    }

    /** An option of the other version's filters (feature, nature, category, education level). */
    public static class Option {
        public int code;
        public String text;
    }

    /** The option lists the other version's screens filter by. */
    public static class Config {
        public List<Option> features = new ArrayList<>();
        public List<Option> natures = new ArrayList<>();
        public List<Option> categories = new ArrayList<>();
        public List<Option> eduLevels = new ArrayList<>();
    }

    /** A major: its code, category (门类, or 大类 for 专科), level (本科/专科), degree, years, description, courses. */
    public static class Major {
        public String special_name;
        public String special_code;
        public String category;
        public String level;
        public String degree;
        public String limit_year;
        public String description;
        public String course;
    }

    /** A major a college teaches; offset: how far its line lies above the college's minimum score. */
    public static class CollegeMajor {
        public String special_name;
        public int offset;
    }

    /** A college's minimum score in one year for students of one province and subject type. */
    public static class Line {
        public String province;
        public String type;
        public int year;
        public String batch;
        public int min_score;
        public int min_rank;
    }

    /** A college with its facts, the majors it teaches and its score lines. */
    public static class College {
        public int school_id;
        public String school_name;
        public String province_name;
        public String city_name;
        public int is_985;
        public int is_211;
        public String type_name;
        public String level_name;
        public String school_nature_name;
        public int school_rank;
        public String school_logo;
        public List<String> school_pics = new ArrayList<>();
        public String school_phone;
        public String school_url;
        public String email;
        public String school_synopsis;
        public int num_subject;
        public int num_master;
        public int num_doctor;
        public String num_library;
        public int num_lab;
        public String belong;
        public List<String> features = new ArrayList<>();
        /** Places in the four rankings: RK, XYH, QS, USNews. */
        public Map<String, Integer> ranks = new LinkedHashMap<>();
        public List<CollegeMajor> majors = new ArrayList<>();
        public List<Line> lines = new ArrayList<>();

        /** The newest line for students of that province and subject type, or null. */
        public Line latestLine(String province, String type) {
            Line latest = null;
            for (Line line : lines) {
                if (line.province.equals(province) && line.type.equals(type) && (latest == null || line.year > latest.year)) {
                    latest = line;
                }
            }
            return latest;
        }
    }

    /** A news article; HomeRoutes serves its page (/news?page=...). */
    public static class Article {
        public int id;
        public String title;
        public String date;
        public String page;
    }

    public Release release;
    public Vip vip;
    public List<Province> provinces = new ArrayList<>();
    public List<Major> majors = new ArrayList<>();
    public List<College> colleges = new ArrayList<>();
    public List<Article> articles = new ArrayList<>();
    public Config config;
    /** How long the coupon offer runs for a user, counted from the device's registration. */
    public int couponSeconds;

    /** The chance band of a score that lies diff points above (below, if negative) a line: 低 冲刺, 中 稳妥, 高 保底, null out of reach. */
    public static String band(int diff) {
        return diff < -15 ? null : diff < 0 ? "低" : diff < 15 ? "中" : "高";
    }

    /** The admission probability in percent of a score diff points above a line. */
    public static int probability(int diff) {
        return Math.max(1, Math.min(99, 50 + diff * 5 / 2));
    }

    public College college(int id) {
        for (College college : colleges) {
            if (college.school_id == id) {
                return college;
            }
        }
        return null;
    }

    public Major major(String name) {
        for (Major major : majors) {
            if (major.special_name.equals(name)) {
                return major;
            }
        }
        return null;
    }

    static Data load() {
        return new Gson().fromJson(ReplacementServer.resource("/server/data.json"), Data.class);
    }

    /** A class of majors (专业类): its code is the first four digits of its majors' codes. */
    public static class MajorClass {
        public String code;
        public String name;
    }

    /** The name of a major's class (专业类), by the first four digits of its code, or null. */
    public String majorClass(String specialCode) {
        for (MajorClass known : majorClasses) {
            if (specialCode.startsWith(known.code)) {
                return known.name;
            }
        }
        return null;
    }

    /** How many students a college enrolled in one of its majors, by year. */
    public static class AdmissionPlan {
        public int college_id;
        public String special_name;
        public Map<String, Integer> nums = new LinkedHashMap<>();
    }

    /** A post a career leads to, with its monthly salary range. */
    public static class Job {
        public String name;
        public String hotCity;
        public String hotIndustry;
        public int salaryMin;
        public int salaryMax;
    }

    /** A career: what it is, its tags, the majors that lead to it and its posts. */
    public static class Career {
        public int id;
        public String code;
        public String name;
        public String summary;
        public String description;
        public List<String> tags = new ArrayList<>();
        public List<String> majors = new ArrayList<>();
        public List<Job> jobs = new ArrayList<>();
    }

    /** A group of careers (the occupation tree's first level). */
    public static class CareerGroup {
        public int id;
        public String code;
        public String name;
        public List<Career> careers = new ArrayList<>();
    }

    /** A glossary word and what it means. */
    public static class Word {
        public int id;
        public String word;
        public String content;
    }

    /** The glossary's words of one category. */
    public static class WordCategory {
        public String category;
        public List<Word> words = new ArrayList<>();
    }

    public List<MajorClass> majorClasses = new ArrayList<>();
    public List<AdmissionPlan> admissionPlans = new ArrayList<>();
    public List<CareerGroup> careers = new ArrayList<>();
    public List<WordCategory> words = new ArrayList<>();

    /** A college's star ratings (综合, 环境, 生活) and how many voted for each. */
    public static class Rating {
        public int school_id;
        public String zh_score;
        public String zh_ticket;
        public String hj_score;
        public String hj_ticket;
        public String sh_score;
        public String sh_ticket;
    }

    /** A college's admission brochure (a news item); its page is served under /files/. */
    public static class Brochure {
        public int id;
        public int school_id;
        public String title;
        public String date;
        public String page;
    }

    /** A name that passes for a college but is not on the accredited list. */
    public static class BogusCollege {
        public String name;
        public String province_name;
    }

    public List<Rating> ratings = new ArrayList<>();
    public List<Brochure> brochures = new ArrayList<>();
    public List<BogusCollege> bogusColleges = new ArrayList<>();

    /** A province's cut-off line of one batch in one year for one subject type. */
    public static class BatchLine {
        public int province_code;
        public int year;
        public String course;
        public String batch;
        public int score;
    }

    /** A one-score-one-segment table: counts[i] students scored top - i. */
    public static class ScoreTable {
        public int province_code;
        public int year;
        public String course;
        public String bzType;
        public int top;
        public List<Integer> counts = new ArrayList<>();
    }

    public List<BatchLine> batch_lines = new ArrayList<>();
    public List<ScoreTable> score_tables = new ArrayList<>();
}
