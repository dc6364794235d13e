/* Part of the replacement backend (see ReplacementServer): its own small data set, read from server/data.json. */
package com.hb.gaokao.server;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class Data {

    /** The newest release of the app; its file is served under /files/. */
    public static class Release {
        public String package_name;
        public int version_code;
        public String version_num;
        public String file;
        public int is_force;
        public List<String> upgrade_log = new ArrayList<>();
    }

    /** The VIP offer and the coupon codes that unlock its special price. */
    public static class Vip {
        public int original_price;
        public int current_price;
        public int special_price;
        public int mode;
        public String icon;
        public String intro;
        public String expiry_date;
        public List<String> coupons = new ArrayList<>();
        /** The merchant id that WeChat orders carry. */
        public String partner_id;
        /** Images the device init hands out (files under /files/). */
        public String vip_png;
        public String un_vip_png;
        public String coupon_png;
    }

    public Release release;
    public Vip vip;

    static Data load() {
        return new Gson().fromJson(ReplacementServer.resource("/server/data.json"), Data.class);
    }
}
