/*
 * Holds one college major's admission data: a list of plans with score, seat count and admission
 * probability, plus base figures giving the overall rate and a total count per year. @Data
 * generates the accessors at every level.
 */
package com.hb.gaokao.Info;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 一所院校某专业的招生计划，base 是录取率和近几年招生人数。
 */
@Data
public class MajorInfoBean implements Serializable {

    private String status;
    private String message;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {
        private List<PlansBean> plans;
        private BaseBean base;

        @Data
        public static class PlansBean implements Serializable {
            private int id;
            private int college_id;
            private String college_name;
            private String major_name;
            /**
             * score and num are ints, so a value missing from the response reads as 0.
             */
            private int score;
            private int num;
            /**
             * 本专业的录取概率，百分数
             */
            private int recommend_score;
        }

        @Data
        public static class BaseBean implements Serializable {
            /**
             * 录取率，百分数，如 65 即 65%
             */
            private int rote;
            /**
             * year and totalNum are strings, so parse totalNum before adding or charting the
             * values.
             */
            private List<TotalNumYearBean> totalNumYear;

            @Data
            public static class TotalNumYearBean implements Serializable {
                private String year;
                private String totalNum;
            }
        }
    }
}
