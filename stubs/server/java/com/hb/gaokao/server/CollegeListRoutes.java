/* Part of the replacement backend (see ReplacementServer): the program's search, college ranking and suggestion
 * endpoints. Lists are filtered by the request's RequestCollegeBean JSON body and paged; chances come from Data.band and
 * Data.probability over the colleges' latest lines for the student's province and subject type. */
package com.hb.gaokao.server;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class CollegeListRoutes {

    /** Rows per page; page 1 is the first (the search also sends 0 for it). */
    static final int PER_PAGE = 5;

    /** The filters a RequestCollegeBean sends; a null or empty one lets everything pass. */
    static class Filter {
        List<String> province_names;
        List<String> specials;
        List<String> level_names;
        List<String> type_names;
        String is_985;
        String is_211;

        boolean passes(Data.College college) {
            boolean teaches = specials == null || specials.isEmpty();
            for (Data.CollegeMajor major : college.majors) {
                teaches = teaches || specials.contains(major.special_name);
            }
            return teaches && in(province_names, college.province_name) && in(type_names, college.type_name)
                    && in(level_names, college.level_name)
                    && (!"1".equals(is_985) || college.is_985 == 1) && (!"1".equals(is_211) || college.is_211 == 1);
        }

        private static boolean in(List<String> chosen, String value) {
            return chosen == null || chosen.isEmpty() || chosen.contains(value);
        }
    }

    private final ReplacementServer server;

    CollegeListRoutes(ReplacementServer server) {
        this.server = server;
    }

    void register() {
        server.route("GET", "/v2/gaokao/search", this::search);
        server.route("POST", "/v2/gaokao/college/all", this::allColleges);
        server.route("POST", "/v2/gaokao/suggest/college", request -> listAnswer(suggested(request), request));
        server.route("POST", "/v2/gaokao/suggest/intent_college", request -> MvpRoutes.ok(page(suggested(request), request)));
        server.route("GET", "/v2/gaokao/suggest/profession", this::suggestMajors);
    }

    static <T> List<T> page(List<T> all, ReplacementServer.Request request) {
        int from = Math.min(all.size(), (Math.max(request.getInt("page", 1), 1) - 1) * PER_PAGE);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PER_PAGE)));
    }

    /** One page of rows in the list answer {code, msg, data}. */
    private static Object listAnswer(List<Map<String, Object>> rows, ReplacementServer.Request request) {
        Map<String, Object> data = MvpRoutes.result(1, "success");
        data.put("data", page(rows, request));
        return MvpRoutes.ok(data);
    }

    private List<Data.College> byRank() {
        List<Data.College> colleges = new ArrayList<>(server.data.colleges);
        colleges.sort(Comparator.comparingInt(college -> college.school_rank));
        return colleges;
    }

    /** A college row; with a line, its year, batch and minimum score, and with a score the chance against it. */
    private Map<String, Object> row(Data.College college, Data.Line line, Integer score) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("school_id", String.valueOf(college.school_id));
        row.put("school_name", college.school_name);
        row.put("school_logo", server.url() + "/files/" + college.school_logo);
        row.put("province", college.province_name);
        if (line != null) {
            Map<String, Object> minScore = new LinkedHashMap<>();
            minScore.put("year", line.year);
            minScore.put("min_score", String.valueOf(line.min_score));
            minScore.put("batch", line.batch);
            row.put("min_score", minScore);
            if (score != null) {
                row.put("num_probability", Data.probability(score - line.min_score));
            }
        }
        return row;
    }

    /** Colleges (in rank order) and majors whose names hold the keyword (all for none): a page of each, and their counts. */
    private Object search(ReplacementServer.Request request) {
        String keyword = request.get("keyword");
        List<Map<String, Object>> schools = new ArrayList<>();
        for (Data.College college : byRank()) {
            if (college.school_name.contains(keyword)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("school_id", college.school_id);
                item.put("school_name", college.school_name);
                item.put("school_logo", server.url() + "/files/" + college.school_logo);
                item.put("edu_level", "本科".equals(college.level_name) ? 1 : 2);
                schools.add(item);
            }
        }
        List<Map<String, Object>> specials = new ArrayList<>();
        for (Data.Major major : server.data.majors) {
            if (major.special_name.contains(keyword)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("special_name", major.special_name);
                item.put("edu_level", "本科".equals(major.level) ? 1 : 2);
                item.put("edu_level_name", major.level);
                specials.add(item);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("schools", found(schools, request));
        data.put("specials", found(specials, request));
        return MvpRoutes.ok(data);
    }

    private static Map<String, Object> found(List<Map<String, Object>> all, ReplacementServer.Request request) {
        Map<String, Object> found = new LinkedHashMap<>();
        found.put("count", all.size());
        found.put("lists", page(all, request));
        return found;
    }

    /** The college ranking: the colleges that pass the filters in rank order, with the caller's lines. */
    private Object allColleges(ReplacementServer.Request request) {
        Filter filter = filter(request);
        ReplacementServer.User user = server.user(request);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Data.College college : byRank()) {
            if (filter.passes(college)) {
                rows.add(row(college, user == null ? null : college.latestLine(user.born, user.type), null));
            }
        }
        return listAnswer(rows, request);
    }

    /**
     * The colleges within reach of the score for students of that province (born) and subject type that pass the
     * filters, in rank order; specific keeps one band (低 冲刺, 中 稳妥, 高 保底) or the undergraduate colleges (本).
     */
    private List<Map<String, Object>> suggested(ReplacementServer.Request request) {
        Filter filter = filter(request);
        int score = request.getInt("score", -1);
        String specific = request.get("specific");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Data.College college : byRank()) {
            Data.Line line = college.latestLine(request.get("born"), request.get("type"));
            String band = line == null || score < 0 ? null : Data.band(score - line.min_score);
            if (band != null && filter.passes(college) && (specific.isEmpty() || specific.equals(band)
                    || specific.equals("本") && "本科".equals(college.level_name))) {
                rows.add(row(college, line, score));
            }
        }
        return rows;
    }

    private Filter filter(ReplacementServer.Request request) {
        Filter filter = new Gson().fromJson(request.body, Filter.class);
        return filter == null ? new Filter() : filter;
    }

    /**
     * A college's header and the majors it teaches that are within the caller's reach: each major's line is the
     * college's latest line for the caller's province and subject type plus the major's offset.
     */
    private Object suggestMajors(ReplacementServer.Request request) {
        ReplacementServer.User user = server.user(request);
        Data.College college = server.data.college(request.getInt("school_id", -1));
        if (user == null || user.score == null) {
            return ReplacementServer.error(401, "no score saved");
        }
        if (college == null) {
            return ReplacementServer.error(404, "no college " + request.get("school_id"));
        }
        Map<String, Object> school = new LinkedHashMap<>();
        school.put("school_id", college.school_id);
        school.put("school_name", college.school_name);
        school.put("school_logo", server.url() + "/files/" + college.school_logo);
        school.put("province_name", college.province_name);
        school.put("type_name", college.type_name);
        school.put("is_985", college.is_985);
        school.put("is_211", college.is_211);
        List<Map<String, Object>> specials = new ArrayList<>();
        Data.Line line = college.latestLine(user.born, user.type);
        for (Data.CollegeMajor offered : line == null ? new ArrayList<Data.CollegeMajor>() : college.majors) {
            int diff = Integer.parseInt(user.score) - line.min_score - offered.offset;
            Data.Major major = server.data.major(offered.special_name);
            if (Data.band(diff) != null) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("special_detail", major.special_name);
                item.put("special_name", major.category);
                item.put("level_name", major.level);
                item.put("limit_year", major.limit_year);
                item.put("probability_num", Data.probability(diff));
                specials.add(item);
            }
        }
        Map<String, Object> found = new LinkedHashMap<>();
        found.put("school_info", school);
        found.put("specials", specials);
        Map<String, Object> data = MvpRoutes.result(1, "success");
        data.put("data", found);
        return MvpRoutes.ok(data);
    }
}
