/*
 * Wraps the response listing a college's admission brochures, one ListBean per entry with id,
 * title, url and created_at. @Data supplies the accessors.
 */
package com.hb.gaokao.Bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 院校的招生简章列表，一条打开 BrochureInfoActivity（url、id）。
 */
@Data
public class EnrollmentInformationBean implements Serializable {

    private String status;
    private String message;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {
        private List<ListBean> list;

        @Data
        public static class ListBean implements Serializable {
            private int id;
            private String title;
            private String url;
            /**
             * Kept as the raw string from the response; nothing here parses it as a date.
             */
            private String created_at;
        }
    }
}
