/*
 * Holds the filter configuration from the server: the province list plus code/text pairs for
 * college features, natures, categories and education levels. Lombok's @Data generates getters,
 * setters, equals, hashCode and toString at every level. Fields without @SerializedName, such as
 * province_name, are bound to response keys of the same name when parsed with Gson, so renaming
 * one changes the key it reads.
 */
package com.hb.gaokao.Bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class ConfigBean implements Serializable {

    private String status;
    private String message;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {
        private List<ProvincesBean> provinces;
        private List<FeaturesBean> features;
        private List<NaturesBean> natures;
        private List<CategoriesBean> categories;
        private List<EduLevelsBean> eduLevels;

        @Data
        public static class ProvincesBean implements Serializable {
            /**
             * province_code : 410000
             * province_name : 河南省
             */
            private int province_code;
            private String province_name;
        }

        /**
         * 筛选项：code 是请求里 features[i] 等带的值，text 是显示的名称。
         */
        @Data
        public static class FeaturesBean implements Serializable {
            private int code;
            private String text;
        }

        /**
         * NaturesBean, CategoriesBean and EduLevelsBean repeat FeaturesBean's code/text shape,
         * each for its own filter group.
         */
        @Data
        public static class NaturesBean implements Serializable {
            private int code;
            private String text;
        }

        @Data
        public static class CategoriesBean implements Serializable {
            private int code;
            private String text;
        }

        @Data
        public static class EduLevelsBean implements Serializable {
            private int code;
            private String text;
        }
    }
}
