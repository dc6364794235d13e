/* Part of the replacement backend (see ReplacementServer): the endpoints of the other version's ApiService (api/...),
 * in its envelope {status, message, data}. Billing is a stand-in: a WeChat order is made but never paid. */
package com.hb.gaokao.server;

import java.util.LinkedHashMap;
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
        Map<String, Object> data = new LinkedHashMap<>();
        if (user == null) {
            data.put("code", 0);
            data.put("msg", "未登录");
        } else if (server.data.vip.coupons.contains(code)) {
            user.coupon = true;
            data.put("code", 1);
            data.put("msg", "兑换成功");
        } else {
            data.put("code", 0);
            data.put("msg", "优惠码无效");
        }
        return ok(data);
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
