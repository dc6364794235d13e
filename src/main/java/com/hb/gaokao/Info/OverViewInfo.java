package com.hb.gaokao.Info;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * **返回数据**
 * - `status` - 状态
 * - `message` - 错误消息
 * - `data` - 消息数据
 * - `passLevel` - 高校层次
 * - level - 层次键值
 * - levelName - 层次名称
 * - count - 高校个数
 * - `collegeFeatures` - 高校特色特征
 * - feature_id - 特征键值
 * - feature_name - 特征名称
 * - count - 高校个数
 */
@Data
public class OverViewInfo implements Serializable {
    private String status;
    private String message;
    private DataBean data;

    /**
     * Every nested bean implements Serializable as well, since serializing the outer object
     * reaches these lists.
     */
    @Data
    public static class DataBean  implements Serializable  {
        private List<PassLevelBean> passLevel;
        private List<CollegeFeaturesBean> collegeFeatures;

        @Data
        public static class PassLevelBean  implements Serializable  {
            private int level;
            private String levelName;
            private int count;
        }

        /**
         * count appears in both beans; in each it is the number of colleges for that level or
         * feature.
         */
        @Data
        public static class CollegeFeaturesBean  implements Serializable  {
            /**
             * feature_id and feature_name keep the response's snake_case keys, unlike levelName
             * above.
             */
            private int feature_id;
            private String feature_name;
            private int count;
        }
    }
}
