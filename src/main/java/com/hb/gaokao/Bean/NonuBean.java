/*
 * Holds glossary entries grouped by category. data.words is a list of groups, and each WordsBean1
 * has a category name and its own words list of id, word and content. @Data supplies accessors on
 * every level.
 */
package com.hb.gaokao.Bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 名词解释，按分类分组。
 */
@Data
public class NonuBean implements Serializable {

    private String status;
    private String message;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {
        private List<WordsBean1> words;

        @Data
        public static class WordsBean1 implements Serializable {
            private String category;
            /**
             * This inner list uses the key words again, the same name as the outer list one level
             * up.
             */
            private List<WordsBean> words;

            @Data
            public static class WordsBean implements Serializable {
                private int id;
                private String word;
                private String content;
            }
        }
    }
}
