package com.hb.gaokao.Info;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * - `status` - 请求状态
 * - `message` - 错误消息
 * - `data` - 信息
 * - `code` - 配置状态码
 * - `msg` - 消息提示
 * - `configs` - 配置文件列表
 * - `year` - 年份
 * - `courses` - 课程列表
 * - `course` - 课程名称
 * - `bzTypes` - 可能的包涵种类
 */
@Data
public class RankConfigInfo implements Serializable {

    private String status;
    private String message;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {
        /**
         * code is the configuration status carried inside data, separate from the request status
         * field above.
         */
        private int code;
        private String msg;
        private List<ConfigsBean> configs;

        @Data
        public static class ConfigsBean implements Serializable {
            private int year;
            /**
             * Each year holds its own course list, and each course its own list of bzTypes
             * strings.
             */
            private List<CoursesBean> courses;

            @Data
            public static class CoursesBean implements Serializable {
                private String course;
                private List<String> bzTypes;
            }
        }
    }
}
