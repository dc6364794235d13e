/*
 * Data holder: a status/message envelope wraps a DataBean whose list of YfydsBean rows each carry
 * province, year, course, score bounds and rank bounds; Lombok generates accessors and value
 * methods.
 */
package com.hb.gaokao.Info;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
public class YifenYiDuanInfo implements Serializable {

    private String status;
    private String message;
    private DataBean data;

    @NoArgsConstructor
    @Data
    public static class DataBean implements Serializable {

        private int code;
        private String msg;
        /**
         * Serializing the whole object also requires the runtime List implementation to be
         * serializable.
         */
        private List<YfydsBean> yfyds;

        @NoArgsConstructor
        @Data
        public static class YfydsBean implements Serializable {

            /**
             * Lombok keeps field names as written, so this field gets getProvince_code and
             * setProvince_code.
             */
            private int province_code;
            private String province_name;
            private int year;
            private String course;
            private String bzType;
            private int maxScore;
            private int minScore;
            private int sameCount;
            private int highestRank;
            private int lowestRank;
        }
    }
}
