/*
 * Holds a band-count response wrapped twice: the outer status_code and message, an inner code and
 * msg, and only then the three counts. A caller reaches a count through
 * getData().getData().getHigh_probability().getNum(), and any layer may be null when the response
 * leaves it out, so each step needs a null check before the next call. The toString methods nest,
 * each concatenating its child, and string concatenation writes "null" for an absent part instead
 * of throwing, so printing a partial response does not fail.
 */
package com.hb.gaokao.model.data;

/**
 * How many colleges fall in each admission-probability band for the user's score.
 */
public class HomeCountBean {

    private int status_code;
    private String message;
    /**
     * Null when the response has no data, and then every deeper getter is out of reach.
     */
    private DataBeanX data;

    @Override
    public String toString() {
        return "HomeCountBean{" +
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
     * Second envelope: its code and msg are read independently of the outer status_code and
     * message, so a check on one pair says nothing about the other.
     */
    public static class DataBeanX {

        private int code;
        private String msg;
        /**
         * The band counts, reached only through two getData calls.
         */
        private DataBean data;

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

        public DataBean getData() {
            return data;
        }

        public static class DataBean {

            /**
             * Each band is its own class around one int. A band missing from the response leaves
             * this field null, while a band present without num reads 0.
             */
            private HighProbabilityBean high_probability;
            private MiddleProbabilityBean middle_probability;
            private LowProbabilityBean low_probability;

            @Override
            public String toString() {
                return "DataBean{" +
                        "high_probability=" + high_probability +
                        ", middle_probability=" + middle_probability +
                        ", low_probability=" + low_probability +
                        '}';
            }

            public HighProbabilityBean getHigh_probability() {
                return high_probability;
            }

            public MiddleProbabilityBean getMiddle_probability() {
                return middle_probability;
            }

            public LowProbabilityBean getLow_probability() {
                return low_probability;
            }

            /**
             * The three band classes share one shape and differ only in the name their toString
             * prints.
             */
            public static class HighProbabilityBean {

                private int num;

                @Override
                public String toString() {
                    return "HighProbabilityBean{" +
                            "num=" + num +
                            '}';
                }

                public int getNum() {
                    return num;
                }
            }

            public static class MiddleProbabilityBean {

                private int num;

                @Override
                public String toString() {
                    return "MiddleProbabilityBean{" +
                            "num=" + num +
                            '}';
                }

                public int getNum() {
                    return num;
                }
            }

            public static class LowProbabilityBean {

                private int num;

                @Override
                public String toString() {
                    return "LowProbabilityBean{" +
                            "num=" + num +
                            '}';
                }

                public int getNum() {
                    return num;
                }
            }
        }
    }
}
