/*
 * Holds a job's detail data as a tree of plain Serializable beans: an outer status and message, an
 * inner code and msg, then one job record with salary figures and lists of breakdown entries.
 * Lombok generates getters, setters, equals, hashCode and toString for each class, so equality
 * compares every field, lists included.
 */
package com.hb.gaokao.Bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 职业详情
 */
@EqualsAndHashCode
@ToString
@Data
public class JobBean implements Serializable {

    /**
     * Outer result fields; data nests the inner result and the job record.
     */
    private String status;
    private String message;
    private DataBean data;

    @EqualsAndHashCode
    @ToString
    @Data
    public static class DataBean implements Serializable {

        private int code;
        private String msg;
        private JobsBean job;

        @EqualsAndHashCode
        @ToString
        @Data
        public static class JobsBean implements Serializable {

            private int id;
            private String name;
            /**
             * Nothing enforces min <= avg <= max; the three are set independently.
             */
            private int salaryMax;
            private int salaryAvg;
            private int salaryMin;
            private String hotIndustry;
            private String hotCity;
            private String sampleDesc;
            /**
             * No list is initialised here, so each stays null until set; serialising the tree also
             * needs the list instances to be Serializable.
             */
            private List<SalaryBean> salary;
            private List<ExperienceBean> experience;
            private List<ExpBean> exp;
            private List<EduBean> edu;
            private List<DemandBean> demand;
            private List<CitySalaryBean> citySalary;
            private List<IndustrySalaryBean> industrySalary;

            @Data
            @EqualsAndHashCode
            @ToString
            public static class SalaryBean implements Serializable {

                private int max;
                private int min;
                /**
                 * ratio is a double here but an int in ExpBean and EduBean.
                 */
                private double ratio;
            }

            @Data
            @EqualsAndHashCode
            @ToString
            public static class ExperienceBean implements Serializable {

                /**
                 * year is kept as text, not a number.
                 */
                private String year;
                private int salary;
                private int sampleCount;
            }

            @Data
            @EqualsAndHashCode
            @ToString
            public static class ExpBean implements Serializable {

                private String exp;
                private int ratio;
            }

            @Data
            @EqualsAndHashCode
            @ToString
            public static class EduBean implements Serializable {

                private String edu;
                private int ratio;
            }

            @Data
            @EqualsAndHashCode
            @ToString
            public static class DemandBean implements Serializable {

                private String city;
                private int count;
            }

            @Data
            @EqualsAndHashCode
            @ToString
            public static class CitySalaryBean implements Serializable {

                /**
                 * Each entry pairs a city with a salary and its sample count, while DemandBean
                 * pairs a city with a count.
                 */
                private String city;
                private int salary;
                private int sample;
            }

            @Data
            @EqualsAndHashCode
            @ToString
            public static class IndustrySalaryBean implements Serializable {

                private String name;
                private int salary;
                private int sampleCount;
            }
        }
    }
}
