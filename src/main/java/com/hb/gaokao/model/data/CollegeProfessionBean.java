/*
 * Models a two-level list in which each DataBean is a category with a name and a sub list of
 * majors. Each SubBean holds only the major's special_name, the same key that ProfessionApi and
 * CollegeApi take to look a major up.
 */
package com.hb.gaokao.model.data;

import java.util.List;

/**
 * The majors a school enrols, grouped by category (name) with the majors of each under sub.
 */
public class CollegeProfessionBean {

    private int status_code;
    private String message;
    private List<DataBean> data;

    @Override
    public String toString() {
        return "CollegeProfessionBean{" +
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

        private String name;
        /**
         * May be null or empty for a category, so a grouped list checks it before counting the
         * children.
         */
        private List<SubBean> sub;

        @Override
        public String toString() {
            return "DataBean{" +
                    "name='" + name + '\'' +
                    ", sub=" + sub +
                    '}';
        }

        public String getName() {
            return name;
        }

        public List<SubBean> getSub() {
            return sub;
        }

        public static class SubBean {

            /**
             * The only field of a major here, so its details have to be fetched by this name.
             */
            private String special_name;

            @Override
            public String toString() {
                return "SubBean{" +
                        "special_name='" + special_name + '\'' +
                        '}';
            }

            public String getSpecial_name() {
                return special_name;
            }
        }
    }
}
