/*
 * Models a paged response envelope: status and message wrap a page of list entries. Each entry
 * carries a score, a title and its forms, and each form names a college with its own list of
 * majors. Lombok's @Data generates accessors, equals, hashCode and toString on each nested level,
 * and every class is Serializable so the whole tree can be serialized.
 */
package com.hb.gaokao.Info;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class MyVolunteerInfo implements Serializable {

    private String status;
    private String message;
    private DataBean data;

    public boolean canEqual(Object o) {
        return o instanceof MyVolunteerInfo;
    }

    @Data
    public static class DataBean implements Serializable {

        private int total;
        private int page;
        private int page_size;
        private int page_count;
        private List<ListBean> list;

        public boolean canEqual(Object o) {
            return o instanceof DataBean;
        }

        @Data
        public static class ListBean implements Serializable {

            /**
             * Lombok builds accessor names from these snake_case fields as they stand, for example
             * getUser_id and setUser_id.
             */
            private int user_id;
            private String local_province_name;
            private String local_type_name;
            private int score;
            private String title;
            private int type;
            private int status;
            private int form_id;
            private List<FormsBean> forms;

            public boolean canEqual(Object o) {
                return o instanceof ListBean;
            }

            @Data
            public static class FormsBean implements Serializable {

                private int index;
                private String college_id;
                private String college_name;
                private List<MajorsBean> majors;

                public boolean canEqual(Object o) {
                    return o instanceof FormsBean;
                }

                @Data
                public static class MajorsBean implements Serializable {

                    /**
                     * This index is a String while FormsBean.index is an int, so comparing the two
                     * needs a conversion.
                     */
                    private String index;
                    private String major_name;
                    private String majorscoreid;

                    public boolean canEqual(Object o) {
                        return o instanceof MajorsBean;
                    }
                }
            }
        }
    }
}
