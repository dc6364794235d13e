/*
 * Holds a status, a message and one page of majors with code, name, education level, study length
 * and degree, with Lombok's @Data giving each level accessors and value equality.
 */
package com.hb.gaokao.Info;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class FollowMajorInfo implements Serializable {

    private String status;
    private String message;
    private DataBean data;

    public boolean canEqual(Object o) {
        return o instanceof FollowMajorInfo;
    }

    @Data
    public static class DataBean implements Serializable {

        private int total;
        private int page;
        private int page_size;
        private int page_count;
        /**
         * Each ListBean must stay Serializable, or serializing a filled list throws
         * NotSerializableException.
         */
        private List<ListBean> list;

        public boolean canEqual(Object o) {
            return o instanceof DataBean;
        }

        @Data
        public static class ListBean implements Serializable {

            private String major_code;
            private String major_name;
            private String eduLevel;
            private String learnYear;
            private String degree;

            public boolean canEqual(Object o) {
                return o instanceof ListBean;
            }
        }
    }
}
