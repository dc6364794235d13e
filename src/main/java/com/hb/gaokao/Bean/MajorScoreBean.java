/*
 * Holds a paged list of major score rows in three nested layers. The outer object carries status
 * and message. DataBean adds its own code and msg and wraps DataBeans, which carries the paging
 * counters and the row list. All state is plain mutable fields that are set through setters and
 * read back unchanged, with no validation, defaults or derived values, so every field stays null
 * or zero until set.
 */
package com.hb.gaokao.Bean;

import java.util.List;

public class MajorScoreBean {

    /**
     * Null until setData is called, and no layer creates its child, so a caller reading
     * getData().getData().getList() must check each level for null.
     */
    private DataBean data;
    private String message;
    private String status;

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * A second status layer with an int code and a string msg, kept apart from the outer string
     * status and message, so a caller may need to check both layers.
     */
    public static class DataBean {

        private int code;
        private DataBeans data;
        private String msg;

        public int getCode() {
            return code;
        }

        public DataBeans getData() {
            return data;
        }

        public String getMsg() {
            return msg;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setData(DataBeans data) {
            this.data = data;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        /**
         * Nothing here ties page_count to total and page_size: with total 45 and page_size 10,
         * page_count holds whatever was set, not a computed 5.
         */
        public static class DataBeans {

            private int page;
            private int page_count;
            private int page_size;
            private int total;
            private List<ListBean> list;

            /**
             * Returns the stored list reference itself, so changes a caller makes to it are seen
             * by every other holder of this object.
             */
            public List<ListBean> getList() {
                return list;
            }

            public int getPage() {
                return page;
            }

            public int getPage_count() {
                return page_count;
            }

            public int getPage_size() {
                return page_size;
            }

            public int getTotal() {
                return total;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public void setPage(int page) {
                this.page = page;
            }

            public void setPage_count(int page_count) {
                this.page_count = page_count;
            }

            public void setPage_size(int page_size) {
                this.page_size = page_size;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            /**
             * One score row in which every field is a String, including year, average, min and
             * min_section, so numeric comparison or sorting needs parsing by the caller, and a
             * blank or non-numeric value is kept as given.
             */
            public static class ListBean {

                private String average;
                private String batch_name;
                private String course;
                private String group_name;
                private String major_name;
                private String min;
                private String min_section;
                private String sg_info;
                private String year;

                public String getAverage() {
                    return average;
                }

                public String getBatch_name() {
                    return batch_name;
                }

                public String getCourse() {
                    return course;
                }

                public String getGroup_name() {
                    return group_name;
                }

                public String getMajor_name() {
                    return major_name;
                }

                public String getMin() {
                    return min;
                }

                public String getMin_section() {
                    return min_section;
                }

                public String getSg_info() {
                    return sg_info;
                }

                public String getYear() {
                    return year;
                }

                public void setAverage(String average) {
                    this.average = average;
                }

                public void setBatch_name(String batch_name) {
                    this.batch_name = batch_name;
                }

                public void setCourse(String course) {
                    this.course = course;
                }

                public void setGroup_name(String group_name) {
                    this.group_name = group_name;
                }

                public void setMajor_name(String major_name) {
                    this.major_name = major_name;
                }

                public void setMin(String min) {
                    this.min = min;
                }

                public void setMin_section(String min_section) {
                    this.min_section = min_section;
                }

                public void setSg_info(String sg_info) {
                    this.sg_info = sg_info;
                }

                public void setYear(String year) {
                    this.year = year;
                }
            }
        }
    }
}
