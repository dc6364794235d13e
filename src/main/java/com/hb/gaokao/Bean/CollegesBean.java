/*
 * Holds a paged response of college records as nested serializable beans: the top level carries a
 * status and message, DataBean carries paging counters and the list, and each ListBean describes
 * one college. Lombok's @Data generates getters, setters, equals, hashCode and toString for every
 * level.
 */
package com.hb.gaokao.Bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class CollegesBean implements Serializable {

    private String status;
    private String message;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {

        private int total;
        private int page;
        /**
         * Lombok keeps the underscore in generated accessor names, so this field is read with
         * getPage_size.
         */
        private int page_size;
        private int page_count;
        private List<ListBean> list;

        @Data
        public static class ListBean implements Serializable {

            private int college_id;
            private String name;
            private String logoUrl;
            private String categories;
            private String features;
            private int province_code;
            private String province_name;
            /**
             * The score and ticket fields are strings, not numbers.
             */
            private String zytj_score;
            private String zytj_ticket;
            private String zh_score;
            private String zh_ticket;
            private String tj_score;
            private String tj_ticket;
            private String jx_score;
            private String jx_ticket;
            private String jy_score;
            private String jy_ticket;
        }
    }
}
