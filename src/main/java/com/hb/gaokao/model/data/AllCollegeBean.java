/*
 * Mirrors the JSON answer in layers: an outer status_code and message wrap DataBeanX, whose own
 * code and msg wrap one page of DataBean rows, and each row carries a MinScoreBean for its latest
 * line. There are no setters, so the values come only from parsing, and toString prints the whole
 * tree for logging.
 */
package com.hb.gaokao.model.data;

import java.util.List;

/**
 * One page of colleges, from the college ranking (filters in the request body) and from the
 * suggestions for the user's score.
 */
public class AllCollegeBean {

    /**
     * The outer status; the inner code in DataBeanX is a separate result and is checked apart from
     * this one.
     */
    private int status_code;
    private String message;
    /**
     * Null when the answer has no data object, so a read through getData().getData() needs a check
     * at each level.
     */
    private DataBeanX data;

    @Override
    public String toString() {
        return "AllCollegeBean{" +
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

    public DataBeanX getData() {
        return data;
    }

    /**
     * The inner envelope: its code and msg sit beside the page of rows and are kept apart from the
     * outer status_code and message.
     */
    public static class DataBeanX {

        private int code;
        private String msg;
        /**
         * One page; empty past the last page.
         */
        private List<DataBean> data;

        @Override
        public String toString() {
            return "DataBeanX{" +
                    "code=" + code +
                    ", msg='" + msg + '\'' +
                    ", data=" + data +
                    '}';
        }

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One college row, the same for ranking results and for suggestions.
         */
        public static class DataBean {

            /**
             * Text, because it travels to CollegeInfoActivity as a string extra.
             */
            private String school_id;
            private String school_name;
            private String school_logo;
            private String province;
            /**
             * Chance of admission in percent for the user's score, 0 to 100.
             */
            private int num_probability;
            /**
             * The latest admission line; PreferenceAdapter reads it without a null check.
             */
            private MinScoreBean min_score;

            @Override
            public String toString() {
                return "DataBean{" +
                        "school_id='" + school_id + '\'' +
                        ", school_name='" + school_name + '\'' +
                        ", school_logo='" + school_logo + '\'' +
                        ", province='" + province + '\'' +
                        ", num_probability=" + num_probability +
                        ", min_score=" + min_score +
                        '}';
            }

            public String getSchool_id() {
                return school_id;
            }

            public String getSchool_name() {
                return school_name;
            }

            public String getSchool_logo() {
                return school_logo;
            }

            public String getProvince() {
                return province;
            }

            /**
             * An int, so a missing value reads as 0, the same as a zero chance.
             */
            public int getNum_probability() {
                return num_probability;
            }

            public MinScoreBean getMin_score() {
                return min_score;
            }

            /**
             * min_score is text and must be parsed before any arithmetic, while year is numeric
             * and reads as 0 when absent.
             */
            public static class MinScoreBean {

                private int year;
                private String min_score;
                private String batch;

                @Override
                public String toString() {
                    return "MinScoreBean{" +
                            "year=" + year +
                            ", min_score='" + min_score + '\'' +
                            ", batch='" + batch + '\'' +
                            '}';
                }

                public int getYear() {
                    return year;
                }

                public String getMin_score() {
                    return min_score;
                }

                public String getBatch() {
                    return batch;
                }
            }
        }
    }
}
