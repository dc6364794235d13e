package com.hb.gaokao.model.data;

import java.util.List;

/**
 * The schools the user follows, each in the same shape as a school's details.
 */
public class FollowSchoolBean {

    private int status_code;
    private String message;
    /**
     * Reuses SchoolInfoBean, so changing that class also changes how this list is parsed.
     */
    private List<CollegeInfoBean.DataBean.SchoolInfoBean> data;

    @Override
    public String toString() {
        return "FollowSchoolBean{" +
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

    public List<CollegeInfoBean.DataBean.SchoolInfoBean> getData() {
        return data;
    }
}
