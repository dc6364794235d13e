/* Part of the replacement backend (see ReplacementServer): the program's college page (facts, majors, score lines)
 * and major pages (categories, the majors of a category, a major's facts, the colleges that teach it), computed from
 * the data set and the request, in the envelope {status_code, message, data}. */
package com.hb.gaokao.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class CollegePageRoutes {

    /** Colleges a page in the list of those that teach a major: small, as the data set is small. */
    static final int PER_PAGE = 3;

    private final ReplacementServer server;

    CollegePageRoutes(ReplacementServer server) {
        this.server = server;
    }

    void register() {
        server.route("GET", "/v2/gaokao/college/info", this::collegeInfo);
        server.route("GET", "/v2/gaokao/college/professions", this::collegeMajors);
        server.route("GET", "/v2/gaokao/score/school", this::scoreLines);
        server.route("GET", "/v2/gaokao/profession/big", this::categories);
        server.route("GET", "/v2/gaokao/profession/all", this::categoryMajors);
        server.route("GET", "/v2/gaokao/profession/info", this::majorInfo);
        server.route("GET", "/v2/gaokao/college/by_profession", this::majorColleges);
    }

    /** A college's facts in the program's shape (CollegeInfoBean's school_info), pictures and logo as full URLs. */
    static Map<String, Object> schoolInfo(ReplacementServer server, Data.College college) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", college.school_id);
        info.put("school_id", college.school_id);
        info.put("school_name", college.school_name);
        info.put("province_name", college.province_name);
        info.put("city_name", college.city_name);
        info.put("area", college.province_name + " " + college.city_name);
        info.put("is_985", college.is_985);
        info.put("is_211", college.is_211);
        info.put("belong", college.belong);
        info.put("num_library", college.num_library);
        info.put("num_lab", college.num_lab);
        info.put("num_subject", college.num_subject);
        info.put("num_master", college.num_master);
        info.put("num_doctor", college.num_doctor);
        info.put("type_name", college.type_name);
        info.put("school_nature_name", college.school_nature_name);
        info.put("level_name", college.level_name);
        info.put("school_logo", server.url() + "/files/" + college.school_logo);
        info.put("school_rank", college.school_rank);
        info.put("school_url", college.school_url);
        info.put("school_phone", college.school_phone);
        info.put("email", college.email);
        info.put("school_synopsis", college.school_synopsis);
        List<String> subjects = new ArrayList<>();
        for (Data.CollegeMajor major : college.majors) {
            subjects.add(major.special_name);
        }
        info.put("subject_name", subjects);
        List<String> pictures = new ArrayList<>();
        for (String picture : college.school_pics) {
            pictures.add(server.url() + "/files/" + picture);
        }
        info.put("school_pics", pictures);
        return info;
    }

    private boolean follows(ReplacementServer.Request request, String key) {
        ReplacementServer.User user = server.user(request);
        return user != null && user.likes.contains(key);
    }

    private Object collegeInfo(ReplacementServer.Request request) {
        Data.College college = server.data.college(request.getInt("school_id", -1));
        if (college == null) {
            return ReplacementServer.error(404, "没有该院校");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("school_info", schoolInfo(server, college));
        data.put("is_followed", follows(request, "college:" + college.school_id) ? 1 : 0);
        return MvpRoutes.ok(data);
    }

    /** The college's majors grouped by their category (门类, 大类 for 专科). */
    private Object collegeMajors(ReplacementServer.Request request) {
        Data.College college = server.data.college(request.getInt("school_id", -1));
        Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
        for (Data.CollegeMajor taught : college == null ? new ArrayList<Data.CollegeMajor>() : college.majors) {
            Data.Major major = server.data.major(taught.special_name);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("special_name", taught.special_name);
            groups.computeIfAbsent(major == null ? "其他" : major.category, k -> new ArrayList<>()).add(item);
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> group : groups.entrySet()) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("name", group.getKey());
            item.put("sub", group.getValue());
            data.add(item);
        }
        return MvpRoutes.ok(data);
    }

    /** The college's lines for students of one province, newest year first, one row per subject type. */
    private Object scoreLines(ReplacementServer.Request request) {
        Data.College college = server.data.college(request.getInt("school_id", -1));
        TreeMap<Integer, List<Map<String, Object>>> years = new TreeMap<>(java.util.Collections.reverseOrder());
        for (Data.Line line : college == null ? new ArrayList<Data.Line>() : college.lines) {
            if (line.province.equals(request.get("province"))) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("type", line.type);
                item.put("batch", line.batch);
                item.put("min_score", String.valueOf(line.min_score));
                item.put("min_rank", String.valueOf(line.min_rank));
                years.computeIfAbsent(line.year, k -> new ArrayList<>()).add(item);
            }
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (Map.Entry<Integer, List<Map<String, Object>>> year : years.entrySet()) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("year", year.getKey());
            item.put("sub", year.getValue());
            data.add(item);
        }
        return MvpRoutes.ok(data);
    }

    /** The major categories, in the order of the data set. */
    private Object categories(ReplacementServer.Request request) {
        List<Map<String, Object>> data = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (Data.Major major : server.data.majors) {
            if (!seen.contains(major.category)) {
                seen.add(major.category);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("special_name", major.category);
                data.add(item);
            }
        }
        return MvpRoutes.ok(data);
    }

    /** The majors of one category, grouped by their class (专业类, named by the first four digits of the code). */
    private Object categoryMajors(ReplacementServer.Request request) {
        Map<String, List<Map<String, Object>>> classes = new LinkedHashMap<>();
        for (Data.Major major : server.data.majors) {
            if (major.category.equals(request.get("category"))) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("special_code", major.special_code);
                item.put("limit_year", major.limit_year);
                item.put("special_name", major.special_name);
                item.put("degree_type", major.level);
                String name = server.data.majorClass(major.special_code);
                classes.computeIfAbsent(name == null ? major.category : name, k -> new ArrayList<>()).add(item);
            }
        }
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> group : classes.entrySet()) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("special_name", group.getKey());
            item.put("special_sub", group.getValue());
            groups.add(item);
        }
        Map<String, Object> structured = new LinkedHashMap<>();
        structured.put("special_name", request.get("category"));
        structured.put("special_sub", groups);
        Map<String, Object> answer = MvpRoutes.ok(null);
        answer.put("structuredData", structured);
        return answer;
    }

    private Object majorInfo(ReplacementServer.Request request) {
        Data.Major major = server.data.major(request.get("special_name"));
        if (major == null) {
            return ReplacementServer.error(404, "没有该专业");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("special_code", major.special_code);
        data.put("degree", major.degree);
        data.put("limit_year", major.limit_year);
        data.put("degree_type", major.level);
        data.put("description", major.description);
        data.put("course", major.course);
        data.put("is_followed", follows(request, "major:" + major.special_name) ? 1 : 0);
        return MvpRoutes.ok(data);
    }

    /** The colleges that teach the major, best ranked first, a page (from 1) of PER_PAGE. */
    private Object majorColleges(ReplacementServer.Request request) {
        List<Data.College> teaching = new ArrayList<>();
        for (Data.College college : server.data.colleges) {
            for (Data.CollegeMajor taught : college.majors) {
                if (taught.special_name.equals(request.get("special_name"))) {
                    teaching.add(college);
                }
            }
        }
        teaching.sort((a, b) -> Integer.compare(a.school_rank, b.school_rank));
        List<Map<String, Object>> data = new ArrayList<>();
        int from = (Math.max(1, request.getInt("page", 1)) - 1) * PER_PAGE;
        for (Data.College college : teaching.subList(Math.min(from, teaching.size()), Math.min(from + PER_PAGE, teaching.size()))) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("school_id", String.valueOf(college.school_id));
            item.put("school_name", college.school_name);
            item.put("school_logo", server.url() + "/files/" + college.school_logo);
            item.put("province", college.province_name);
            data.add(item);
        }
        return MvpRoutes.ok(data);
    }
}
