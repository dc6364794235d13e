/*
 * Holds a three-level object tree: a CollegeInfoBean with an int code, a String msg and a
 * DataBean, whose DataBean carries one SchoolInfoBean and an int is_followed. Every value enters
 * through the implicit no-argument constructor and the setters. Every getter returns the field as
 * stored, so nothing here validates, converts or derives data. All three classes implement
 * Serializable and override toString, and printing the outer object descends into the nested ones
 * through string concatenation. Until a setter runs, int fields read 0 and reference fields read
 * null.
 */
package com.hb.gaokao.model.data;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested classes, so Java computes one from each
 * class's structure. Adding, removing or retyping a field changes it, and bytes written by the
 * earlier shape then fail to deserialize.
 */
public class CollegeInfoBean implements Serializable {

    /**
     * Kept exactly as set, and no value of code changes how this class behaves. An unset code
     * reads as 0, which cannot be told apart from an explicit 0.
     */
    private int code;
    private String msg;
    /**
     * Null until setData runs, so a chain such as getData().getSchool_info().getSchool_name()
     * throws NullPointerException if either level was never set.
     */
    private DataBean data;

    /**
     * String fields are wrapped in single quotes and ints are not, and concatenating a null
     * reference yields the text null. A fresh bean therefore prints CollegeInfoBean{code=0,
     * msg='null', data=null}, and once data is set its own toString output appears in place of
     * null.
     */
    @Override
    public String toString() {
        return "CollegeInfoBean{" +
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
     * Static nested, so it can be created on its own without an enclosing CollegeInfoBean; it is
     * the only payload type the outer object refers to.
     */
    public static class DataBean implements Serializable {

        private SchoolInfoBean school_info;
        /**
         * An int rather than a boolean, so whatever integer is set is kept as is; nothing here
         * limits it to two values.
         */
        private int is_followed;

        /**
         * When school_info is non-null it is printed through SchoolInfoBean.toString, so one call
         * on the outer bean emits every school field in a single line.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "school_info=" + school_info +
                    ", is_followed=" + is_followed +
                    '}';
        }

        public SchoolInfoBean getSchool_info() {
            return school_info;
        }

        public void setSchool_info(SchoolInfoBean school_info) {
            this.school_info = school_info;
        }

        public int getIs_followed() {
            return is_followed;
        }

        public void setIs_followed(int is_followed) {
            this.is_followed = is_followed;
        }

        /**
         * Flat record of thirty-three fields: twelve ints, nineteen Strings and two List<String>
         * values. Each field has one getter and one setter that read or write it directly.
         */
        public static class SchoolInfoBean implements Serializable{

            /**
             * id and school_id are two separate ints; no code here keeps them equal or derives one
             * from the other.
             */
            private int id;
            private int school_id;
            private String school_name;
            private String province_name;
            private String city_name;
            private String town_name;
            /**
             * is_985, is_211, is_df and is_other are four independent ints. The class does not
             * require that only one be non-zero, or that any of them stay within 0 and 1.
             */
            private int is_985;
            private int is_211;
            private int is_df;
            private int is_other;
            private String belong;
            /**
             * create_date, created_at and updated_at are all Strings, so no date parsing or format
             * check happens. Comparing them orders text, not times.
             */
            private String create_date;
            /**
             * Unlike the num_ counts declared after it, num_library is a String, so it must be
             * parsed before any arithmetic with num_lab, num_subject, num_master or num_doctor.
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
             * edu_level is an int kept beside the String level_name. This class holds no mapping
             * between the two, so updating one leaves the other as it was.
             */
            private int edu_level;
            private String school_logo;
            /**
             * school_rank reads 0 when never set, so this class alone cannot tell 0 apart from a
             * missing rank.
             */
            private int school_rank;
            private String school_url;
            private String school_phone;
            private String email;
            private String school_synopsis;
            private String created_at;
            private String updated_at;
            /**
             * Both lists are null until set and are held by reference, not copied. For Java
             * serialization to succeed, the List object assigned must itself be serializable, as
             * ArrayList is.
             */
            private List<String> subject_name;
            private List<String> school_pics;

            /**
             * Fields print in declaration order: Strings quoted, ints and lists bare. Each list is
             * rendered by its own toString, and a null list prints as null.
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

            /**
             * The accessors below apply no checks or conversions: each getter returns the field
             * and each setter overwrites it, accepting null for Strings and lists.
             */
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
             * Returns the same list object the bean holds, so adding to it or removing from it
             * changes this bean and what toString prints.
             */
            public List<String> getSubject_name() {
                return subject_name;
            }

            /**
             * Keeps the caller's list itself; later edits the caller makes to that list are
             * visible through the getter.
             */
            public void setSubject_name(List<String> subject_name) {
                this.subject_name = subject_name;
            }

            public List<String> getSchool_pics() {
                return school_pics;
            }

            /**
             * Stores the given list as is, null included; getSchool_pics then returns that same
             * object.
             */
            public void setSchool_pics(List<String> school_pics) {
                this.school_pics = school_pics;
            }
        }
    }
}
