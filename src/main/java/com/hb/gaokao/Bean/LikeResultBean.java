/*
 * Carries the result of a follow query or a follow toggle. @Data generates the accessors.
 */
package com.hb.gaokao.Bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 关注查询和关注切换的结果：查询给 count，切换给 state（"liked" 为已关注）。
 */
@Data
public class LikeResultBean implements Serializable {

    private String status;
    private String message;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {
        /**
         * As an int, count reads 0 when a toggle response leaves it out, while state stays null
         * when a query response leaves it out.
         */
        private int count;
        private String state;
    }
}
