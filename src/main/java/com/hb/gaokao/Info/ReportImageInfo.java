/*
 * Maps the upload response, where the image address sits two data levels down:
 * getData().getData().getUrl().
 */
package com.hb.gaokao.Info;

import java.io.Serializable;

import lombok.Data;

/**
 * 图片上传结果，data.data.url 是图片地址。
 */
@Data
public class ReportImageInfo implements Serializable {

    private String status;
    private String message;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {
        private DataBeanX data;

        @Data
        public static class DataBeanX implements Serializable {
            private String url;
        }
    }
}
