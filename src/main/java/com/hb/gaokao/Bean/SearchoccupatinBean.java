/*
 * Holds occupation search results, each with an id, code and name. The list travels in an Intent
 * extra, so ListBean has to stay Serializable, as the enclosing classes are.
 */
package com.hb.gaokao.Bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 职业搜索结果，列表作为 extra "data" 传给 SearchOccupatinActivity。
 */
@Data
public class SearchoccupatinBean implements Serializable {

    private String status;
    private String message;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {
        private List<ListBean> list;

        @Data
        public static class ListBean implements Serializable {
            private int id;
            private String code;
            private String name;
        }
    }
}
