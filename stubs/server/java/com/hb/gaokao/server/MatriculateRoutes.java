/* Part of the replacement backend (see ReplacementServer): the program's admission lookup (录取查询) in the envelope
 * {status_code, message, data}: the colleges of a region that a score reaches, or the colleges of a name, each with its
 * yearly lines for students of the given province. */
package com.hb.gaokao.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MatriculateRoutes {

    private final ReplacementServer server;

    MatriculateRoutes(ReplacementServer server) {
        this.server = server;
    }

    void register() {
        server.route("GET", "/v2/gaokao/matriculate/city", this::byRegion);
        server.route("GET", "/v2/gaokao/matriculate/school", this::bySchool);
    }

    /**
     * The colleges in the region (location) whose latest line for the province of origin (born) and subject type the
     * score reaches (Data.band); the subject type is the request's, else the one the caller saved.
     */
    private Object byRegion(ReplacementServer.Request request) {
        String type = request.get("subject");
        ReplacementServer.User user = server.user(request);
        if (type.isEmpty() && user != null) {
            type = user.type;
        }
        int score = request.getInt("score", -1);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Data.College college : server.data.colleges) {
            Data.Line latest = college.latestLine(request.get("born"), type);
            if (college.province_name.equals(request.get("location")) && latest != null && Data.band(score - latest.min_score) != null) {
                rows.add(row(college, request.get("born"), type));
            }
        }
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("data", rows);
        Map<String, Object> data = MvpRoutes.result(1, "success");
        data.put("data", list);
        return MvpRoutes.ok(data);
    }

    /** The colleges whose name holds the given text, with their lines of every subject type for the province of origin. */
    private Object bySchool(ReplacementServer.Request request) {
        String name = request.get("school_name").trim();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Data.College college : server.data.colleges) {
            if (!name.isEmpty() && college.school_name.contains(name)) {
                rows.add(row(college, request.get("born"), null));
            }
        }
        return MvpRoutes.ok(rows);
    }

    /** A college with its lines for students of the province (of the subject type, or of all when type is null). */
    private Map<String, Object> row(Data.College college, String born, String type) {
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Data.Line line : college.lines) {
            if (line.province.equals(born) && (type == null || line.type.equals(type))) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("year", String.valueOf(line.year));
                item.put("batch", line.batch);
                item.put("min_score", String.valueOf(line.min_score));
                item.put("type", line.type);
                lines.add(item);
            }
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("is_985", String.valueOf(college.is_985));
        row.put("is_211", String.valueOf(college.is_211));
        row.put("school_name", college.school_name);
        row.put("school_logo", server.url() + "/files/" + college.school_logo);
        row.put("min_score", lines);
        return row;
    }
}
