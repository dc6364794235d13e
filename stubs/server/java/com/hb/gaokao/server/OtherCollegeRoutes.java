/* Part of the replacement backend (see ReplacementServer): the other version's college calls (college finder, college
 * page, its score lines and brochures, the accredited-college check), in its envelope {status, message, data}. */
package com.hb.gaokao.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class OtherCollegeRoutes {

    private final ReplacementServer server;

    OtherCollegeRoutes(ReplacementServer server) {
        this.server = server;
    }

    void register() {
        server.route("GET", "/api/colleges", this::colleges);
        server.route("GET", "/api/colleges/search", this::search);
        server.route("GET", "/api/colleges/check", this::check);
        server.route("GET", "/api/college/info", this::info);
        server.route("GET", "/api/college/enrollments", this::enrollments);
        server.route("GET", "/api/college/plan/config", this::planConfig);
        server.route("GET", "/api/college/plan", this::plan);
    }

    /** The values of an indexed parameter: name[0], name[1], ... */
    private static List<Integer> indexed(ReplacementServer.Request request, String name) {
        List<Integer> values = new ArrayList<>();
        for (Map.Entry<String, String> param : request.params.entrySet()) {
            if (param.getKey().startsWith(name + "[")) {
                values.add(Integer.parseInt(param.getValue().trim()));
            }
        }
        return values;
    }

    /** The texts of the chosen option codes. */
    private static List<String> texts(List<Data.Option> options, List<Integer> codes) {
        List<String> texts = new ArrayList<>();
        for (Data.Option option : options) {
            if (codes.contains(option.code)) {
                texts.add(option.text);
            }
        }
        return texts;
    }

    /** Nothing chosen lets every college pass; otherwise one of its values must be chosen. */
    private static boolean passes(List<String> chosen, List<String> values) {
        return chosen.isEmpty() || values.stream().anyMatch(chosen::contains);
    }

    /** The highest minimum score on record: what the score order sorts by. */
    private static int bestScore(Data.College college) {
        return college.lines.stream().mapToInt(line -> line.min_score).max().orElse(0);
    }

    /**
     * The colleges found by name (collegeName), narrowed by the chosen features, categories, eduLevels, natures and
     * provinceCodes (any chosen value of each), in the order of orderField: "" as listed, SCORE by the best score
     * (orderBy asc or desc), XYH, RK, QS or USNews by that ranking; paged by page and perPage.
     */
    private Object colleges(ReplacementServer.Request request) {
        Data.Config config = server.data.config;
        List<String> features = texts(config.features, indexed(request, "features"));
        List<String> categories = texts(config.categories, indexed(request, "categories"));
        List<String> levels = texts(config.eduLevels, indexed(request, "eduLevels"));
        List<String> natures = texts(config.natures, indexed(request, "natures"));
        List<Integer> provinceCodes = indexed(request, "provinceCodes");
        List<String> provinces = new ArrayList<>();
        for (Data.Province province : server.data.provinces) {
            if (provinceCodes.contains(province.code)) {
                provinces.add(province.name);
            }
        }
        List<Data.College> found = new ArrayList<>();
        for (Data.College college : server.data.colleges) {
            if (college.school_name.contains(request.get("collegeName"))
                    && passes(features, college.features)
                    && passes(categories, List.of(college.type_name))
                    && passes(levels, List.of(college.level_name))
                    && passes(natures, List.of(college.school_nature_name))
                    && passes(provinces, List.of(college.province_name))) {
                found.add(college);
            }
        }
        String order = request.get("orderField");
        if (order.equals("SCORE")) {
            Comparator<Data.College> byScore = Comparator.comparingInt(OtherCollegeRoutes::bestScore);
            found.sort(request.get("orderBy").equals("asc") ? byScore : byScore.reversed());
        } else if (!order.isEmpty()) {
            found.sort(Comparator.comparingInt(college -> college.ranks.getOrDefault(order, Integer.MAX_VALUE)));
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (Data.College college : found) {
            items.add(OtherRoutes.collegeItem(server, college));
        }
        return OtherRoutes.ok(OtherRoutes.page(items, Math.max(1, request.getInt("page", 1)), Math.max(1, request.getInt("perPage", 10))));
    }

    /** The colleges whose name holds collegeName. */
    private Object search(ReplacementServer.Request request) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Data.College college : server.data.colleges) {
            if (college.school_name.contains(request.get("collegeName"))) {
                items.add(OtherRoutes.collegeItem(server, college));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", items);
        return OtherRoutes.ok(data);
    }

    /** Of the accredited colleges and the known bogus names, those whose name holds the given name (none for ""). */
    private Object check(ReplacementServer.Request request) {
        String name = request.get("name").trim();
        List<Map<String, Object>> found = new ArrayList<>();
        for (Data.College college : server.data.colleges) {
            if (!name.isEmpty() && college.school_name.contains(name)) {
                found.add(checked(college.school_name, college.province_name, 0));
            }
        }
        for (Data.BogusCollege bogus : server.data.bogusColleges) {
            if (!name.isEmpty() && bogus.name.contains(name)) {
                found.add(checked(bogus.name, bogus.province_name, 1));
            }
        }
        return OtherRoutes.ok(found);
    }

    private static Map<String, Object> checked(String name, String province, int bogus) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("name", name);
        item.put("province_name", province);
        item.put("is_bogus", bogus);
        return item;
    }

    /** The college page (by college_name, else college_id): its facts, ratings, pictures and majors by category. */
    private Object info(ReplacementServer.Request request) {
        Data.College college = request.get("college_name").isEmpty() ? server.data.college(request.getInt("college_id", 0)) : null;
        for (Data.College each : server.data.colleges) {
            if (each.school_name.equals(request.get("college_name"))) {
                college = each;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        if (college == null) {
            return OtherRoutes.ok(data);
        }
        Map<String, Object> info = OtherRoutes.collegeItem(server, college);
        List<Map<String, Object>> pictures = new ArrayList<>();
        for (String picture : college.school_pics) {
            Map<String, Object> image = new LinkedHashMap<>();
            image.put("url", server.url() + "/files/" + picture);
            pictures.add(image);
        }
        info.put("bannerUrl", pictures.isEmpty() ? null : pictures.get(0).get("url"));
        info.put("imgs", pictures);
        info.put("introduction", college.school_synopsis);
        info.put("eduLevel", college.level_name);
        info.put("pointsOfShuo", String.valueOf(college.num_master));
        info.put("pointsOfBo", String.valueOf(college.num_doctor));
        info.put("zhaoBanDH", college.school_phone);
        info.put("webSite", college.school_url);
        for (String kind : new String[]{"zh", "hj", "sh"}) {
            info.put(kind + "_score", "-");
            info.put(kind + "_ticket", "0");
        }
        for (Data.Rating rating : server.data.ratings) {
            if (rating.school_id == college.school_id) {
                info.put("zh_score", rating.zh_score);
                info.put("zh_ticket", rating.zh_ticket);
                info.put("hj_score", rating.hj_score);
                info.put("hj_ticket", rating.hj_ticket);
                info.put("sh_score", rating.sh_score);
                info.put("sh_ticket", rating.sh_ticket);
            }
        }
        Map<String, List<Map<String, Object>>> byCategory = new LinkedHashMap<>();
        for (Data.CollegeMajor taught : college.majors) {
            Data.Major major = server.data.major(taught.special_name);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("major_code", major.special_code);
            item.put("major_name", major.special_name);
            item.put("professionType", major.category);
            byCategory.computeIfAbsent(major.category, key -> new ArrayList<>()).add(item);
        }
        List<Map<String, Object>> featureMajors = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> category : byCategory.entrySet()) {
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("professionType", category.getKey());
            group.put("majorCount", category.getValue().size());
            group.put("majors", category.getValue());
            featureMajors.add(group);
        }
        data.put("collegeInfo", info);
        data.put("featureMajors", featureMajors);
        return OtherRoutes.ok(data);
    }

    /** The college's brochures, newest first, paged by page and perPage. */
    private Object enrollments(ReplacementServer.Request request) {
        List<Data.Brochure> brochures = new ArrayList<>();
        for (Data.Brochure brochure : server.data.brochures) {
            if (brochure.school_id == request.getInt("college_id", 0)) {
                brochures.add(brochure);
            }
        }
        brochures.sort(Comparator.comparing((Data.Brochure brochure) -> brochure.date).reversed());
        List<Map<String, Object>> items = new ArrayList<>();
        for (Data.Brochure brochure : brochures) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", brochure.id);
            item.put("title", brochure.title);
            item.put("url", server.url() + "/files/" + brochure.page);
            item.put("created_at", brochure.date);
            items.add(item);
        }
        return OtherRoutes.ok(OtherRoutes.page(items, Math.max(1, request.getInt("page", 1)), Math.max(1, request.getInt("perPage", 10))));
    }

    /** The choices of the college's score lines: per province, its years (newest first), subject types and batches. */
    private Object planConfig(ReplacementServer.Request request) {
        Data.College college = server.data.college(request.getInt("college_id", 0));
        Map<String, Map<Integer, Map<String, List<String>>>> tree = new LinkedHashMap<>();
        if (college != null) {
            for (Data.Line line : college.lines) {
                List<String> batches = tree.computeIfAbsent(line.province, key -> new java.util.TreeMap<>(Comparator.reverseOrder()))
                        .computeIfAbsent(line.year, key -> new LinkedHashMap<>())
                        .computeIfAbsent(line.type, key -> new ArrayList<>());
                if (!batches.contains(line.batch)) {
                    batches.add(line.batch);
                }
            }
        }
        List<Map<String, Object>> configs = new ArrayList<>();
        for (Map.Entry<String, Map<Integer, Map<String, List<String>>>> province : tree.entrySet()) {
            List<Map<String, Object>> years = new ArrayList<>();
            for (Map.Entry<Integer, Map<String, List<String>>> year : province.getValue().entrySet()) {
                List<Map<String, Object>> courses = new ArrayList<>();
                for (Map.Entry<String, List<String>> course : year.getValue().entrySet()) {
                    List<Map<String, Object>> batches = new ArrayList<>();
                    for (String batch : course.getValue()) {
                        batches.add(Map.of("batch", batch, "groups", new ArrayList<>()));
                    }
                    courses.add(Map.of("course", course.getKey(), "batches", batches));
                }
                years.add(Map.of("year", year.getKey(), "courses", List.of(courses)));
            }
            configs.add(Map.of("province_name", province.getKey(), "years", years));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("code", 1);
        data.put("configs", configs);
        return OtherRoutes.ok(data);
    }

    /**
     * The lines of the college's majors for students of province_name and subject type course in one year and batch:
     * each major's line lies its offset above the college's minimum score; highest first.
     */
    private Object plan(ReplacementServer.Request request) {
        Data.College college = server.data.college(request.getInt("college_id", 0));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Data.Line line : college == null ? new ArrayList<Data.Line>() : college.lines) {
            if (line.province.equals(request.get("province_name")) && String.valueOf(line.year).equals(request.get("year"))
                    && line.type.equals(request.get("course")) && line.batch.equals(request.get("batch"))) {
                for (Data.CollegeMajor major : college.majors) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("year", String.valueOf(line.year));
                    row.put("course", line.type);
                    row.put("batch_name", line.batch);
                    row.put("major_name", major.special_name);
                    row.put("min", String.valueOf(line.min_score + major.offset));
                    rows.add(row);
                }
            }
        }
        rows.sort(Comparator.comparing((Map<String, Object> row) -> Integer.parseInt((String) row.get("min"))).reversed());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("code", 1);
        data.put("data", OtherRoutes.page(rows, 1, Math.max(1, rows.size())));
        return OtherRoutes.ok(data);
    }
}
