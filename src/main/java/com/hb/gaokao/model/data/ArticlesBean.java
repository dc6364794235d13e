/*
 * Holds one page of the news list as title and url pairs under status_code and message; there are
 * no setters, so the values come only from parsing.
 */
package com.hb.gaokao.model.data;

import java.util.List;

/**
 * One page of news articles for the home screen; each row opens its url in WebActivity.
 */
public class ArticlesBean {

    private int status_code;
    private String message;
    /**
     * Null when the answer carries no list, so code that pages through the news checks it before
     * use.
     */
    private List<DataBean> data;

    @Override
    public String toString() {
        return "ArticlesBean{" +
                "status_code=" + status_code +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        /**
         * Passed on as text; nothing here checks that it is a well-formed address.
         */
        private String url;

        @Override
        public String toString() {
            return "DataBean{" +
                    "title='" + title + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
