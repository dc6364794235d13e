/* Part of the replacement backend (see ReplacementServer): the program's /v2/gaokao/ endpoints. Every answer is
 * computed from the data set and the request, in the envelope {status_code, message, data}. */
package com.hb.gaokao.server;

import java.util.LinkedHashMap;
import java.util.Map;

class MvpRoutes {

    private final ReplacementServer server;

    MvpRoutes(ReplacementServer server) {
        this.server = server;
    }

    static Map<String, Object> ok(Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status_code", 200);
        answer.put("message", "success");
        answer.put("data", data);
        return answer;
    }

    static Map<String, Object> result(int code, String msg) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("code", code);
        data.put("msg", msg);
        return data;
    }

    void register() {
        server.route("POST", "/v2/gaokao/init", this::init);
        server.route("GET", "/v2/gaokao/upgrade", this::upgrade);
        server.route("GET", "/v2/gaokao/user/info", this::userInfo);
        server.route("POST", "/v2/gaokao/user/score", this::reportScore);
    }

    /** Registers the device (signed with the app's key) and issues its token; a known device keeps its user. */
    private Object init(ReplacementServer.Request request) throws Exception {
        String deviceId = request.get("device_id");
        if (deviceId.isEmpty() || !ReplacementServer.sign(request.params).equals(request.get("sign"))) {
            return ReplacementServer.error(401, "bad signature");
        }
        ReplacementServer.User user = null;
        for (ReplacementServer.User known : server.usersByToken.values()) {
            if (known.deviceId.equals(deviceId)) {
                user = known;
            }
        }
        if (user == null) {
            user = new ReplacementServer.User();
            user.deviceId = deviceId;
            user.userId = String.valueOf(100000 + server.usersByToken.size() + 1);
            user.token = ReplacementServer.newToken();
            server.usersByToken.put(user.token, user);
        }
        user.oaid = request.get("oaid");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("access_token", user.token);
        data.put("userId", user.userId);
        data.put("vip_png", server.url() + "/files/" + server.data.vip.vip_png);
        data.put("un_vip_png", server.url() + "/files/" + server.data.vip.un_vip_png);
        data.put("coupon_png", server.url() + "/files/" + server.data.vip.coupon_png);
        return ok(data);
    }

    /** Compares the caller's version with the newest release of the data set. */
    private Object upgrade(ReplacementServer.Request request) {
        Data.Release release = server.data.release;
        Map<String, Object> data = new LinkedHashMap<>();
        boolean newer = release.version_code > request.getInt("version_code", 0);
        data.put("package_name", release.package_name);
        data.put("package_tag", request.get("package_tag"));
        data.put("version_code", release.version_code);
        data.put("version_num", release.version_num);
        data.put("download_url", server.url() + "/files/" + release.file);
        data.put("is_force", release.is_force);
        data.put("is_upgrade", newer ? 1 : 0);
        data.put("upgrade_log", release.upgrade_log);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "200");
        answer.put("message", "success");
        answer.put("data", data);
        return answer;
    }

    private Object userInfo(ReplacementServer.Request request) {
        ReplacementServer.User user = server.user(request);
        if (user == null) {
            return ReplacementServer.error(401, "unknown token");
        }
        Map<String, Object> base = new LinkedHashMap<>();
        base.put("bind_status", user.bindStatus);
        base.put("is_vip", user.isVip);
        Map<String, Object> weChat = new LinkedHashMap<>();
        weChat.put("name", user.name);
        weChat.put("iconurl", user.iconurl);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("base", base);
        data.put("weChatInfo", weChat);
        if (user.score != null) {
            Map<String, Object> score = new LinkedHashMap<>();
            score.put("born", user.born);
            score.put("score", user.score);
            score.put("type", user.type);
            data.put("score", score);
        }
        return ok(data);
    }

    /** Saves score, province of origin and subject type for the caller's token. */
    private Object reportScore(ReplacementServer.Request request) {
        ReplacementServer.User user = server.user(request);
        if (user == null) {
            return ok(result(0, "未登录"));
        }
        int score = request.getInt("score", -1);
        if (score < 0 || score > 750 || request.get("born").isEmpty() || request.get("type").isEmpty()) {
            return ok(result(0, "上报失败"));
        }
        user.score = String.valueOf(score);
        user.born = request.get("born");
        user.type = request.get("type");
        return ok(result(1, "上报成功"));
    }
}
