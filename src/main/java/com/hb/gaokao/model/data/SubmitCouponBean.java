/*
 * Wraps a coupon answer twice: status_code and message outside, and code, msg and remainTimeSecond
 * inside data. Acceptance is read from data.code, and data may be null, so callers must guard it
 * before reading.
 */
package com.hb.gaokao.model.data;

/**
 * Answer to submitting a coupon code; data.code 1 means accepted.
 */
public class SubmitCouponBean {

    private int status_code;
    private String message;
    private DataBean data;

    @Override
    public String toString() {
        return "SubmitCouponBean{" +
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

    public static class DataBean {

        /**
         * Reads 0 when absent, which is not the accepted value 1.
         */
        private int code;
        private String msg;
        /**
         * Seconds left on the coupon offer; 0 or less starts no countdown.
         */
        private int remainTimeSecond;

        @Override
        public String toString() {
            return "DataBean{" +
                    "code=" + code +
                    ", msg='" + msg + '\'' +
                    ", remainTimeSecond=" + remainTimeSecond +
                    '}';
        }

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        /**
         * Seconds held in an int. Turning it into milliseconds must widen to long first, because
         * any value above 2,147,483 seconds times 1000 exceeds the int range.
         */
        public int getRemainTimeSecond() {
            return remainTimeSecond;
        }
    }
}
