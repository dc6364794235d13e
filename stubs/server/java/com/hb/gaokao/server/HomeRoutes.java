/* Part of the replacement backend (see ReplacementServer): the program's home tab (colleges per chance band, news and
 * their pages) and its coupon offer, in the envelope {status_code, message, data}. The coupon is the VIP screen's one:
 * the same codes (data vip.coupons) and the same redeemed state (the user's coupon flag) unlock the VIP special price. */
package com.hb.gaokao.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class HomeRoutes {

    private static final int ARTICLES_PER_PAGE = 10;

    private final ReplacementServer server;

    HomeRoutes(ReplacementServer server) {
        this.server = server;
    }

    void register() {
        server.route("GET", "/v2/gaokao/home/count", this::count);
        server.route("GET", "/v2/gaokao/articles", this::articles);
        server.route("GET", "/news", this::articlePage);
        server.route("GET", "/v2/gaokao/coupon/info", this::couponInfo);
        server.route("POST", "/v2/gaokao/coupon/submit", this::submitCoupon);
    }

    /** How many colleges the score reaches in each chance band (Data.band) against their latest line for the province and subject type. */
    private Object count(ReplacementServer.Request request) {
        int score = request.getInt("score", -1);
        Map<String, Integer> bands = new LinkedHashMap<>();
        for (Data.College college : server.data.colleges) {
            Data.Line line = college.latestLine(request.get("born"), request.get("type"));
            String band = line == null ? null : Data.band(score - line.min_score);
            if (band != null) {
                bands.merge(band, 1, Integer::sum);
            }
        }
        Map<String, Object> counts = new LinkedHashMap<>();
        counts.put("high_probability", num(bands, "高"));
        counts.put("middle_probability", num(bands, "中"));
        counts.put("low_probability", num(bands, "低"));
        Map<String, Object> data = MvpRoutes.result(1, "success");
        data.put("data", counts);
        return MvpRoutes.ok(data);
    }

    private static Map<String, Object> num(Map<String, Integer> bands, String band) {
        Map<String, Object> num = new LinkedHashMap<>();
        num.put("num", bands.getOrDefault(band, 0));
        return num;
    }

    /** One page (from 1) of the articles, each with the address of its page. */
    private Object articles(ReplacementServer.Request request) {
        List<Data.Article> all = server.data.articles;
        int from = (Math.max(1, request.getInt("page", 1)) - 1) * ARTICLES_PER_PAGE;
        List<Map<String, Object>> list = new ArrayList<>();
        for (Data.Article article : all.subList(Math.min(from, all.size()), Math.min(from + ARTICLES_PER_PAGE, all.size()))) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("title", article.title);
            item.put("date", article.date);
            item.put("url", server.url() + "/news?page=" + article.page);
            list.add(item);
        }
        return MvpRoutes.ok(list);
    }

    /** An article's page: its title and date. */
    private Object articlePage(ReplacementServer.Request request) {
        for (Data.Article article : server.data.articles) {
            if (article.page.equals(request.get("page"))) {
                return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + article.title + "</title></head><body><h1>"
                        + article.title + "</h1><p>" + article.date + "</p></body></html>";
            }
        }
        return ReplacementServer.error(404, "no article " + request.get("page"));
    }

    /** Seconds left of the caller's coupon offer: it runs data.couponSeconds from the device's registration. */
    private long remainingSeconds(ReplacementServer.Request request) {
        ReplacementServer.User user = server.user(request);
        return user == null ? 0 : (user.registeredAt + server.data.couponSeconds * 1000L - System.currentTimeMillis()) / 1000;
    }

    /** Whether the offer runs for the caller, whether the caller may still post a code, and the seconds left. */
    private Object couponInfo(ReplacementServer.Request request) {
        long remaining = Math.max(0, remainingSeconds(request));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("isCouponModule", remaining > 0 ? 1 : 0);
        ReplacementServer.User user = server.user(request);
        data.put("isCanPostCoupon", user != null && user.coupon ? 0 : 1);
        data.put("couponRemainTimeSecond", remaining);
        return MvpRoutes.ok(data);
    }

    /** Redeems a VIP coupon code while the caller's offer runs; the answer gives the seconds left. */
    private Object submitCoupon(ReplacementServer.Request request) {
        long remaining = remainingSeconds(request);
        if (remaining <= 0) {
            return MvpRoutes.ok(MvpRoutes.result(0, "优惠活动已结束"));
        }
        if (!server.data.vip.coupons.contains(request.get("coupon_code").trim().toUpperCase())) {
            return MvpRoutes.ok(MvpRoutes.result(0, "优惠码无效"));
        }
        server.user(request).coupon = true;
        Map<String, Object> data = MvpRoutes.result(1, "兑换成功");
        data.put("remainTimeSecond", remaining);
        return MvpRoutes.ok(data);
    }
}
