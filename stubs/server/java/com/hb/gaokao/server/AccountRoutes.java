/* Part of the replacement backend (see ReplacementServer): the other version's account calls (api/...) in its envelope
 * {status, message, data}: the SMS sign-in stand-in (the code it issues for a phone is the phone's last four digits,
 * checked once), the profile, the avatar upload, account deletion and partner sign-up, all kept on the server's User. */
package com.hb.gaokao.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class AccountRoutes {

    private final ReplacementServer server;

    AccountRoutes(ReplacementServer server) {
        this.server = server;
    }

    void register() {
        server.route("POST", "/api/sms/code", this::smsCode);
        server.route("POST", "/api/login", this::login);
        server.route("POST", "/api/user/info", this::saveInfo);
        server.route("POST", "/api/upload/image", this::upload);
        server.route("POST", "/api/user/avatar", this::avatar);
        server.route("POST", "/api/user/cancellation", this::cancel);
        server.route("POST", "/api/cooperation", this::cooperation);
    }

    private static Object answer(int code, String msg) {
        return OtherRoutes.ok(MvpRoutes.result(code, msg));
    }

    /** Issues the code for an 11-digit phone number starting with 1. */
    private Object smsCode(ReplacementServer.Request request) {
        String mobile = request.get("mobile");
        if (!mobile.matches("1\\d{10}")) {
            return answer(0, "手机号格式不正确");
        }
        // No message is sent, even though the answer says the code was sent.
        server.smsCodes.put(mobile, mobile.substring(7));
        return answer(1, "验证码已发送");
    }

    /** Whether the code is the one issued for the phone; a right code is used up. */
    private boolean checkCode(ReplacementServer.Request request) {
        return !request.get("code").isEmpty() && server.smsCodes.remove(request.get("mobile"), request.get("code"));
    }

    private Data.Province province(int code) {
        for (Data.Province province : server.data.provinces) {
            if (province.code == code) {
                return province;
            }
        }
        return null;
    }

    /** Signs the phone's user in (a new user for a new phone): token, profile, and no location (an IP tells nothing here). */
    private Object login(ReplacementServer.Request request) {
        if (!checkCode(request)) {
            return answer(0, "验证码错误");
        }
        ReplacementServer.User user = null;
        for (ReplacementServer.User known : server.usersByToken.values()) {
            if (request.get("mobile").equals(known.mobile)) {
                user = known;
            }
        }
        if (user == null) {
            user = new ReplacementServer.User();
            user.userId = String.valueOf(100000 + server.usersByToken.size() + 1);
            user.deviceId = request.get("device_id");
            user.mobile = request.get("mobile");
            user.token = ReplacementServer.newToken();
            server.usersByToken.put(user.token, user);
        }
        int provinceCode = 0;
        for (Data.Province province : server.data.provinces) {
            provinceCode = province.name.equals(user.born) ? province.code : provinceCode;
        }
        Map<String, Object> profile = new LinkedHashMap<>();
        profile.put("id", Integer.parseInt(user.userId));
        profile.put("mobile", user.mobile);
        profile.put("avatar", user.avatar);
        profile.put("role", user.role);
        profile.put("province_code", provinceCode);
        profile.put("province_name", user.born);
        profile.put("score", user.score == null ? 0 : Integer.parseInt(user.score));
        profile.put("subjects", user.subjects);
        profile.put("is_vip", user.isVip);
        Map<String, Object> location = new LinkedHashMap<>();
        location.put("province_code", 0);
        location.put("province_name", "");
        location.put("city", new ArrayList<>());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("code", 1);
        data.put("token", user.token);
        data.put("user", profile);
        data.put("location", location);
        return OtherRoutes.ok(data);
    }

    /** Saves role, exam province, that province's subjects and a score within its full marks. */
    private Object saveInfo(ReplacementServer.Request request) {
        ReplacementServer.User user = server.user(request);
        Data.Province province = province(request.getInt("province_code", 0));
        int score = request.getInt("score", -1);
        if (user == null) {
            return answer(0, "请先登录");
        }
        if (province == null) {
            return answer(0, "请选择考区");
        }
        if (score < 0 || score > Integer.parseInt(province.total_score)) {
            return answer(0, "分数不在本考区的范围内");
        }
        List<String> offered = Arrays.asList(province.subjects.split(","));
        if (request.get("subjects").isEmpty() || !offered.containsAll(Arrays.asList(request.get("subjects").split(",")))) {
            return answer(0, "请选择本考区的科目");
        }
        int role = request.getInt("role", 0);
        if (role != 1 && role != 2) {
            return answer(0, "请选择身份");
        }
        user.born = province.name;
        user.score = String.valueOf(score);
        user.subjects = request.get("subjects");
        if (province.mode.equals("wen_li")) {
            // 理科 or 文科 is the subject type that the score lines (and the chances from them) go by
            user.type = user.subjects;
        }
        user.role = role;
        return answer(1, "保存成功");
    }

    /** Stores the multipart part "file" and answers its address under /files/. */
    private Object upload(ReplacementServer.Request request) {
        String boundary = "--" + request.contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        for (String part : request.body.split(Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end > 0 && part.substring(0, end).contains("name=\"file\"") && part.length() > end + 6) {
                Matcher extension = Pattern.compile("filename=\"[^\"]*?(\\.\\w+)\"").matcher(part.substring(0, end));
                String name = "upload-" + (server.uploads.size() + 1) + (extension.find() ? extension.group(1) : "");
                server.uploads.put(name, part.substring(end + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
                Map<String, Object> url = new LinkedHashMap<>();
                url.put("url", server.url() + "/files/" + name);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("data", url);
                return OtherRoutes.ok(data);
            }
        }
        return ReplacementServer.error(400, "no file");
    }

    private Object avatar(ReplacementServer.Request request) {
        ReplacementServer.User user = server.user(request);
        if (user == null || request.get("avatar").isEmpty()) {
            return answer(0, user == null ? "请先登录" : "请先上传头像");
        }
        user.avatar = request.get("avatar");
        return answer(1, "头像修改成功");
    }

    /** Deletes the caller's account with its reason: the token reaches no user afterwards. */
    private Object cancel(ReplacementServer.Request request) {
        ReplacementServer.User user = server.user(request);
        if (user == null) {
            return answer(0, "请先登录");
        }
        if (request.get("reason").trim().isEmpty()) {
            return answer(0, "请填写注销原因");
        }
        user.deletedReason = request.get("reason");
        server.usersByToken.remove(user.token);
        return answer(1, "账号已注销");
    }

    /** A partner sign-up: every field filled, a known province, and the code issued for that phone. */
    private Object cooperation(ReplacementServer.Request request) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String key : new String[]{"name", "mobile", "wechat", "province_name", "city_name"}) {
            if (request.get(key).trim().isEmpty()) {
                return answer(0, "请填写完整信息");
            }
            form.put(key, request.get(key));
        }
        boolean known = false;
        for (Data.Province province : server.data.provinces) {
            known |= province.name.equals(form.get("province_name"));
        }
        if (!known) {
            return answer(0, "请选择省份");
        }
        if (!checkCode(request)) {
            return answer(0, "验证码错误");
        }
        server.cooperations.add(form);
        return answer(1, "提交成功，我们会尽快与您联系");
    }
}
