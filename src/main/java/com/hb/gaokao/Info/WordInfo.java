/*
 * Plain data holder: a status/message envelope wraps a DataBean with code and msg, which holds one
 * WordBean; Lombok generates accessors, equals, hashCode and toString.
 */
package com.hb.gaokao.Info;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data

public class WordInfo implements Serializable {

    private String status;
    private String message;
    /**
     * Nested beans also implement Serializable, because this field is not transient and Java
     * serialization writes it too.
     */
    private DataBean data;

    @NoArgsConstructor
    @Data
    public static class DataBean implements Serializable {

        private int code;
        private String msg;
        private WordBean word;

        @NoArgsConstructor
        @Data
        public static class WordBean implements Serializable {

            private int id;
            private String word;
            private String category;
            private String url;
            private String content;
        }
    }
}
