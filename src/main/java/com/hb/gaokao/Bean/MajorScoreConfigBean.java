/*
 * Describes the available filter choices as a tree: each ConfigsBean is a province holding years,
 * each year holds courses, each course holds batches, and each batch holds groups, with a group
 * reduced to a single string. Walking from a province down to a group passes through each level's
 * list getter in that order. All fields are plain mutable values with no checks or copying, so
 * absent lists stay null.
 */
package com.hb.gaokao.Bean;

import java.util.List;

public class MajorScoreConfigBean {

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

    public static class DataBean {

        private int code;
        private String msg;
        /**
         * Null until set, and an empty list and a null list are both stored as given, so callers
         * iterating provinces need a null check.
         */
        private List<ConfigsBean> configs;

        public int getCode() {
            return code;
        }

        public List<ConfigsBean> getConfigs() {
            return configs;
        }

        public String getMsg() {
            return msg;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setConfigs(List<ConfigsBean> configs) {
            this.configs = configs;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public static class ConfigsBean {

            private String province_name;
            private List<YearsBean> years;

            public String getProvince_name() {
                return province_name;
            }

            public List<YearsBean> getYears() {
                return years;
            }

            public void setProvince_name(String province_name) {
                this.province_name = province_name;
            }

            public void setYears(List<YearsBean> years) {
                this.years = years;
            }

            public static class YearsBean {

                /**
                 * An int here, while the score row in MajorScoreBean stores year as a String, so
                 * matching a config year to a row needs a conversion, for example 2020 against
                 * "2020".
                 */
                private int year;
                /**
                 * A list of lists, so reaching one course takes two indexes, as in
                 * getCourses().get(0).get(1); inner lists may differ in length, and nothing here
                 * says what the outer index groups.
                 */
                private List<List<CoursesBean>> courses;

                public List<List<CoursesBean>> getCourses() {
                    return courses;
                }

                public int getYear() {
                    return year;
                }

                public void setCourses(List<List<CoursesBean>> courses) {
                    this.courses = courses;
                }

                public void setYear(int year) {
                    this.year = year;
                }

                public static class CoursesBean {

                    private String course;
                    private List<BatchesBean> batches;

                    /**
                     * Returns the stored reference, so edits to that list change this tree in
                     * place.
                     */
                    public List<BatchesBean> getBatches() {
                        return batches;
                    }

                    public String getCourse() {
                        return course;
                    }

                    public void setBatches(List<BatchesBean> batches) {
                        this.batches = batches;
                    }

                    public void setCourse(String course) {
                        this.course = course;
                    }

                    public static class BatchesBean {

                        private String batch;
                        private List<GroupsBean> groups;

                        public String getBatch() {
                            return batch;
                        }

                        public List<GroupsBean> getGroups() {
                            return groups;
                        }

                        public void setBatch(String batch) {
                            this.batch = batch;
                        }

                        public void setGroups(List<GroupsBean> groups) {
                            this.groups = groups;
                        }

                        /**
                         * Leaf of the tree, holding only the group string with nothing nested
                         * below it.
                         */
                        public static class GroupsBean {

                            private String group;

                            public String getGroup() {
                                return group;
                            }

                            public void setGroup(String group) {
                                this.group = group;
                            }
                        }
                    }
                }
            }
        }
    }
}
