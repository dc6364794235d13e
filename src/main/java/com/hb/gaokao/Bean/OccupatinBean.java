/*
 * Holds categories, each with a nested career list; Lombok @Data generates the accessors, equals,
 * hashCode and toString.
 */
package com.hb.gaokao.Bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class OccupatinBean implements Serializable {

    private String status;
    private String message;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {

        private int id;
        private int parent_id;
        private String code;
        private String name;
        private int level;
        private int count;
        /**
         * Declared as Object, so Java serialization succeeds only if the value held here is
         * serializable; the same holds for count and order in CareersBean.
         */
        private Object order;
        /**
         * For this boolean field, Lombok names the accessors isClick() and setClick(), not
         * getIsClick().
         */
        private boolean isClick;
        private List<CareersBean> careers;

        @Data
        public static class CareersBean implements Serializable {

            private int id;
            private int parent_id;
            private String code;
            private String name;
            private int level;
            private Object count;
            private Object order;
        }
    }
}
