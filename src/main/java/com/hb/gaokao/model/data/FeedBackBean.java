/*
 * Carries only the outer status_code and message with no inner data object, so success is read
 * from status_code alone.
 */
package com.hb.gaokao.model.data;

/**
 * Answer to sending feedback; status_code 200 means received.
 */
public class FeedBackBean {

    private int status_code;
    private String message;

    @Override
    public String toString() {
        return "FeedBackBean{" +
                "status_code=" + status_code +
                ", message='" + message + '\'' +
                '}';
    }

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }
}
