/*
 * Holds a list of colleges directly under data, one envelope shallower than MatriculateCityBean,
 * with the same per-college fields in a different order. The list, each college's min_score list
 * and every text field may be null when the response leaves them out.
 */
package com.hb.gaokao.model.data;

import java.util.List;

/**
 * Colleges matching a name, with their recent admission lines in the user's province.
 */
public class MatriculateSchoolBean {

    private int status_code;
    private String message;
    /**
     * Sits directly under the envelope, so getData() already returns the list. Null and empty both
     * mean nothing to show, but only null fails on iteration.
     */
    private List<DataBean> data;

    @Override
    public String toString() {
        return "MatriculateSchoolBean{" +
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

    /**
     * The 985/211 flags are text, "1" meaning yes.
     */
    public static class DataBean {

        private String school_name;
        private String is_211;
        private String is_985;
        private String school_logo;
        /**
         * Each entry is one admission line. A college with no lines may come as null or as an
         * empty list, and both need handling.
         */
        private List<MinScoreBean> min_score;

        @Override
        public String toString() {
            return "DataBean{" +
                    "school_name='" + school_name + '\'' +
                    ", is_211='" + is_211 + '\'' +
                    ", is_985='" + is_985 + '\'' +
                    ", school_logo='" + school_logo + '\'' +
                    ", min_score=" + min_score +
                    '}';
        }

        public String getSchool_name() {
            return school_name;
        }

        public String getIs_211() {
            return is_211;
        }

        public String getIs_985() {
            return is_985;
        }

        public String getSchool_logo() {
            return school_logo;
        }

        public List<MinScoreBean> getMin_score() {
            return min_score;
        }

        /**
         * All text, as the rows put them straight into TextViews.
         */
        public static class MinScoreBean {

            /**
             * Same four text fields as MatriculateCityBean's MinScoreBean, kept as a separate
             * class, so one list cannot stand in for the other.
             */
            private String year;
            private String batch;
            private String min_score;
            private String type;

            @Override
            public String toString() {
                return "MinScoreBean{" +
                        "year='" + year + '\'' +
                        ", batch='" + batch + '\'' +
                        ", min_score='" + min_score + '\'' +
                        ", type='" + type + '\'' +
                        '}';
            }

            public String getYear() {
                return year;
            }

            public String getBatch() {
                return batch;
            }

            public String getMin_score() {
                return min_score;
            }

            public String getType() {
                return type;
            }
        }
    }
}
