/* Part of the replacement backend (see ReplacementServer): the 我的 tab's /v2/gaokao/ endpoints. The WeChat bind is a
 * sign-in stand-in: a code of the form WeChat issues binds the caller to a WeChat name and avatar made from that code. */
package com.hb.gaokao.server;

class MeRoutes {

    private final ReplacementServer server;

    MeRoutes(ReplacementServer server) {
        this.server = server;
    }

    void register() {
        server.route("POST", "/v2/gaokao/bind/wx", this::bindWx);
        server.route("POST", "/v2/gaokao/feedback", this::feedback);
    }

    /** Binds the caller's user to the WeChat account of the auth code; the user info then reports bind_status 1. */
    private Object bindWx(ReplacementServer.Request request) {
        ReplacementServer.User user = server.user(request);
        if (user == null) {
            return MvpRoutes.ok(MvpRoutes.result(0, "未登录"));
        }
        String code = request.get("code");
        if (!code.matches("[0-9A-Za-z]{8,64}")) {
            return MvpRoutes.ok(MvpRoutes.result(0, "微信授权失败"));
        }
        user.bindStatus = 1;
        user.name = "微信用户" + code.substring(code.length() - 4);
        user.iconurl = server.url() + "/files/wx-head.png";
        return MvpRoutes.ok(MvpRoutes.result(1, "绑定成功"));
    }

    /** Keeps the caller's feedback; text of fewer than 5 characters is refused. */
    private Object feedback(ReplacementServer.Request request) {
        ReplacementServer.User user = server.user(request);
        if (user == null) {
            return ReplacementServer.error(401, "unknown token");
        }
        String content = request.get("content").trim();
        if (content.length() < 5) {
            return ReplacementServer.error(422, "最少输入5个字");
        }
        user.feedback.add(content);
        return MvpRoutes.ok(MvpRoutes.result(1, "提交成功"));
    }
}
