package com.hb.gaokao.Bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 各提交类接口共用的结果：code 为 1 表示成功，msg 是提示文字；提交志愿表时 form_id 是新表的 id。
 */
@Data
public class VerificationCodeBean implements Serializable {

    private String status;
    private String message;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {
        /**
         * code : 1
         * msg : 提交成功
         */
        private int code;
        private String msg;
        /**
         * This stays 0 when a response carries no form_id, as with calls other than submitting a
         * form.
         */
        private int form_id;
    }
}
