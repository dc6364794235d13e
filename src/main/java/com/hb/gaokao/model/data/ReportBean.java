/*
 * Wraps a report result twice: status_code and message outside, then a separate code and msg
 * inside data. The outer status alone does not show whether the report was saved; data.code
 * carries that, and data may be null, so the check must guard it.
 */
package com.hb.gaokao.model.data;

/**
 * Answer to reporting the exam info; data.code 1 means saved, data.msg is shown to the user.
 */
public class ReportBean {

    private int status_code;
    private String message;
    private DataBean data;

    @Override
    public String toString() {
        return "ReportBean{" +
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
         * Reads 0 when absent, which differs from the saved value 1.
         */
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
