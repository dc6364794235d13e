/*
 * Wraps the purchase answer in two layers: an outer status_code and message for the request, and
 * an inner DataBean whose code says whether payment went through.
 */
package com.hb.gaokao.model.data;

/**
 * Answer to a purchase request; data.code 1 means paid.
 */
public class BuyBean {

    private int status_code;
    private String message;
    private DataBean data;

    @Override
    public String toString() {
        return "BuyBean{" +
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

    public DataBean getData() {
        return data;
    }

    /**
     * The inner result; code is an int, so a missing code reads as 0, which is not the paid value
     * 1.
     */
    public static class DataBean {

        private int code;
        private String msg;

        @Override
        public String toString() {
            return "DataBean{" +
                    "code=" + code +
                    ", msg='" + msg + '\'' +
                    '}';
        }

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }
}
