/*
 * Serializable holder for batch score lines, nested as outer status and message, then data with
 * its own code and message, then configs holding a list of lines. Lombok @Data generates
 * accessors, equals, hashCode and toString at every level.
 */
package com.hb.gaokao.Info;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class BatchLineInfo implements Serializable {

    private String status;
    private String message;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {

        private int code;
        private String msg;
        private ConfigsBean configs;


        @Data
        public static class ConfigsBean implements Serializable {
            private List<LinesBean> lines;

            @Data
            public static class LinesBean implements Serializable {

                private int province_code;
                private String province_name;
                private int year;
                private String batch;
                private String course;
                /**
                 * Score fields are strings, so callers must parse them before doing any
                 * arithmetic.
                 */
                private String score;
                private String pressure_score;
                private String pressure_range;
                private String diff_score;
            }
        }
    }
}
