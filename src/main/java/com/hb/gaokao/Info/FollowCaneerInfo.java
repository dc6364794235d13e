/*
 * Holds a status, a message and one page of id-and-name entries with paging counts, with Lombok's
 * @Data giving each nested level accessors, equals, hashCode and toString.
 */
package com.hb.gaokao.Info;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class FollowCaneerInfo  implements Serializable {

    private String status;
    private String message;
    private DataBean data;

    public boolean canEqual(Object o) {
        return o instanceof FollowCaneerInfo;
    }

    /**
     * Must also be Serializable, because serializing the outer object writes this field and would
     * otherwise throw NotSerializableException.
     */
    @Data
    public static class DataBean implements Serializable{

        private int total;
        private int page;
        private int page_size;
        private int page_count;
        private List<ListBean> list;

        public boolean canEqual(Object o) {
            return o instanceof DataBean;
        }

        @Data
        public static class ListBean implements Serializable{

            private int id;
            private String name;

            public boolean canEqual(Object o) {
                return o instanceof ListBean;
            }
        }
    }
}
