/*
 * Holds a school's admission lines grouped by year: the outer list has one entry per year, and
 * each year holds a list of lines split by subject type and batch. Year is an int while every line
 * value is text, unlike the text years of MatriculateCityBean and MatriculateSchoolBean. Any list
 * may be null or empty when the response leaves it out.
 */
package com.hb.gaokao.model.data;

import java.util.List;

/**
 * A school's lowest admission scores in one province, one entry per year.
 */
public class SchoolScoreLineBean {

    private int status_code;
    private String message;
    private List<DataBean> data;

    @Override
    public String toString() {
        return "SchoolScoreLineBean{" +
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

    public static class DataBean {

        /**
         * An int, so a missing year reads 0 rather than null.
         */
        private int year;
        private List<SubBean> sub;

        @Override
        public String toString() {
            return "DataBean{" +
                    "year=" + year +
                    ", sub=" + sub +
                    '}';
        }

        public int getYear() {
            return year;
        }

        public List<SubBean> getSub() {
            return sub;
        }

        /**
         * One line of a year: subject type, batch, lowest score and its rank. Score and rank are
         * text, so a missing value can come as "-".
         */
        public static class SubBean {

            private String type;
            private String batch;
            /**
             * Text that may be "-", so parsing it as a number must handle that case;
             * Integer.parseInt("-") throws NumberFormatException.
             */
            private String min_score;
            private String min_rank;

            @Override
            public String toString() {
                return "SubBean{" +
                        "type='" + type + '\'' +
                        ", batch='" + batch + '\'' +
                        ", min_score='" + min_score + '\'' +
                        ", min_rank='" + min_rank + '\'' +
                        '}';
            }

            public String getType() {
                return type;
            }

            public String getBatch() {
                return batch;
            }

            public String getMin_score() {
                return min_score;
            }

            public String getMin_rank() {
                return min_rank;
            }
        }
    }
}
