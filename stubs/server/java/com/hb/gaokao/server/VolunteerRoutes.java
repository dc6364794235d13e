/* Part of the replacement backend (see ReplacementServer): the other version's volunteer calls (api/...), in its
 * envelope {status, message, data}: the best-volunteer lists, volunteer tables and their reports, the admission-rate
 * test (the college header, brochures and plan of its result are OtherCollegeRoutes'), batch lines and
 * one-score-one-segment tables. Chances come from the caller's saved score, province and subject type against the
 * colleges' lines (Data.band/probability). */
package com.hb.gaokao.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

class VolunteerRoutes {

    /** A saved volunteer table, in the shape the app reads it back (MyVolunteerInfo's list item). */
    public static class Form {
        public int form_id;
        public String title;
        public int status;
        public int score;
        public String local_province_name;
        public String local_type_name;
        public List<Map<String, Object>> forms = new ArrayList<>();
    }

    private static final String[] LEVELS = {"冲刺", "稳妥", "保底"};
    private static final String[] BANDS = {"低", "中", "高"};
    private static final AtomicInteger nextFormId = new AtomicInteger(1);

    private final ReplacementServer server;

    VolunteerRoutes(ReplacementServer server) {
        this.server = server;
    }

    void register() {
        server.route("GET", "/api/recommend/colleges", this::bestColleges);
        server.route("GET", "/api/rank/pass-level", this::passLevels);
        server.route("POST", "/api/forms/requirements", this::requirements);
        server.route("POST", "/api/forms", this::submitForms);
        server.route("GET", "/api/forms/check-report", request -> report(request, true));
        server.route("GET", "/api/forms/report", request -> report(request, false));
        server.route("POST", "/api/forms/confirm", this::confirm);
        server.route("GET", "/api/acceptance/test", this::acceptance);
        server.route("GET", "/api/batch-line/config", this::batchLineConfig);
        server.route("GET", "/api/batch-line", this::batchLines);
        server.route("GET", "/api/rank/config", this::rankConfig);
        server.route("GET", "/api/rank/same-score", this::sameScores);
        server.route("GET", "/api/rank/yfyd", this::segments);
    }

    /** The caller's score against the college's newest line in the caller's province and subject type, or null. */
    private Integer diff(ReplacementServer.User user, Data.College college) {
        if (user == null || user.score == null) {
            return null;
        }
        Data.Line line = college.latestLine(user.born, user.type);
        return line == null ? null : Integer.parseInt(user.score) - line.min_score;
    }

    private String provinceName(String code) {
        for (Data.Province province : server.data.provinces) {
            if (String.valueOf(province.code).equals(code)) {
                return province.name;
            }
        }
        return null;
    }

    /** The option texts of the codes sent as key[0], key[1], ... (or repeated key[]). */
    private static Set<String> texts(ReplacementServer.Request request, String key, List<Data.Option> options) {
        Set<String> codes = new LinkedHashSet<>(request.all(key + "[]"));
        for (int i = 0; !request.get(key + "[" + i + "]").isEmpty(); i++) {
            codes.add(request.get(key + "[" + i + "]"));
        }
        Set<String> texts = new LinkedHashSet<>();
        for (Data.Option option : options) {
            if (codes.contains(String.valueOf(option.code))) {
                texts.add(option.text);
            }
        }
        return codes.isEmpty() ? null : texts;
    }

    /** Whether the college passes the filters (features, categories, eduLevels, natures, provinceCodes): any within one, all of them. */
    private boolean matches(ReplacementServer.Request request, Data.College college) {
        Data.Config config = server.data.config;
        Set<String> features = texts(request, "features", config.features);
        Set<String> categories = texts(request, "categories", config.categories);
        Set<String> levels = texts(request, "eduLevels", config.eduLevels);
        Set<String> natures = texts(request, "natures", config.natures);
        List<Data.Option> provinces = new ArrayList<>();
        for (Data.Province province : server.data.provinces) {
            Data.Option option = new Data.Option();
            option.code = province.code;
            option.text = province.name;
            provinces.add(option);
        }
        Set<String> regions = texts(request, "provinceCodes", provinces);
        boolean featureMatch = features == null;
        for (String feature : college.features) {
            featureMatch = featureMatch || features.contains(feature);
        }
        return featureMatch && (categories == null || categories.contains(college.type_name))
                && (levels == null || levels.contains(college.level_name))
                && (natures == null || natures.contains(college.school_nature_name))
                && (regions == null || regions.contains(college.province_name));
    }

