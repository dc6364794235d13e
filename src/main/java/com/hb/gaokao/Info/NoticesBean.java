package com.hb.gaokao.Info;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**- `status` - 状态
 - `message` - 消息
 - `data` - 消息数据
 - `total` - 公告总条数
 - `page` - 当前页码
 - `page_count` - 总页数
 - `list` - 公告列表
 - `id` - 公告标题id
 - `title` - 公告标题
 - `text` - 公告简介
 - `after_open` - 打开方式
 - `url` - 跳转链接
 - `isReaded` - 是否已读*/

@Data
public class NoticesBean implements Serializable {
    private String status;
    private String message;
    private DataBean data;

    @Data
    public static class DataBean  implements Serializable  {
        private int total;
        /**
         * page and page_size are held as strings while total and page_count are ints, so the two
         * page fields need parsing before any arithmetic.
         */
        private String page;
        private String page_size;
        private int page_count;
        private List<ListBean> list;

        @Data
        public static class ListBean  implements Serializable  {
            private String id;
            private String title;
            private String text;
            private String after_open;
            private String url;
            /**
             * An int, not a boolean, so callers compare against numeric values.
             */
            private int isReaded;
        }
    }
}
