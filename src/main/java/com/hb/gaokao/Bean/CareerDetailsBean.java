/*
 * Plain data tree for one career record: an outer status and message wrapper holds a DataBean with
 * its own code and msg, which holds one CareerBean with levels, tags, post jobs and related
 * majors. Lombok's @Data generates accessors, equals, hashCode and toString for every class, and
 * all classes are Serializable so the tree serializes as one.
 */
package com.hb.gaokao.Bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
public class CareerDetailsBean implements Serializable{

    private String status;
    private String message;
    private DataBean data;

    @NoArgsConstructor
    @Data
    public static class DataBean implements Serializable{

        private int code;
        private String msg;
        private CareerBean career;

        @NoArgsConstructor
        @Data
        public static class CareerBean implements Serializable{

            private int id;
            private int parent_id;
            private String code;
            private String name;
            private int level;
            /**
             * Any object stored in count or order must itself be Serializable, or writing the tree
             * throws NotSerializableException.
             */
            private Object count;
            private Object order;
            private String summary;
            private String description;
            private int hits;
            private List<LevelsBean> levels;
            private List<String> tags;
            private List<PostJobsBean> postJobs;
            private List<JobmajorsBean> jobmajors;

            @NoArgsConstructor
            @Data
            public static class PostJobsBean implements Serializable{

                private String name;
                private String hotCity;
                /**
                 * Unset salaries stay 0, and nothing here keeps salaryMin at or below salaryMax.
                 */
                private int salaryMax;
                private int salaryMin;
                private String hotIndustry;
            }

            @NoArgsConstructor
            @Data
            public static class JobmajorsBean implements Serializable{

                private String code;
                private String name;
                private String learnYear;
                /**
                 * The two ratios are independent ints with no enforced sum.
                 */
                private int maleRatio;
                private int femaleRatio;
                private String mfRatioView;
            }

            @NoArgsConstructor
            @Data
            public static class LevelsBean implements Serializable{

                private String code;
                private String name;
            }
        }
    }
}
