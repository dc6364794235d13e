/*
 * Unlike the other response beans, data here is a JSON array, so it maps straight to a list of
 * college_id and college_name pairs.
 */
package com.hb.gaokao.Info;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 志愿表报告：可能录取的院校，第一所为最佳。
 */
@Data
public class InspectionReprotInfo implements Serializable {

    private String status;
    private String message;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {
        private int college_id;
        private String college_name;
    }
}
