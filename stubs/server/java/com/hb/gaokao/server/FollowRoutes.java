/* Part of the replacement backend (see ReplacementServer): the program's follow calls. They toggle and list the
 * caller's User.likes, colleges as "college:<id>" (the same state the other version's /api/likes uses), majors as
 * "major:<name>"; envelope {status_code, message, data}. */
package com.hb.gaokao.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class FollowRoutes {

    private final ReplacementServer server;

    FollowRoutes(ReplacementServer server) {
        this.server = server;
    }

    void register() {
        server.route("POST", "/v2/gaokao/follow/school", this::toggleCollege);
        server.route("POST", "/v2/gaokao/follow/profession", this::toggleMajor);
        server.route("GET", "/v2/gaokao/follow/schools", this::colleges);
        server.route("GET", "/v2/gaokao/follow/professions", this::majors);
    }

    /** Follows the item (key null: none such), or unfollows it when the caller follows it already: code 1 and what was done. */
    private Object toggle(ReplacementServer.Request request, String key) {
        ReplacementServer.User user = server.user(request);
        if (user == null) {
            return MvpRoutes.ok(MvpRoutes.result(0, "未登录"));
        }
        if (key == null) {
            return MvpRoutes.ok(MvpRoutes.result(0, "关注失败"));
        }
        if (user.likes.remove(key)) {
            return MvpRoutes.ok(MvpRoutes.result(1, "已取消关注"));
        }
        user.likes.add(key);
        return MvpRoutes.ok(MvpRoutes.result(1, "关注成功"));
    }

    private Object toggleCollege(ReplacementServer.Request request) {
        Data.College college = server.data.college(request.getInt("school_id", -1));
        return toggle(request, college == null ? null : "college:" + college.school_id);
    }

    private Object toggleMajor(ReplacementServer.Request request) {
        Data.Major major = server.data.major(request.get("special_name"));
        return toggle(request, major == null ? null : "major:" + major.special_name);
    }

    private Object colleges(ReplacementServer.Request request) {
        ReplacementServer.User user = server.user(request);
        List<Map<String, Object>> data = new ArrayList<>();
        for (Data.College college : server.data.colleges) {
            if (user != null && user.likes.contains("college:" + college.school_id)) {
                data.add(CollegePageRoutes.schoolInfo(server, college));
            }
        }
        return MvpRoutes.ok(data);
    }

    private Object majors(ReplacementServer.Request request) {
        ReplacementServer.User user = server.user(request);
        List<Map<String, Object>> data = new ArrayList<>();
        for (Data.Major major : server.data.majors) {
            if (user != null && user.likes.contains("major:" + major.special_name)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("special_name", major.special_name);
                item.put("special_level", major.level);
                data.add(item);
            }
        }
        return MvpRoutes.ok(data);
    }
}
