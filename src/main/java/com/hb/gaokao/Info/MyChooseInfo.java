/*
 * Holds a response envelope of status, message and a data payload with two lists, each entry
 * pairing an identifier or level and a name with a count. Lombok's @Data supplies accessors,
 * equals, hashCode and toString at every level, and every class is Serializable.
 */
package com.hb.gaokao.Info;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class MyChooseInfo implements Serializable {

    private String status;
    private String message;
    private DataBean data;

    public boolean canEqual(Object o) {
        return o instanceof MyChooseInfo;
    }

    @Data
    public static class DataBean implements Serializable {
        private List<PassLevelBean> passLevel;
        private List<CollegeFeaturesBean> collegeFeatures;

        public boolean canEqual(Object o) {
            return o instanceof DataBean;
        }

        @Data
        public static class PassLevelBean implements Serializable {

            private int level;
            private String levelName;
            private int count;

            public boolean canEqual(Object o) {
                return o instanceof PassLevelBean;
            }
        }

        @Data
        public static class CollegeFeaturesBean implements Serializable {

            private int feature_id;
            private String feature_name;
            private int count;

            public boolean canEqual(Object o) {
                return o instanceof CollegeFeaturesBean;
            }
        }
    }
}