    /** The colleges of one band (passLevel 1 冲刺, 2 稳妥, 3 保底) for the caller, filtered, and narrowed by majorName. */
    private Object bestColleges(ReplacementServer.Request request) {
        ReplacementServer.User user = server.user(request);
        int level = Math.max(1, Math.min(3, request.getInt("passLevel", 1)));
        String majorName = request.get("majorName").trim();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Data.College college : server.data.colleges) {
            Integer diff = diff(user, college);
            int majors = 0;
            for (Data.CollegeMajor major : college.majors) {
                majors += major.special_name.contains(majorName) ? 1 : 0;
            }
            if (diff == null || !BANDS[level - 1].equals(Data.band(diff)) || majors == 0 || !matches(request, college)) {
                continue;
            }
            Map<String, Object> item = OtherRoutes.collegeItem(server, college);
            item.put("college_id", item.remove("id"));
            item.put("college_name", item.remove("name"));
            item.put("eduLevel", college.level_name);
            Data.Line line = college.latestLine(user.born, user.type);
            item.put("min_score", String.valueOf(line.min_score));
            item.put("diff_score", diff);
            item.put("Level", level);
            Map<String, Object> count = new LinkedHashMap<>();
            count.put("count", majors);
            item.put("major", count);
            List<Map<String, Object>> years = new ArrayList<>();
            for (Data.Line each : college.lines) {
                if (each.province.equals(user.born) && each.type.equals(user.type)) {
                    Map<String, Object> year = new LinkedHashMap<>();
                    year.put("year", String.valueOf(each.year));
                    year.put("minScore", String.valueOf(each.min_score));
                    year.put("minSection", String.valueOf(each.min_rank));
                    years.add(year);
                }
            }
            item.put("minScoreYear", years);
            list.add(item);
        }
        list.sort(Comparator.comparing(item -> -((Integer) item.get("diff_score"))));
        return OtherRoutes.ok(OtherRoutes.page(list, 1, Math.max(1, list.size())));
    }

    /** How many colleges the caller can reach in each band, and per feature. */
    private Object passLevels(ReplacementServer.Request request) {
        ReplacementServer.User user = server.user(request);
        int[] counts = new int[3];
        Map<String, Integer> features = new LinkedHashMap<>();
        for (Data.College college : server.data.colleges) {
            Integer diff = diff(user, college);
            String band = diff == null ? null : Data.band(diff);
            for (int i = 0; i < 3; i++) {
                counts[i] += BANDS[i].equals(band) ? 1 : 0;
            }
            for (String feature : college.features) {
                features.merge(feature, band == null ? 0 : 1, Integer::sum);
            }
        }
        List<Map<String, Object>> levels = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            Map<String, Object> level = new LinkedHashMap<>();
            level.put("level", i + 1);
            level.put("levelName", LEVELS[i]);
            level.put("count", counts[i]);
            levels.add(level);
        }
        List<Map<String, Object>> featureCounts = new ArrayList<>();
        for (Data.Option option : server.data.config.features) {
            Map<String, Object> feature = new LinkedHashMap<>();
            feature.put("feature_id", option.code);
            feature.put("feature_name", option.text);
            feature.put("count", features.getOrDefault(option.text, 0));
            featureCounts.add(feature);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("passLevel", levels);
        data.put("collegeFeatures", featureCounts);
        return OtherRoutes.ok(data);
    }

    private Form save(ReplacementServer.User user, List<Map<String, Object>> entries) {
        Form form = new Form();
        form.form_id = nextFormId.getAndIncrement();
        form.title = "我的志愿表" + form.form_id;
        form.score = Integer.parseInt(user.score);
        form.local_province_name = user.born;
        form.local_type_name = user.type;
        form.forms = entries;
        user.forms.add(form);
        return form;
    }

    private static Map<String, Object> entry(Object index, Object collegeId, Object collegeName, List<Map<String, Object>> majors) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("index", index);
        entry.put("college_id", collegeId);
        entry.put("college_name", collegeName);
        entry.put("majors", majors);
        return entry;
    }

    private static Map<String, Object> major(Object index, Object name, Object scoreId) {
        Map<String, Object> major = new LinkedHashMap<>();
        major.put("index", index);
        major.put("major_name", name);
        major.put("majorscoreid", scoreId);
        return major;
    }

    /**
     * A table built from the caller's reachable colleges (冲刺 first), narrowed by region, category and feature, with
     * the given majors (all the college's majors when none is given); saved for the caller.
     */
    private Object requirements(ReplacementServer.Request request) {
        ReplacementServer.User user = server.user(request);
        if (user == null || user.score == null) {
            return ReplacementServer.error(401, "请先填写成绩");
        }
        List<String> wanted = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            if (!request.get("majorNames[" + i + "]").trim().isEmpty()) {
                wanted.add(request.get("majorNames[" + i + "]").trim());
            }
        }
        List<Data.College> colleges = new ArrayList<>();
        for (Data.College college : server.data.colleges) {
            Integer diff = diff(user, college);
            if (diff != null && Data.band(diff) != null && matches(request, college)) {
                colleges.add(college);
            }
        }
        colleges.sort(Comparator.comparing(college -> diff(user, college)));
        List<Map<String, Object>> entries = new ArrayList<>();
        for (Data.College college : colleges) {
            List<Map<String, Object>> majors = new ArrayList<>();
            for (int k = 0; k < college.majors.size(); k++) {
                String name = college.majors.get(k).special_name;
                if (wanted.isEmpty() || wanted.contains(name)) {
                    majors.add(major(majors.size() + 1, name, college.school_id * 100 + k + 1));
                }
            }
            if (!majors.isEmpty()) {
                entries.add(entry(entries.size() + 1, college.school_id, college.school_name, majors));
            }
        }
        Form form = save(user, entries);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("form_id", form.form_id);
        data.put("forms", entries);
        return OtherRoutes.ok(data);
    }

    /** Saves the table sent as forms[i][index|college_id|college_name|majors][k][index|major_name|majorscoreid]. */
    private Object submitForms(ReplacementServer.Request request) {
        ReplacementServer.User user = server.user(request);
        if (user == null || user.score == null) {
            return OtherRoutes.ok(MvpRoutes.result(0, "请先填写成绩"));
        }
        List<Map<String, Object>> entries = new ArrayList<>();
        for (int i = 0; !request.get("forms[" + i + "][college_id]").isEmpty(); i++) {
            String prefix = "forms[" + i + "]";
            List<Map<String, Object>> majors = new ArrayList<>();
            for (int k = 0; !request.get(prefix + "[majors][" + k + "][major_name]").isEmpty(); k++) {
                String majorPrefix = prefix + "[majors][" + k + "]";
                majors.add(major(request.getInt(majorPrefix + "[index]", k + 1), request.get(majorPrefix + "[major_name]"),
                        request.getInt(majorPrefix + "[majorscoreid]", 0)));
            }
            entries.add(entry(request.getInt(prefix + "[index]", i + 1), request.getInt(prefix + "[college_id]", 0),
                    request.get(prefix + "[college_name]"), majors));
        }
        if (entries.isEmpty()) {
            return OtherRoutes.ok(MvpRoutes.result(0, "志愿表是空的"));
        }
        Map<String, Object> data = MvpRoutes.result(1, "提交成功");
        data.put("form_id", save(user, entries).form_id);
        return OtherRoutes.ok(data);
    }

    private Form form(ReplacementServer.Request request) {
        ReplacementServer.User user = server.user(request);
        if (user != null) {
            for (Form form : user.forms) {
                if (form.form_id == request.getInt("form_id", 0)) {
                    return form;
                }
            }
        }
        return null;
    }

    /**
     * The colleges of the caller's table, in its order, whose newest line the score reaches (the first is where the
     * caller is most likely admitted). A check marks the table checked.
     */
    private Object report(ReplacementServer.Request request, boolean check) {
        Form form = form(request);
        List<Map<String, Object>> colleges = new ArrayList<>();
        if (form != null) {
            form.status = check ? 1 : form.status;
            List<Map<String, Object>> entries = new ArrayList<>(form.forms);
            entries.sort(Comparator.comparing(entry -> ((Number) entry.get("index")).intValue()));
            for (Map<String, Object> entry : entries) {
                Data.College college = server.data.college(((Number) entry.get("college_id")).intValue());
                Integer diff = college == null ? null : diff(server.user(request), college);
                if (diff != null && diff >= 0) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("college_id", college.school_id);
                    item.put("college_name", college.school_name);
                    colleges.add(item);
                }
            }
        }
        return OtherRoutes.ok(colleges);
    }

    private Object confirm(ReplacementServer.Request request) {
        return OtherRoutes.ok(form(request) == null ? MvpRoutes.result(0, "志愿表不存在") : MvpRoutes.result(1, "志愿表已确认"));
    }

    /**
     * The admission probability of each of the college's majors for the score and subject type in the caller's
     * province (a major's line lies its offset above the college's); members only.
     */
    private Object acceptance(ReplacementServer.Request request) {
        ReplacementServer.User user = server.user(request);
        if (user == null || user.isVip != 1) {
            return OtherRoutes.ok(MvpRoutes.result(0, "开通会员后即可查看各专业的录取概率"));
        }
        Data.College college = server.data.college(request.getInt("college_id", 0));
        int score = request.getInt("score", -1);
        Data.Line line = college == null ? null : college.latestLine(user.born, request.get("subjects"));
        String level = "zhuan".equals(request.get("edu_level")) ? "专科" : "本科";
        List<Map<String, Object>> result = new ArrayList<>();
        if (line != null && score >= 0 && level.equals(college.level_name)) {
            for (Data.CollegeMajor major : college.majors) {
                int diff = score - (line.min_score + major.offset);
                String band = Data.band(diff);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("college_id", college.school_id);
                item.put("college_name", college.school_name);
                item.put("major_name", major.special_name);
                item.put("year", String.valueOf(line.year));
                item.put("min", String.valueOf(line.min_score + major.offset));
                item.put("rate", String.valueOf(Data.probability(diff)));
                item.put("rateText", band == null ? "难度较大" : LEVELS[java.util.Arrays.asList(BANDS).indexOf(band)]);
                result.add(item);
            }
        }
        result.sort(Comparator.comparing(item -> Integer.parseInt((String) item.get("rate"))));
        if (!"asc".equals(request.get("orderBy"))) {
            java.util.Collections.reverse(result);
        }
        Map<String, Object> data = MvpRoutes.result(1, "success");
        data.put("result", result);
        return OtherRoutes.ok(data);
    }

    /** The years (newest first) with batch lines for the province, and each year's courses. */
    private Object batchLineConfig(ReplacementServer.Request request) {
        Map<Integer, Set<String>> years = new java.util.TreeMap<>(Comparator.reverseOrder());
        for (Data.BatchLine line : server.data.batch_lines) {
            if (line.province_code == request.getInt("province_code", 0)) {
                years.computeIfAbsent(line.year, k -> new LinkedHashSet<>()).add(line.course);
            }
        }
        List<Map<String, Object>> configs = new ArrayList<>();
        years.forEach((year, courses) -> {
            List<Map<String, Object>> courseList = new ArrayList<>();
            for (String course : courses) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("course", course);
                courseList.add(item);
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("year", year);
            item.put("courses", courseList);
            configs.add(item);
        });
        Map<String, Object> data = MvpRoutes.result(1, "success");
        data.put("configs", configs);
        return OtherRoutes.ok(data);
    }

    /** That year's batch lines of the province for the course. */
    private Object batchLines(ReplacementServer.Request request) {
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Data.BatchLine line : server.data.batch_lines) {
            if (line.province_code == request.getInt("province_code", 0) && line.year == request.getInt("year", 0)
                    && line.course.equals(request.get("course"))) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("province_code", line.province_code);
                item.put("province_name", provinceName(String.valueOf(line.province_code)));
                item.put("year", line.year);
                item.put("batch", line.batch);
                item.put("course", line.course);
                item.put("score", String.valueOf(line.score));
                lines.add(item);
            }
        }
        Map<String, Object> configs = new LinkedHashMap<>();
        configs.put("lines", lines);
        Map<String, Object> data = MvpRoutes.result(1, "success");
        data.put("configs", configs);
        return OtherRoutes.ok(data);
    }

    /** The years (newest first) with score tables for the province, each year's courses and their types. */
    private Object rankConfig(ReplacementServer.Request request) {
        Map<Integer, Map<String, List<String>>> years = new java.util.TreeMap<>(Comparator.reverseOrder());
        for (Data.ScoreTable table : server.data.score_tables) {
            if (table.province_code == request.getInt("province_code", 0)) {
                years.computeIfAbsent(table.year, k -> new LinkedHashMap<>())
                        .computeIfAbsent(table.course, k -> new ArrayList<>()).add(table.bzType);
            }
        }
        List<Map<String, Object>> configs = new ArrayList<>();
        years.forEach((year, courses) -> {
            List<Map<String, Object>> courseList = new ArrayList<>();
            courses.forEach((course, types) -> {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("course", course);
                item.put("bzTypes", types);
                courseList.add(item);
            });
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("year", year);
            item.put("courses", courseList);
            configs.add(item);
        });
        Map<String, Object> data = MvpRoutes.result(1, "success");
        data.put("configs", configs);
        return OtherRoutes.ok(data);
    }

    /** One score's row of a table: how many had it, and the ranks they share. */
    private Map<String, Object> row(Data.ScoreTable table, int score) {
        int above = 0;
        for (int i = 0; i < table.top - score; i++) {
            above += table.counts.get(i);
        }
        int count = table.counts.get(table.top - score);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("province_code", table.province_code);
        row.put("province_name", provinceName(String.valueOf(table.province_code)));
        row.put("year", table.year);
        row.put("course", table.course);
        row.put("bzType", table.bzType);
        row.put("maxScore", score);
        row.put("minScore", score);
        row.put("sameCount", count);
        row.put("highestRank", above + 1);
        row.put("lowestRank", above + count);
        return row;
    }

    private static boolean covers(Data.ScoreTable table, int score) {
        return score <= table.top && score > table.top - table.counts.size();
    }

    private boolean sameTable(ReplacementServer.Request request, Data.ScoreTable table) {
        return table.province_code == request.getInt("provinceCode", 0) && table.course.equals(request.get("course").trim())
                && table.bzType.equals(request.get("bzType").trim());
    }

    /** The score's row in every year's table of that province, course and type. */
    private Object sameScores(ReplacementServer.Request request) {
        int score = request.getInt("score", -1);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Data.ScoreTable table : server.data.score_tables) {
            if (sameTable(request, table) && covers(table, score)) {
                rows.add(row(table, score));
            }
        }
        rows.sort(Comparator.comparing(row -> -((Integer) row.get("year"))));
        Map<String, Object> data = MvpRoutes.result(1, "success");
        data.put("sameScores", rows);
        data.put("sameWcs", new ArrayList<>());
        return OtherRoutes.ok(data);
    }

    /** That year's table, one row a score: all of it, or the five scores either side of the given one. */
    private Object segments(ReplacementServer.Request request) {
        int score = request.getInt("score", -1);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Data.ScoreTable table : server.data.score_tables) {
            if (sameTable(request, table) && table.year == request.getInt("year", 0)) {
                for (int each = table.top; covers(table, each); each--) {
                    if (score < 0 || Math.abs(each - score) <= 5) {
                        rows.add(row(table, each));
                    }
                }
            }
        }
        Map<String, Object> data = MvpRoutes.result(1, "success");
        data.put("yfyds", rows);
        return OtherRoutes.ok(data);
    }
}
