/*
 * Holds a nested response: an envelope with status and message wraps a DataBean carrying a code, a
 * msg and two lists of per-year score rows. Lombok's @Data generates accessors, equals, hashCode
 * and toString at every level, and every class implements Serializable so the whole tree can be
 * serialized together.
 */
package com.hb.gaokao.Info;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class SameScoreInfo implements Serializable {

    private String status;
    private String message;
    private DataBean data;

    /**
     * Lombok's generated equals consults canEqual, and the instanceof check makes it accept any
     * SameScoreInfo, subclasses included.
     */
    public boolean canEqual(Object o) {
        return o instanceof SameScoreInfo;
    }

    @Data
    public static class DataBean implements Serializable {

        private int code;
        private String msg;
        /**
         * Both lists stay null until set, since neither field has an initializer.
         */
        private List<SameScoresBean> sameScores;
        private List<SameWcsBean> sameWcs;

        public boolean canEqual(Object o) {
            return o instanceof DataBean;
        }

        @Data
        public static class SameScoresBean implements Serializable {

            private int province_code;
            private String province_name;
            private int year;
            private String course;
            private String bzType;
            private int maxScore;
            private int minScore;
            private int sameCount;
            private int highestRank;
            private int lowestRank;

            public boolean canEqual(Object o) {
                return o instanceof SameScoresBean;
            }
        }

        @Data
        public static class SameWcsBean implements Serializable {

            private int year;
            /**
             * Unlike SameScoresBean, each entry wraps one ItemsBean holding the same ten fields,
             * so year appears both here and inside items.
             */
            private ItemsBean items;

            public boolean canEqual(Object o) {
                return o instanceof SameWcsBean;
            }

            @Data
            public static class ItemsBean implements Serializable {

                private int province_code;
                private String province_name;
                private int year;
                private String course;
                private String bzType;
                private int maxScore;
                private int minScore;
                private int sameCount;
                private int highestRank;
                private int lowestRank;

                public boolean canEqual(Object o) {
                    return o instanceof ItemsBean;
                }
            }
        }
    }

}
