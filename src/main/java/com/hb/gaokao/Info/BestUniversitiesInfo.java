/*
 * Holds a paged list of colleges: a status and message, then a data block with totals, paging
 * fields and one entry per college, each with a major count and a list of yearly minimum scores.
 * All of the classes are Serializable value holders.
 */
package com.hb.gaokao.Info;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class BestUniversitiesInfo implements Serializable {

    private String status;
    private String message;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {
        private int total;

        /**
         * Page and page size are strings, while total and page_count are ints.
         */
        private String page;
        private String page_size;
        private int page_count;
        private List<ListBean> list;

        @Data
        public static class ListBean implements Serializable {
            private String college_name;

            private String logoUrl;

            private String features;

            private String province_name;

            private String categories;

            private String natureType;

            private String belong;

            private String eduLevel;

            private int college_id;

            private String min_score;

            /**
             * A boxed Double, so it can be null, unlike the int fields, which default to zero.
             */
            private Double diff_score;

            private MajorBean major;

            private int Level;

            private List<MinScoreYearBean> minScoreYear;

            @Data
            public static class MajorBean implements Serializable {
                private int count;
            }

            @Data
            public static class MinScoreYearBean implements Serializable {
                /**
                 * Year, score and section are all held as strings.
                 */
                private String year;

                private String minScore;

                private String minSection;
            }
        }
    }
}
