package com.hb.gaokao.model.data;

/**
 * Answer to following or unfollowing a school or a major. The callers check status_code 200
 * first, then data.code 1 for a changed follow state.
 */
public class FollowBean {

    private int status_code;
    private String message;
    private DataBean data;

    @Override
    public String toString() {
        return "FollowBean{" +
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
     * The follow request toggles, so code 1 can mean either followed or unfollowed.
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
