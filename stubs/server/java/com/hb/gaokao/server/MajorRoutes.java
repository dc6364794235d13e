/* Part of the replacement backend (see ReplacementServer): the other version's major tree and search, the colleges
 * that teach a major, a college's admission plans, the careers and the glossary, in its envelope {status, message,
 * data}. */
package com.hb.gaokao.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class MajorRoutes {

    private final ReplacementServer server;

    MajorRoutes(ReplacementServer server) {
        this.server = server;
    }

    void register() {
        server.route("GET", "/api/majors", this::majorTree);
        server.route("GET", "/api/majors/search", this::searchMajors);
        server.route("GET", "/api/majors/colleges", this::majorColleges);
        server.route("GET", "/api/college/major-plans", this::majorPlans);
        server.route("GET", "/api/careers", this::careers);
        server.route("GET", "/api/careers/search", this::searchCareers);
        server.route("GET", "/api/careers/detail", this::careerDetail);
        server.route("GET", "/api/words", this::words);
    }

    /** A major as a leaf of the tree and as a search row; its id is its place in the data set, from 1. */
    private Map<String, Object> majorItem(Data.Major major) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", server.data.majors.indexOf(major) + 1);
        item.put("code", major.special_code);
        item.put("name", major.special_name);
        item.put("level", 3);
        item.put("eduLevel", major.level);
        item.put("degree", major.degree);
        item.put("learnYear", major.limit_year);
        return item;
    }

    private static Map<String, Object> node(String code, String name, int level) {
        Map<String, Object> node = new LinkedHashMap<>();
        node.put("code", code);
        node.put("name", name);
        node.put("level", level);
        node.put("majors", new ArrayList<Map<String, Object>>());
        return node;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> children(Map<String, Object> node) {
        return (List<Map<String, Object>>) node.get("majors");
    }

    /** 本科 by category (门类) and 专科 by 大类, each split into classes (专业类: the first four digits of the code). */
    private Object majorTree(ReplacementServer.Request request) {
        List<Map<String, Object>> ben = new ArrayList<>();
        List<Map<String, Object>> zhuan = new ArrayList<>();
        Map<String, Map<String, Object>> nodes = new LinkedHashMap<>();
        for (Data.Major major : server.data.majors) {
            Map<String, Object> category = nodes.get(major.category);
            if (category == null) {
                category = node(major.special_code.substring(0, 2), major.category, 1);
                nodes.put(major.category, category);
                ("本科".equals(major.level) ? ben : zhuan).add(category);
            }
            String classCode = major.special_code.substring(0, 4);
            Map<String, Object> majorClass = nodes.get(classCode);
            if (majorClass == null) {
                majorClass = node(classCode, server.data.majorClass(classCode), 2);
                nodes.put(classCode, majorClass);
                children(category).add(majorClass);
            }
            children(majorClass).add(majorItem(major));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ben", ben);
        data.put("zhuan", zhuan);
        return OtherRoutes.ok(data);
    }

    /** The majors whose name holds the keyword (none for a blank one). */
    private List<Data.Major> majorsNamed(String keyword) {
        List<Data.Major> found = new ArrayList<>();
        for (Data.Major major : server.data.majors) {
            if (!keyword.trim().isEmpty() && major.special_name.contains(keyword.trim())) {
                found.add(major);
            }
        }
        return found;
    }

    private Object searchMajors(ReplacementServer.Request request) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Data.Major major : majorsNamed(request.get("name"))) {
            list.add(majorItem(major));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        return OtherRoutes.ok(data);
    }

    /** The colleges that teach a major whose name holds the keyword, best ranked first; count: how many such majors. */
    private Object majorColleges(ReplacementServer.Request request) {
        List<Data.Major> majors = majorsNamed(request.get("name"));
        List<Data.College> colleges = new ArrayList<>(server.data.colleges);
        colleges.sort(Comparator.comparingInt(college -> college.school_rank));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Data.College college : colleges) {
            Map<String, Object> item = new LinkedHashMap<>();
            int count = 0;
            for (Data.CollegeMajor taught : college.majors) {
                for (Data.Major major : majors) {
                    if (major.special_name.equals(taught.special_name)) {
                        item.putIfAbsent("specId", major.special_code);
                        count++;
                    }
                }
            }
            if (count > 0) {
                item.put("cc", college.level_name);
                item.put("rank", college.school_rank);
                item.put("yxmc", college.school_name);
                item.put("count", count);
                item.put("schId", String.valueOf(college.school_id));
                item.put("college_name", college.school_name);
                list.add(item);
            }
        }
        Map<String, Object> majorInfo = new LinkedHashMap<>();
        majorInfo.put("name", request.get("name").trim());
        majorInfo.put("tuijiangaoxiao", list);
        Map<String, Object> data = MvpRoutes.result(1, "");
        data.put("majorInfo", majorInfo);
        return OtherRoutes.ok(data);
    }

    /**
     * A college's majors of the asked levels (eduLevels[i]) whose name holds major_name, each with its newest plan size
     * and, for the caller's score, province and subject type, its line (the college's newest line plus the major's
     * offset) and chance; sorted by order (score, recommend_score = the chance, num) and orderBy (asc, desc). The base
     * gives the caller's chance at the college and its yearly plan sizes over those levels.
     */
    private Object majorPlans(ReplacementServer.Request request) {
        Data.College college = server.data.college(request.getInt("college_id", 0));
        ReplacementServer.User user = server.user(request);
        Data.Line line = college == null || user == null || user.score == null ? null : college.latestLine(user.born, user.type);
        int score = line == null ? 0 : Integer.parseInt(user.score);
        Set<String> levels = new HashSet<>();
        for (Map.Entry<String, String> param : request.params.entrySet()) {
            for (Data.Option level : server.data.config.eduLevels) {
                if (param.getKey().startsWith("eduLevels[") && param.getValue().equals(String.valueOf(level.code))) {
                    levels.add(level.text);
                }
            }
        }
        List<Map<String, Object>> plans = new ArrayList<>();
        Map<String, Integer> totals = new LinkedHashMap<>();
        for (int i = 0; college != null && i < college.majors.size(); i++) {
            Data.CollegeMajor taught = college.majors.get(i);
            if (!levels.isEmpty() && !levels.contains(server.data.major(taught.special_name).level)) {
                continue;
            }
            Map<String, Integer> nums = new LinkedHashMap<>();
            for (Data.AdmissionPlan plan : server.data.admissionPlans) {
                if (plan.college_id == college.school_id && plan.special_name.equals(taught.special_name)) {
                    nums = plan.nums;
                }
            }
            nums.forEach((year, num) -> totals.merge(year, num, Integer::sum));
            if (taught.special_name.contains(request.get("major_name").trim())) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", college.school_id * 100 + i + 1);
                item.put("college_id", college.school_id);
                item.put("college_name", college.school_name);
                item.put("major_name", taught.special_name);
                item.put("score", line == null ? 0 : line.min_score + taught.offset);
                item.put("recommend_score", line == null ? 0 : Data.probability(score - line.min_score - taught.offset));
                item.put("num", nums.isEmpty() ? 0 : nums.values().iterator().next());
                plans.add(item);
            }
        }
        String order = request.get("order");
        if (order.equals("score") || order.equals("recommend_score") || order.equals("num")) {
            Comparator<Map<String, Object>> byOrder = Comparator.comparingInt(item -> (Integer) item.get(order));
            plans.sort(request.get("orderBy").equals("desc") ? byOrder.reversed() : byOrder);
        }
        List<Map<String, Object>> totalNumYear = new ArrayList<>();
        totals.forEach((year, num) -> {
            Map<String, Object> total = new LinkedHashMap<>();
            total.put("year", year);
            total.put("totalNum", String.valueOf(num));
            totalNumYear.add(total);
        });
        Map<String, Object> base = new LinkedHashMap<>();
        base.put("rote", line == null ? 0 : Data.probability(score - line.min_score));
        base.put("totalNumYear", totalNumYear);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("plans", plans);
        data.put("base", base);
        return OtherRoutes.ok(data);
    }

    private static Map<String, Object> careerItem(Data.Career career, Data.CareerGroup group) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", career.id);
        item.put("parent_id", group.id);
        item.put("code", career.code);
        item.put("name", career.name);
        item.put("level", 2);
        return item;
    }

    /** The occupation tree: the groups, each with its careers. */
    private Object careers(ReplacementServer.Request request) {
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Data.CareerGroup group : server.data.careers) {
            List<Map<String, Object>> careers = new ArrayList<>();
            for (Data.Career career : group.careers) {
                careers.add(careerItem(career, group));
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", group.id);
            item.put("code", group.code);
            item.put("name", group.name);
            item.put("level", 1);
            item.put("count", careers.size());
            item.put("careers", careers);
            groups.add(item);
        }
        return OtherRoutes.ok(groups);
    }

    /** The careers whose name holds the keyword (none for a blank one). */
    private Object searchCareers(ReplacementServer.Request request) {
        String keyword = request.get("name").trim();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Data.CareerGroup group : server.data.careers) {
            for (Data.Career career : group.careers) {
                if (!keyword.isEmpty() && career.name.contains(keyword)) {
                    list.add(careerItem(career, group));
                }
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        return OtherRoutes.ok(data);
    }

    /** One career with its group, posts and the majors that lead to it; an unknown id is a server error. */
    private Object careerDetail(ReplacementServer.Request request) {
        for (Data.CareerGroup group : server.data.careers) {
            for (Data.Career career : group.careers) {
                if (career.id == request.getInt("career_id", 0)) {
                    Map<String, Object> item = careerItem(career, group);
                    item.put("summary", career.summary);
                    item.put("description", career.description);
                    item.put("tags", career.tags);
                    Map<String, Object> level = new LinkedHashMap<>();
                    level.put("code", group.code);
                    level.put("name", group.name);
                    item.put("levels", java.util.Collections.singletonList(level));
                    item.put("postJobs", career.jobs);
                    List<Map<String, Object>> majors = new ArrayList<>();
                    for (String name : career.majors) {
                        Data.Major major = server.data.major(name);
                        Map<String, Object> jobMajor = new LinkedHashMap<>();
                        jobMajor.put("code", major.special_code);
                        jobMajor.put("name", major.special_name);
                        jobMajor.put("learnYear", major.limit_year);
                        majors.add(jobMajor);
                    }
                    item.put("jobmajors", majors);
                    Map<String, Object> data = MvpRoutes.result(1, "");
                    data.put("career", item);
                    return OtherRoutes.ok(data);
                }
            }
        }
        throw new IllegalArgumentException("no career " + request.get("career_id"));
    }

    /** The glossary, by category. */
    private Object words(ReplacementServer.Request request) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("words", server.data.words);
        return OtherRoutes.ok(data);
    }
}
