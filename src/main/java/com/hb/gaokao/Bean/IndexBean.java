/*
 * Holds a paged response as plain mutable objects. An outer status and message wrap a DataBean,
 * whose paging counters accompany a list of ListBean entries, each of which may carry a
 * CollegeBean; Lombok's @Data generates accessors, equals, hashCode and toString at every level.
 */
package com.hb.gaokao.Bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class IndexBean implements Serializable{

    private String status;
    private String message;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {

        private int total;
        private int page;
        private int page_size;
        private int page_count;
        /**
         * Stays null until set; nothing here creates an empty list.
         */
        private List<ListBean> list;

        @Data
        public static class ListBean implements Serializable{

            private String logoUrl;
            private String features;
            private String categories;
            private String natureType;
            private String belong;
            /**
             * Being primitive ints, these read as 0 when unset, unlike the String fields, which
             * read as null.
             */
            private int college_id;
            private String college_name;
            private int province_code;
            private String province_name;
            private String major_name;
            private String major_code;
            private String level;
            private String levelText;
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
            private String score;
            private String ticket;
            /**
             * CollegeBean repeats several ListBean fields, but the copies are separate and nothing
             * here keeps them in sync.
             */
            private CollegeBean college;



            @Data
            public static class CollegeBean  implements Serializable{

                private String name;
                private String logoUrl;
                private String features;
                private String province_name;
                private String categories;
                private String natureType;
                private String belong;
            }
        }
    }
}
