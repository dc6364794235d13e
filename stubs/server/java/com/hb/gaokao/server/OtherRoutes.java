/* Part of the replacement backend (see ReplacementServer): the endpoints of the other version's ApiService (api/...),
 * in its envelope {status, message, data}. Billing is a stand-in: a WeChat order is made but never paid. */
package com.hb.gaokao.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class OtherRoutes {

    private final ReplacementServer server;

    OtherRoutes(ReplacementServer server) {
        this.server = server;
    }

    static Map<String, Object> ok(Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", 200);
        answer.put("message", "success");
        answer.put("data", data);
        return answer;
    }

    void register() {
        server.route("GET", "/api/vip/price", this::price);
        server.route("POST", "/api/vip/coupon", this::coupon);
        server.route("POST", "/api/vip/wxpay", this::wxPay);
        server.route("GET", "/api/config", this::config);
        server.route("GET", "/api/exam/modes", this::examModes);
        server.route("GET", "/api/likes", this::likes);
        server.route("GET", "/api/likes/count", this::likeCount);
        server.route("GET", "/api/likes/state", this::likeState);
        server.route("POST", "/api/likes/toggle", this::toggleLike);
    }

    /** A college in the other version's list shape. */
    static Map<String, Object> collegeItem(ReplacementServer server, Data.College college) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", college.school_id);
        item.put("name", college.school_name);
        item.put("logoUrl", server.url() + "/files/" + college.school_logo);
        item.put("features", String.join(",", college.features));
        item.put("province_name", college.province_name);
        item.put("categories", college.type_name);
        item.put("natureType", college.school_nature_name);
        item.put("belong", college.belong);
        item.put("rankingOfRK", String.valueOf(college.ranks.get("RK")));
        item.put("rankingOfXYH", String.valueOf(college.ranks.get("XYH")));
        item.put("rankingOfQS", String.valueOf(college.ranks.get("QS")));
        item.put("rankingOfUSNews", String.valueOf(college.ranks.get("USNews")));
        return item;
    }

    /** One page (from 1) of a list, in the other version's paged shape {total, page, page_size, page_count, list}. */
    static Map<String, Object> page(List<?> all, int page, int perPage) {
        Map<String, Object> data = new LinkedHashMap<>();
        int from = Math.max(0, (page - 1) * perPage);
        data.put("total", all.size());
        data.put("page", String.valueOf(page));
        data.put("page_size", String.valueOf(perPage));
        data.put("page_count", (all.size() + perPage - 1) / perPage);
        data.put("list", from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + perPage)));
        return data;
    }

    /** The option lists of the filters and the provinces. */
    private Object config(ReplacementServer.Request request) {
        List<Map<String, Object>> provinces = new ArrayList<>();
        for (Data.Province province : server.data.provinces) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("province_code", province.code);
            item.put("province_name", province.name);
            provinces.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("provinces", provinces);
        data.put("features", server.data.config.features);
        data.put("natures", server.data.config.natures);
        data.put("categories", server.data.config.categories);
        data.put("eduLevels", server.data.config.eduLevels);
        return ok(data);
    }

    /** Each province's exam mode, full marks and subjects. */
    private Object examModes(ReplacementServer.Request request) {
        List<Map<String, Object>> modes = new ArrayList<>();
        for (Data.Province province : server.data.provinces) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("province_code", province.code);
            item.put("province_name", province.name);
            item.put("total_score", province.total_score);
            item.put("subjects", province.subjects);
            item.put("mode", province.mode);
            modes.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("modes", modes);
        return ok(data);
    }

    /** The caller's liked colleges, paged (page from 1, perPage). */
    private Object likes(ReplacementServer.Request request) {
        ReplacementServer.User user = server.user(request);
        List<Map<String, Object>> liked = new ArrayList<>();
        for (Data.College college : server.data.colleges) {
            if (user != null && user.likes.contains(request.get("likable_type") + ":" + college.school_id)) {
                liked.add(collegeItem(server, college));
            }
        }
        return ok(page(liked, Math.max(1, request.getInt("page", 1)), Math.max(1, request.getInt("perPage", 10))));
    }

    /** The caller's likes of the item (1 or 0: its callers take more than 0 as "followed"), and its state. */
    private Map<String, Object> likeResult(ReplacementServer.Request request, String key) {
        ReplacementServer.User user = server.user(request);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", user != null && user.likes.contains(key) ? 1 : 0);
        data.put("state", user != null && user.likes.contains(key) ? "liked" : "unliked");
        return ok(data);
    }

    private Object likeCount(ReplacementServer.Request request) {
        return likeResult(request, request.get("likable_type") + ":" + request.get("likable_id"));
    }

    /** Of the given ids (likable_ids[]), those the caller likes. */
    private Object likeState(ReplacementServer.Request request) {
        ReplacementServer.User user = server.user(request);
        List<String> liked = new ArrayList<>();
        for (String id : request.all("likable_ids[]")) {
            if (user != null && user.likes.contains(request.get("likable_type") + ":" + id)) {
                liked.add(id);
            }
        }
        return ok(liked);
    }

    /** Likes the item, or unlikes it when the caller likes it already. */
    private Object toggleLike(ReplacementServer.Request request) {
        ReplacementServer.User user = server.user(request);
        String key = request.get("likable_type") + ":" + request.get("likable_id");
        if (user == null) {
            return ReplacementServer.error(401, "未登录");
        }
        if (!user.likes.remove(key)) {
            user.likes.add(key);
        }
        return likeResult(request, key);
    }

    /** The VIP price: after a redeemed coupon the caller's user sees the coupon price (mode 2). */
    private Object price(ReplacementServer.Request request) {
        Data.Vip vip = server.data.vip;
        ReplacementServer.User user = server.user(request);
        boolean coupon = user != null && user.coupon;
        Map<String, Object> price = new LinkedHashMap<>();
        price.put("original_price", vip.original_price);
        price.put("current_price", vip.current_price);
        price.put("special_price", vip.special_price);
        price.put("mode", coupon ? 2 : vip.mode);
        price.put("icon", server.url() + "/files/" + vip.icon);
        price.put("user_price", coupon ? vip.special_price : vip.current_price);
        price.put("intro", vip.intro);
        price.put("expiry_date", vip.expiry_date);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("price", price);
        return ok(data);
    }

    /** Redeems a coupon code for the caller's user (found by its token). */
    private Object coupon(ReplacementServer.Request request) {
        String code = request.get("code").trim().toUpperCase();
        ReplacementServer.User user = server.user(request);
        if (user == null) {
            return ok(MvpRoutes.result(0, "未登录"));
        } else if (server.data.vip.coupons.contains(code)) {
            user.coupon = true;
            return ok(MvpRoutes.result(1, "兑换成功"));
        }
        return ok(MvpRoutes.result(0, "优惠码无效"));
    }

    /**
     * Makes a WeChat prepay order at the caller's price and stores it for the caller's user; nothing ever pays it, so
     * nobody becomes VIP here.
     */
    private Object wxPay(ReplacementServer.Request request) throws Exception {
        ReplacementServer.User user = server.user(request);
        if (user == null) {
            return ReplacementServer.error(401, "unknown token");
        }
        ReplacementServer.Order order = new ReplacementServer.Order();
        order.prepayId = "wx" + UUID.randomUUID().toString().replace("-", "");
        order.price = user.coupon ? server.data.vip.special_price : server.data.vip.current_price;
        user.orders.add(order);
        Map<String, String> params = new LinkedHashMap<>();
        params.put("partnerid", server.data.vip.partner_id);
        params.put("prepayid", order.prepayId);
        params.put("package", "Sign=WXPay");
        params.put("noncestr", ReplacementServer.newToken().substring(0, 16));
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("sign", ReplacementServer.sign(params));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("msg", "待支付 ¥" + order.price);
        data.put("params", params);
        return ok(data);
    }
}
