/*
 * Holds a status, a message and one page of college entries, each with a logo, province, category
 * and four ranking strings, with Lombok's @Data giving each level accessors, equals, hashCode and
 * toString.
 */
package com.hb.gaokao.Info;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class FollowCollegeBean implements Serializable {

    private String status;
    private String message;
    private DataBean data;

    /**
     * Lombok's generated equals calls other.canEqual(this), so this instanceof check keeps
     * equality symmetric, and Lombok generates no canEqual of its own when one is declared.
     */
    public boolean canEqual(Object o) {
        return o instanceof FollowCollegeBean;
    }

    @Data
    public static class DataBean implements Serializable {

        private int total;
        /**
         * Unlike total and page_count, the page number and page size are strings here.
         */
        private String page;
        private String page_size;
        private int page_count;
        private List<ListBean> list;

        public boolean canEqual(Object o) {
            return o instanceof DataBean;
        }

        @Data
        public static class ListBean implements Serializable {

            private int id;
            private String name;
            private String logoUrl;
            private String features;
            private String province_name;
            private String categories;
            private String natureType;
            private String belong;
            private String rankingOfRK;
            private String rankingOfXYH;
            private String rankingOfQS;
            private String rankingOfUSNews;

            public boolean canEqual(Object o) {
                return o instanceof ListBean;
            }
        }
    }
}
