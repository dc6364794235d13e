/*
 * Holds a college list nested three levels deep: status_code and message, then code and msg, then
 * a wrapper whose only field is the list. Callers reach the list through
 * getData().getData().getData() and must allow for null at each step. Each college carries text
 * flags, a name, a logo address and a list of admission lines. The innermost DataBean and
 * MinScoreBean have the same fields as those in MatriculateSchoolBean but are distinct types, so
 * code written for one response cannot take the other's objects.
 */
package com.hb.gaokao.model.data;

import java.util.List;

/**
 * Colleges of a region whose admission lines suit a score, with their recent lines.
 */
public class MatriculateCityBean {

    private int status_code;
    private String message;
    private DataBeanXX data;

    @Override
    public String toString() {
        return "MatriculateCityBean{" +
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

    public DataBeanXX getData() {
        return data;
    }

    /**
     * The X suffixes only tell the nesting levels apart: DataBeanXX holds DataBeanX, which holds
     * the list of DataBean.
     */
    public static class DataBeanXX {

        private int code;
        private String msg;
        private DataBeanX data;

        @Override
        public String toString() {
            return "DataBeanXX{" +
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

        public DataBeanX getData() {
            return data;
        }

        public static class DataBeanX {

            /**
             * An empty list and a null one both leave nothing to show, but only null throws when
             * iterated or sized.
             */
            private List<DataBean> data;

            @Override
            public String toString() {
                return "DataBeanX{" +
                        "data=" + data +
                        '}';
            }

            public List<DataBean> getData() {
                return data;
            }

            /**
             * The 985/211 flags are text, "1" meaning yes.
             */
            public static class DataBean {

                /**
                 * Compared as strings, so a test must use equals with "1". A missing flag is null,
                 * and "1".equals(null) is simply false.
                 */
                private String is_985;
                private String is_211;
                private String school_name;
                private String school_logo;
                /**
                 * May hold several lines, each with its own year, batch and type, kept in the
                 * order received. It is null when the response omits it.
                 */
                private List<MinScoreBean> min_score;

                @Override
                public String toString() {
                    return "DataBean{" +
                            "is_985='" + is_985 + '\'' +
                            ", is_211='" + is_211 + '\'' +
                            ", school_name='" + school_name + '\'' +
                            ", school_logo='" + school_logo + '\'' +
                            ", min_score=" + min_score +
                            '}';
                }

                public String getIs_985() {
                    return is_985;
                }

                public String getIs_211() {
                    return is_211;
                }

                public String getSchool_name() {
                    return school_name;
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
                     * The year is text here, while SchoolScoreLineBean keeps its year as an int,
                     * so comparing years across the two needs a parse first.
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
    }
}
