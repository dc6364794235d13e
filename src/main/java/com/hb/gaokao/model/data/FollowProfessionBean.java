/*
 * Lists the followed majors as name and level pairs under status_code and message; each pair
 * matches the special_name and special_level fields that FollowApi sends to toggle a follow.
 */
package com.hb.gaokao.model.data;

import java.util.List;

/**
 * The majors the user follows.
 */
public class FollowProfessionBean {

    private int status_code;
    private String message;
    private List<DataBean> data;

    @Override
    public String toString() {
        return "FollowProfessionBean{" +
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

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Together with special_level it is enough to send getFollowProfessionBack again, which
         * unfollows a major that is already followed.
         */
        private String special_name;
        /**
         * The education level of the major, e.g. 本科 or 专科.
         */
        private String special_level;

        @Override
        public String toString() {
            return "DataBean{" +
                    "special_name='" + special_name + '\'' +
                    ", special_level='" + special_level + '\'' +
                    '}';
        }

        public String getSpecial_name() {
            return special_name;
        }

        public String getSpecial_level() {
            return special_level;
        }
    }
}
