/*
 * Wraps a page of college search results; each ListBean carries a name, logo URL, province, tag
 * strings and four ranking values.
 */
package com.hb.gaokao.Bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class SchoolBean implements Serializable {

    private String status;
    private String message;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {
        private List<ListBean> list;

        @Data
        public static class ListBean implements Serializable {
            private int id;
            private String name;
            private String logoUrl;
            private String province_name;
            /**
             * features and categories are single strings here, not the code lists used by
             * ConfigBean.
             */
            private String features;
            private String categories;
            private String natureType;
            /**
             * The rankings are kept as strings; parse them before sorting, because string order
             * puts "10" before "9".
             */
            private String rankingOfXYH;
            private String rankingOfRK;
            private String rankingOfQS;
            private String rankingOfUSNews;
        }
    }
}
