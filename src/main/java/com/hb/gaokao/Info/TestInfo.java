/*
 * Holds a nested, serializable response tree. An outer status and message wrap a data block with
 * its own code and message. That block's result list holds records keyed by college and major,
 * each carrying a list of year-by-year entries. Lombok's @Data supplies accessors, equals,
 * hashCode and toString at every level.
 */
package com.hb.gaokao.Info;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class TestInfo implements Serializable {
    private String status;
    private String message;
    private DataBean data;

    /**
     * Lombok's generated equals checks canEqual on the other object. Because this method is
     * written by hand, Lombok does not generate its own.
     */
    public boolean canEqual(Object o) {
        return o instanceof TestInfo;
    }

    @Data
    public static class DataBean implements Serializable{
        private int code;
        private String msg;
        private List<ResultBean> result;

        public boolean canEqual(Object o) {
            return o instanceof DataBean;
        }

        @Data
        public static class ResultBean implements Serializable{
            private int college_id;
            private String college_name;
            private String spname;
            /**
             * Every field from here on is stored as a string, including rate, tuition and num, so
             * arithmetic on them needs parsing first.
             */
            private String min;
            private String year;
            private String sp_info;
            private String major_code;
            private String rate;
            private String rateText;
            private String major_name;
            private String des;
            private String tuition;
            private String length;
            private String num;
            private List<TotalNumYearBean> totalNumYear;

            public boolean canEqual(Object o) {
                return o instanceof ResultBean;
            }

            @Data
            public static class TotalNumYearBean implements Serializable{
                /**
                 * Each entry's year, count, length and tuition are plain strings.
                 */
                private String year;
                private String totalNum;
                private String length;
                private String tuition;

                public boolean canEqual(Object o) {
                    return o instanceof TotalNumYearBean;
                }
            }
        }
    }
}
