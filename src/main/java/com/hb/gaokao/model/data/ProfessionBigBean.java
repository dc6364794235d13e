/*
 * Holds a flat list of category entries under status_code and message. Each entry wraps a single
 * name string with no id or further nesting.
 */
package com.hb.gaokao.model.data;

import java.util.List;

/**
 * The major categories (学科门类). Each special_name is the key getProfessionAll takes.
 */
public class ProfessionBigBean {

    private int status_code;
    private String message;
    private List<DataBean> data;

    @Override
    public String toString() {
        return "ProfessionBigBean{" +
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

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Returned unchanged by its getter; nothing here trims it or checks that it is non-null
         * before it serves as a key.
         */
        private String special_name;

        @Override
        public String toString() {
            return "DataBean{" +
                    "special_name='" + special_name + '\'' +
                    '}';
        }

        public String getSpecial_name() {
            return special_name;
        }
    }
}
