/*
 * Holds the list from a college-name search. Each ListBean has id, name, logoUrl and
 * province_name, a subset of SchoolBean's fields, and @Data supplies the accessors.
 */
package com.hb.gaokao.Info;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 按名称搜大学的结果。
 */
@Data
public class CollegeInfo implements Serializable {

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
        }
    }
}
