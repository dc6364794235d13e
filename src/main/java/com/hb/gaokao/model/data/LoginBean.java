package com.hb.gaokao.model.data;

/**
 * Answer of the init call (POST /v2/gaokao/init) that MainActivity parses itself: the token and
 * user id it keeps in Constants, and the three banner images it shows.
 */
public class LoginBean {

    /**
     * Only data is read by name elsewhere. Fields are filled by the JSON parser alone, so their
     * names must keep matching the server's keys.
     */
    private int status_code;
    private String message;
    /**
     * Null when the init call fails; MainActivity checks it before reading the token.
     */
    private DataBean data;

    @Override
    public String toString() {
        return "LoginBean{" +
                "status_code=" + status_code +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * No setters: every value here comes from the init answer as sent.
     */
    public static class DataBean {

        private String access_token;
        /**
         * Read with + "", so the server may send it as a number or as text.
         */
        private String userId;
        /**
         * Image addresses for the three banners. They are loaded as given, and any of them may be
         * null if the key is missing.
         */
        private String vip_png;
        private String un_vip_png;
        private String coupon_png;

        @Override
        public String toString() {
            return "DataBean{" +
                    "access_token='" + access_token + '\'' +
                    ", userId='" + userId + '\'' +
                    ", vip_png='" + vip_png + '\'' +
                    ", un_vip_png='" + un_vip_png + '\'' +
                    ", coupon_png='" + coupon_png + '\'' +
                    '}';
        }

        public String getAccess_token() {
            return access_token;
        }

        public String getUserId() {
            return userId;
        }

        public String getVip_png() {
            return vip_png;
        }

        public String getUn_vip_png() {
            return un_vip_png;
        }

        public String getCoupon_png() {
            return coupon_png;
        }
    }
}
