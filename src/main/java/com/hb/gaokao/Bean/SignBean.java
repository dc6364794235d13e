/*
 * Models a sign-in response as nested Serializable beans: a top-level status and message wrap a
 * DataBean holding a token, a UserBean, a LocationBean and a code/msg pair. Lombok's @Data
 * generates accessors, equals, hashCode and toString at every level, and field names keep the
 * snake_case keys shown in the sample comments.
 */
package com.hb.gaokao.Bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class SignBean implements Serializable {

    /**
     * status : 1
     * message : 登录成功
     */

    private String status;
    private String message;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable{
        /**
         * code : 0
         * msg : 登录成功
         */

        private String token;
        private UserBean user;
        private LocationBean location;
        private int code;
        private String msg;

        /**
         * Reads msg, the same field as the Lombok-generated getMsg, so callers can use the
         * getMessage name the outer class uses for its own message.
         */
        public String getMessage() {
            return msg;
        }

        /**
         * Writes msg, the same field setMsg writes, so a call to either setter replaces what the
         * other stored.
         */
        public void setMessage(String message) {
            this.msg = message;
        }

        @Data
        public static class UserBean implements Serializable{
            /**
             * avatar : null
             * role : 4
             * province_code : 101
             * province_name : 河南省
             * score : 0
             * subjects :
             * package_tag :
             * is_vip : 0
             * type : 0
             * vip_start : null
             * vip_end : null
             * reg_city : null
             * reg_version_code : null
             * created_at : null
             * deleted_at : null
             * deleted_reason : null
             */

            private int id;
            private String mobile;
            /**
             * Typed as Object, matching the null in the sample above, so no concrete type is
             * enforced for it.
             */
            private Object avatar;
            private int role;
            private int province_code;
            private String province_name;
            /**
             * Primitive int fields such as score cannot hold null and read 0 when never set.
             */
            private int score;
            private String subjects;
            private String package_tag;
            private int is_vip;
            private int type;
            private Object vip_start;
            private Object vip_end;
            private Object reg_city;
            private Object reg_version_code;
            private String created_at;
            private Object deleted_at;
            private Object deleted_reason;
        }

        @Data
        public static class LocationBean implements Serializable{
            /**
             * province_code : 330000
             * province_name : 浙江省
             */

            private String ip;
            private int province_code;
            private String province_name;
            private List<String> city;


        }
    }
}
