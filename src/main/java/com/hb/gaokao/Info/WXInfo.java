/*
 * Maps the payment order response down to ParamsBean, whose six string fields are read as they
 * arrive. timestamp stays a string, so no number conversion happens here. @Data supplies the
 * accessors.
 */
package com.hb.gaokao.Info;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

/**
 * 微信支付下单结果，params 是调起支付要的参数。
 */
@Data
public class WXInfo implements Serializable {

    private String status;
    private String message;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {
        private String msg;
        private ParamsBean params;

        @Data
        public static class ParamsBean implements Serializable {
            private String partnerid;
            private String prepayid;
            /**
             * JSON 里的键是 package，Java 里不能用作名字。
             */
            @SerializedName("package")
            private String packageX;
            private String noncestr;
            private String timestamp;
            private String sign;
        }
    }
}
