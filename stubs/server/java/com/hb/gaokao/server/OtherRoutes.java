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

    /** The VIP price: after a redeemed coupon the caller sees the coupon price (mode 2). */
    private Object price(ReplacementServer.Request request) {
        Data.Vip vip = server.data.vip;
        boolean coupon = server.couponTokens.contains(request.token);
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

    private Object coupon(ReplacementServer.Request request) {
        String code = request.get("code").trim().toUpperCase();
        Map<String, Object> data = new LinkedHashMap<>();
        if (server.data.vip.coupons.contains(code)) {
            server.couponTokens.add(request.token);
            data.put("code", 1);
            data.put("msg", "兑换成功");
        } else {
            data.put("code", 0);
            data.put("msg", "优惠码无效");
        }
        return ok(data);
    }

    /** Makes a WeChat prepay order for the caller's price; nothing ever pays it, so nobody becomes VIP here. */
    private Object wxPay(ReplacementServer.Request request) throws Exception {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("partnerid", "1900000109");
        params.put("prepayid", "wx" + UUID.randomUUID().toString().replace("-", ""));
        params.put("package", "Sign=WXPay");
        params.put("noncestr", ReplacementServer.newToken().substring(0, 16));
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("sign", ReplacementServer.sign(params));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("msg", "待支付 ¥" + (server.couponTokens.contains(request.token) ? server.data.vip.special_price : server.data.vip.current_price));
        data.put("params", params);
        return ok(data);
    }
}
