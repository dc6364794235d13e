/*
 * Holds the parsed reply of a suggestion request as a tree of plain beans. At the top are a
 * status_code and message plus a DataBeanX, which has its own code and msg. Under that, a DataBean
 * pairs one SchoolInfoBean with a list of SpecialsBean entries. No method checks or computes
 * anything: each getter returns its field and each setter stores the given value or reference as
 * is. Field names keep their underscores, so a reflective JSON mapper such as the Gson converter
 * set up in HttpManager matches keys only by these exact names.
 */
package com.hb.gaokao.model.data;

import java.util.List;

public class SuggestProfessionBean {



    /**
     * Stays 0 when never set or absent from the parsed input, since it is a primitive int; nothing
     * in this class reads it to decide success.
     */
    private int status_code;
    /**
     * Null until set; toString then prints message='null' rather than failing.
     */
    private String message;
    /**
     * Second level of the reply; may be null, in which case getData returns null and callers must
     * check before going down to DataBean.
     */
    private DataBeanX data;

    /**
     * Builds one line from the three fields, and a null data prints as data=null. Example:
     * status_code 200, message ok and data null give SuggestProfessionBean{status_code=200,
     * message='ok', data=null}.
     */
    @Override
    public String toString() {
        return "SuggestProfessionBean{" +
                "status_code=" + status_code +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    public int getStatus_code() {
        return status_code;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the held reference, so changes made through it change this bean too.
     */
    public DataBeanX getData() {
        return data;
    }

    /**
     * Stores the reference without copying; passing null clears the nested reply.
     */
    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an outer SuggestProfessionBean instance, which
     * reflective mappers need. It carries a second code and msg next to the outer status_code and
     * message; the two pairs are independent and nothing here compares them.
     */
    public static class DataBeanX {

        /**
         * Primitive, so a missing value reads as 0, not as absent.
         */
        private int code;
        private String msg;
        /**
         * Same name, data, as the outer field but of type DataBean; a mapper fills each one at its
         * own nesting level.
         */
        private DataBean data;

        /**
         * The nested data prints through DataBean.toString, or as null when unset.
         */
        @Override
        public String toString() {
            return "DataBeanX{" +
                    "code=" + code +
                    ", msg='" + msg + '\'' +
                    ", data=" + data +
                    '}';
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * Joins the school details with the list of suggested entries; either part may be null on
         * its own.
         */
        public static class DataBean {

            /**
             * A single object, not a list, so each reply holds one school.
             */
            private SchoolInfoBean school_info;
            /**
             * May be null or empty; in toString an empty list prints as [] and a null one as null.
             */
            private List<SpecialsBean> specials;

            /**
             * The specials list prints each element through its own toString, comma separated
             * inside square brackets, as standard List implementations such as ArrayList do.
             */
            @Override
            public String toString() {
                return "DataBean{" +
                        "school_info=" + school_info +
                        ", specials=" + specials +
                        '}';
            }

            public SchoolInfoBean getSchool_info() {
                return school_info;
            }

            public void setSchool_info(SchoolInfoBean school_info) {
                this.school_info = school_info;
            }

            /**
             * Returns the live list, not a copy: adding or removing through it alters this bean.
             */
            public List<SpecialsBean> getSpecials() {
                return specials;
            }

            /**
             * Keeps the caller's list object, so later changes to that list show up here.
             */
            public void setSpecials(List<SpecialsBean> specials) {
                this.specials = specials;
            }

            /**
             * Flat record of one school's details as received. Every value is stored as given,
             * with no parsing, range checks or defaults beyond Java's 0 and null.
             */
            public static class SchoolInfoBean {

                /**
                 * id and school_id are separate ints; nothing here ties one to the other.
                 */
                private int id;
                private int school_id;
                private String school_name;
                private String province_name;
                private String city_name;
                private String town_name;
                /**
                 * The is_ fields are plain ints, not booleans, so whatever number arrives is kept;
                 * an absent one reads as 0.
                 */
                private int is_985;
                private int is_211;
                private int is_df;
                private int is_other;
                private String belong;
                /**
                 * create_date, created_at and updated_at are kept as unparsed text, so any format
                 * or an empty string passes through unchanged.
                 */
                private String create_date;
                /**
                 * Held as a String while the other num_ fields are int, so its value is kept as
                 * text and never parsed here.
                 */
                private String num_library;
                private int num_lab;
                private int num_subject;
                private int num_master;
                private int num_doctor;
                private String area;
                private String type_name;
                private String school_nature_name;
                private String school_type_name;
                private String level_name;
                /**
                 * edu_level is a number and level_name is text; the two are stored separately and
                 * not kept in step.
                 */
                private int edu_level;
                private String school_logo;
                /**
                 * Primitive int, so a school with no rank in the input reads as 0 here.
                 */
                private int school_rank;
                private String school_url;
                private String school_phone;
                private String email;
                private String school_synopsis;
                private String created_at;
                private String updated_at;
                /**
                 * Lists of strings; both stay null when absent and are handed out by reference
                 * through their getters.
                 */
                private List<String> subject_name;
                private List<String> school_pics;

                /**
                 * Prints every field in declaration order. Text values are wrapped in single
                 * quotes while numbers and lists are bare, so an unset name shows as
                 * school_name='null'.
                 */
                @Override
                public String toString() {
                    return "SchoolInfoBean{" +
                            "id=" + id +
                            ", school_id=" + school_id +
                            ", school_name='" + school_name + '\'' +
                            ", province_name='" + province_name + '\'' +
                            ", city_name='" + city_name + '\'' +
                            ", town_name='" + town_name + '\'' +
                            ", is_985=" + is_985 +
                            ", is_211=" + is_211 +
                            ", is_df=" + is_df +
                            ", is_other=" + is_other +
                            ", belong='" + belong + '\'' +
                            ", create_date='" + create_date + '\'' +
                            ", num_library='" + num_library + '\'' +
                            ", num_lab=" + num_lab +
                            ", num_subject=" + num_subject +
                            ", num_master=" + num_master +
                            ", num_doctor=" + num_doctor +
                            ", area='" + area + '\'' +
                            ", type_name='" + type_name + '\'' +
                            ", school_nature_name='" + school_nature_name + '\'' +
                            ", school_type_name='" + school_type_name + '\'' +
                            ", level_name='" + level_name + '\'' +
                            ", edu_level=" + edu_level +
                            ", school_logo='" + school_logo + '\'' +
                            ", school_rank=" + school_rank +
                            ", school_url='" + school_url + '\'' +
                            ", school_phone='" + school_phone + '\'' +
                            ", email='" + email + '\'' +
                            ", school_synopsis='" + school_synopsis + '\'' +
                            ", created_at='" + created_at + '\'' +
                            ", updated_at='" + updated_at + '\'' +
                            ", subject_name=" + subject_name +
                            ", school_pics=" + school_pics +
                            '}';
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getSchool_id() {
                    return school_id;
                }

                public void setSchool_id(int school_id) {
                    this.school_id = school_id;
                }

                public String getSchool_name() {
                    return school_name;
                }

                public void setSchool_name(String school_name) {
                    this.school_name = school_name;
                }

                public String getProvince_name() {
                    return province_name;
                }

                public void setProvince_name(String province_name) {
                    this.province_name = province_name;
                }

                public String getCity_name() {
                    return city_name;
                }

                public void setCity_name(String city_name) {
                    this.city_name = city_name;
                }

                public String getTown_name() {
                    return town_name;
                }

                public void setTown_name(String town_name) {
                    this.town_name = town_name;
                }

                public int getIs_985() {
                    return is_985;
                }

                public void setIs_985(int is_985) {
                    this.is_985 = is_985;
                }

                public int getIs_211() {
                    return is_211;
                }

                public void setIs_211(int is_211) {
                    this.is_211 = is_211;
                }

                public int getIs_df() {
                    return is_df;
                }

                public void setIs_df(int is_df) {
                    this.is_df = is_df;
                }

                public int getIs_other() {
                    return is_other;
                }

                public void setIs_other(int is_other) {
                    this.is_other = is_other;
                }

                public String getBelong() {
                    return belong;
                }

                public void setBelong(String belong) {
                    this.belong = belong;
                }

                public String getCreate_date() {
                    return create_date;
                }

                public void setCreate_date(String create_date) {
                    this.create_date = create_date;
                }

                public String getNum_library() {
                    return num_library;
                }

                public void setNum_library(String num_library) {
                    this.num_library = num_library;
                }

                public int getNum_lab() {
                    return num_lab;
                }

                public void setNum_lab(int num_lab) {
                    this.num_lab = num_lab;
                }

                public int getNum_subject() {
                    return num_subject;
                }

                public void setNum_subject(int num_subject) {
                    this.num_subject = num_subject;
                }

                public int getNum_master() {
                    return num_master;
                }

                public void setNum_master(int num_master) {
                    this.num_master = num_master;
                }

                public int getNum_doctor() {
                    return num_doctor;
                }

                public void setNum_doctor(int num_doctor) {
                    this.num_doctor = num_doctor;
                }

                public String getArea() {
                    return area;
                }

                public void setArea(String area) {
                    this.area = area;
                }

                public String getType_name() {
                    return type_name;
                }

                public void setType_name(String type_name) {
                    this.type_name = type_name;
                }

                public String getSchool_nature_name() {
                    return school_nature_name;
                }

                public void setSchool_nature_name(String school_nature_name) {
                    this.school_nature_name = school_nature_name;
                }

                public String getSchool_type_name() {
                    return school_type_name;
                }

                public void setSchool_type_name(String school_type_name) {
                    this.school_type_name = school_type_name;
                }

                public String getLevel_name() {
                    return level_name;
                }

                public void setLevel_name(String level_name) {
                    this.level_name = level_name;
                }

                public int getEdu_level() {
                    return edu_level;
                }

                public void setEdu_level(int edu_level) {
                    this.edu_level = edu_level;
                }

                public String getSchool_logo() {
                    return school_logo;
                }

                public void setSchool_logo(String school_logo) {
                    this.school_logo = school_logo;
                }

                public int getSchool_rank() {
                    return school_rank;
                }

                public void setSchool_rank(int school_rank) {
                    this.school_rank = school_rank;
                }

                public String getSchool_url() {
                    return school_url;
                }

                public void setSchool_url(String school_url) {
                    this.school_url = school_url;
                }

                public String getSchool_phone() {
                    return school_phone;
                }

                public void setSchool_phone(String school_phone) {
                    this.school_phone = school_phone;
                }

                public String getEmail() {
                    return email;
                }

                public void setEmail(String email) {
                    this.email = email;
                }

                public String getSchool_synopsis() {
                    return school_synopsis;
                }

                public void setSchool_synopsis(String school_synopsis) {
                    this.school_synopsis = school_synopsis;
                }

                public String getCreated_at() {
                    return created_at;
                }

                public void setCreated_at(String created_at) {
                    this.created_at = created_at;
                }

                public String getUpdated_at() {
                    return updated_at;
                }

                public void setUpdated_at(String updated_at) {
                    this.updated_at = updated_at;
                }

                /**
                 * Returns the stored list itself; callers that edit it edit this bean.
                 */
                public List<String> getSubject_name() {
                    return subject_name;
                }

                public void setSubject_name(List<String> subject_name) {
                    this.subject_name = subject_name;
                }

                public List<String> getSchool_pics() {
                    return school_pics;
                }

                public void setSchool_pics(List<String> school_pics) {
                    this.school_pics = school_pics;
                }
            }

            /**
             * One suggested entry in the specials list, kept as raw values. It has its own
             * level_name, separate from SchoolInfoBean.level_name.
             */
            public static class SpecialsBean {

                private String special_name;
                private String special_detail;
                /**
                 * probability is text and probability_num is a number; both are stored as given
                 * and nothing here derives one from the other.
                 */
                private String probability;
                private String probability_msg;
                private int probability_num;
                private String level_name;
                /**
                 * Text, not a number, so any value is carried through unchanged.
                 */
                private String limit_year;

                /**
                 * Example: special_name A, probability_num 80 and all else unset give
                 * SpecialsBean{special_name='A', special_detail='null', probability='null',
                 * probability_msg='null', probability_num=80, level_name='null',
                 * limit_year='null'}.
                 */
                @Override
                public String toString() {
                    return "SpecialsBean{" +
                            "special_name='" + special_name + '\'' +
                            ", special_detail='" + special_detail + '\'' +
                            ", probability='" + probability + '\'' +
                            ", probability_msg='" + probability_msg + '\'' +
                            ", probability_num=" + probability_num +
                            ", level_name='" + level_name + '\'' +
                            ", limit_year='" + limit_year + '\'' +
                            '}';
                }

                public String getSpecial_name() {
                    return special_name;
                }

                public void setSpecial_name(String special_name) {
                    this.special_name = special_name;
                }

                public String getSpecial_detail() {
                    return special_detail;
                }

                public void setSpecial_detail(String special_detail) {
                    this.special_detail = special_detail;
                }

                public String getProbability() {
                    return probability;
                }

                public void setProbability(String probability) {
                    this.probability = probability;
                }

                public String getProbability_msg() {
                    return probability_msg;
                }

                public void setProbability_msg(String probability_msg) {
                    this.probability_msg = probability_msg;
                }

                public int getProbability_num() {
                    return probability_num;
                }

                /**
                 * No range check, so any int, including a negative one, is accepted.
                 */
                public void setProbability_num(int probability_num) {
                    this.probability_num = probability_num;
                }

                public String getLevel_name() {
                    return level_name;
                }

                public void setLevel_name(String level_name) {
                    this.level_name = level_name;
                }

                public String getLimit_year() {
                    return limit_year;
                }

                public void setLimit_year(String limit_year) {
                    this.limit_year = limit_year;
                }
            }
        }
    }
}
