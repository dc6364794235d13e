/*
 * Holds a ranking response: a status and message string around a DataBeans object that pairs a
 * list of ConfBean entries with a list of per-college DataBean rows. None of these classes
 * implements Serializable, so passing an instance to ObjectOutputStream throws
 * NotSerializableException. Nothing in the code links a ConfBean's years list to the fixed
 * per-year fields of a DataBean row.
 */
package com.hb.gaokao.Bean;

import java.util.List;

public class UniversityRankBean {

    /**
     * DataBeans holds the inner list of DataBean rows, so getData().getData() reaches the rows and
     * throws NullPointerException if either level is unset.
     */
    private DataBeans data;
    private String message;
    private String status;

    public DataBeans getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public void setData(DataBeans data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public static class DataBeans {
        private List<ConfBean> conf;
        private List<DataBean> data;

        public List<ConfBean> getConf() {
            return conf;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setConf(List<ConfBean> conf) {
            this.conf = conf;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class ConfBean {

            private String ranking;
            private String rankingKey;
            /**
             * Its elements are boxed Integers, so a null element throws NullPointerException when
             * unboxed into an int.
             */
            private List<Integer> years;

            public String getRanking() {
                return ranking;
            }

            public String getRankingKey() {
                return rankingKey;
            }

            public List<Integer> getYears() {
                return years;
            }

            public void setRanking(String ranking) {
                this.ranking = ranking;
            }

            public void setRankingKey(String rankingKey) {
                this.rankingKey = rankingKey;
            }

            public void setYears(List<Integer> years) {
                this.years = years;
            }
        }

        public static class DataBean {

            private int college_id;
            private String college_name;
            /**
             * Each year has its own String field and there are only four of them, so a row for any
             * other year needs a new field with its getter and setter.
             */
            private String year_2018;
            private String year_2019;
            private String year_2020;
            private String year_2021;

            public int getCollege_id() {
                return college_id;
            }

            public String getCollege_name() {
                return college_name;
            }

            public String getYear_2018() {
                return year_2018;
            }

            public String getYear_2019() {
                return year_2019;
            }

            public String getYear_2020() {
                return year_2020;
            }

            public String getYear_2021() {
                return year_2021;
            }

            public void setCollege_id(int college_id) {
                this.college_id = college_id;
            }

            public void setCollege_name(String college_name) {
                this.college_name = college_name;
            }

            public void setYear_2018(String year_2018) {
                this.year_2018 = year_2018;
            }

            public void setYear_2019(String year_2019) {
                this.year_2019 = year_2019;
            }

            public void setYear_2020(String year_2020) {
                this.year_2020 = year_2020;
            }

            public void setYear_2021(String year_2021) {
                this.year_2021 = year_2021;
            }
        }
    }
}
