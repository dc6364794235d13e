/*
 * A Serializable tree for a batch-line configuration response. The outer status and message wrap a
 * DataBean with a code, a msg and a list of per-year configs, and each config holds a list of
 * courses with their bzTypes strings. Every level is marked Lombok @Data, which adds equals and
 * hashCode beside the written accessors. Each toString embeds its children's text through the
 * lists' own printing.
 */
package com.hb.gaokao.Info;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class BatchLineConfigBean implements Serializable {


    @Override
    public String toString() {
        // Printing the root walks the whole tree, because each List prints its elements with their
        // own toString.
        return "BatchLineConfigBean(status=" + this.getStatus() + ", message=" + this.getMessage() + ", data=" + this.getData() + ")";
    }

    private String status;
    private String message;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {
        @Override
        public String toString() {
            return "BatchLineConfigBean.DataBean(code=" + this.getCode() + ", msg=" + this.getMsg() + ", configs=" + this.getConfigs() + ")";
        }

        /**
         * code and msg sit beside the outer status and message; when unset, code reads as 0 and
         * msg as null.
         */
        private int code;
        private String msg;
        private List<ConfigsBean> configs;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        /**
         * Null when no configs were set, so callers must check before iterating.
         */
        public List<ConfigsBean> getConfigs() {
            return configs;
        }

        public void setConfigs(List<ConfigsBean> configs) {
            this.configs = configs;
        }

        @Data
        public static class ConfigsBean implements Serializable {
            @Override
            public String toString() {
                return "BatchLineConfigBean.DataBean.ConfigsBean(year=" + this.getYear() + ", courses=" + this.getCourses() + ")";
            }

            /**
             * One entry per year, though nothing here keeps years unique or ordered.
             */
            private int year;
            private List<CoursesBean> courses;

            public int getYear() {
                return year;
            }

            public void setYear(int year) {
                this.year = year;
            }

            public List<CoursesBean> getCourses() {
                return courses;
            }

            public void setCourses(List<CoursesBean> courses) {
                this.courses = courses;
            }

            @Data
            public static class CoursesBean implements Serializable {
                @Override
                public String toString() {
                    return "BatchLineConfigBean.DataBean.ConfigsBean.CoursesBean(course=" + this.getCourse() + ", bzTypes=" + this.getBzTypes() + ")";
                }

                private String course;
                /**
                 * A plain list of strings for each course; the getter returns the stored list, not
                 * a copy.
                 */
                private List<String> bzTypes;

                public String getCourse() {
                    return course;
                }

                public void setCourse(String course) {
                    this.course = course;
                }

                public List<String> getBzTypes() {
                    return bzTypes;
                }

                public void setBzTypes(List<String> bzTypes) {
                    this.bzTypes = bzTypes;
                }
            }
        }
    }
}
