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
    }

    /** A province of origin: its code, name, exam mode (文理, 3+3, 3+1+2), full marks and the subjects of that mode. */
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

    /** A news article; its page is served under /files/. */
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

    /** A college's admission brochure; its page is served under /files/. */
    public static class Brochure {
        public int id;
        public int college_id;
        public String title;
        public String date;
        public String page;
    }

    public List<BatchLine> batch_lines = new ArrayList<>();
    public List<ScoreTable> score_tables = new ArrayList<>();
    public List<Brochure> brochures = new ArrayList<>();
}
