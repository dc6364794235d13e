/*
 * Holds one page of colleges under status_code and message, each entry giving id, name, logo
 * address and province as text. Its entry has the first four fields of SuggestCollegeBean's entry,
 * without num_probability, but the two are separate types.
 */
package com.hb.gaokao.model.data;

import java.util.List;

/**
 * One page of the colleges that teach a major.
 */
public class ProfessionCollegeBean {

    private int status_code;
    private String message;
    /**
     * One page; empty past the last page.
     */
    private List<DataBean> data;

    @Override
    public String toString() {
        return "ProfessionCollegeBean{" +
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
         * Text, like AllCollegeBean's, for the string extra "schoolId".
         */
        private String school_id;
        private String school_name;
        /**
         * A plain string; nothing here checks that it is a usable address, so an image loader
         * receives it exactly as it came.
         */
        private String school_logo;
        /**
         * Text for display, not a code; null when the response leaves it out.
         */
        private String province;

        @Override
        public String toString() {
            return "DataBean{" +
                    "school_id='" + school_id + '\'' +
                    ", school_name='" + school_name + '\'' +
                    ", school_logo='" + school_logo + '\'' +
                    ", province='" + province + '\'' +
                    '}';
        }

        public String getSchool_id() {
            return school_id;
        }

        public String getSchool_name() {
            return school_name;
        }

        public String getSchool_logo() {
            return school_logo;
        }

        public String getProvince() {
            return province;
        }
    }
}
