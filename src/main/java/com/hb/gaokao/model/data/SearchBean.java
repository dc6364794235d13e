/*
 * Holds a search reply as nested plain objects: code, msg, and a data node that splits into a
 * schools part and a specials part. Each part pairs an int count with a list of entries. School
 * entries carry a long record of ints, strings and two string lists, while special entries carry
 * only a name and two level fields. Every class overrides toString to print all its fields and
 * nests its children's toString output, so logging the top object dumps the whole tree. Getters
 * return, and setters store, the very references given, and fields hold Java defaults (0 or null)
 * until set.
 */
package com.hb.gaokao.model.data;

import java.util.List;

/**
 * Top-level type. Its toString is declared before the fields it reads, which Java allows because
 * instance fields are visible anywhere in the class body.
 */
public class SearchBean {

    /**
     * String concatenation prints a null msg as 'null' inside the quotes, so a null msg and the
     * text "null" look the same. For code 0, msg "ok" and data unset, the result is
     * SearchBean{code=0, msg='ok', data=null}.
     */
    @Override
    public String toString() {
        return "SearchBean{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Primitive, so it reads 0 until setCode runs.
     */
    private int code;
    private String msg;
    /**
     * Null until setData runs; getData returns this same object, so edits made through it change
     * this bean.
     */
    private DataBean data;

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
     * Groups the two result sets. schools and specials are set independently, so either may be
     * null while the other is filled.
     */
    public static class DataBean {
        /**
         * Prints each part through its own toString; with both unset the result is
         * DataBean{schools=null, specials=null}.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "schools=" + schools +
                    ", specials=" + specials +
                    '}';
        }

        private SchoolsBean schools;
        private SpecialsBean specials;

        public SchoolsBean getSchools() {
            return schools;
        }

        public void setSchools(SchoolsBean schools) {
            this.schools = schools;
        }

        public SpecialsBean getSpecials() {
            return specials;
        }

        public void setSpecials(SpecialsBean specials) {
            this.specials = specials;
        }

        /**
         * count and lists are stored separately and nothing ties them together. count is not
         * derived from lists.size(), so code that pages or sizes by count must not assume it
         * matches the list's length.
         */
        public static class SchoolsBean {
            /**
             * The list part uses the list's own toString, which for standard Java lists prints
             * each element's toString between brackets, as in lists=[ListsBean{...},
             * ListsBean{...}]; a null list prints as lists=null.
             */
            @Override
            public String toString() {
                return "SchoolsBean{" +
                        "count=" + count +
                        ", lists=" + lists +
                        '}';
            }

            private int count;
            private List<ListsBean> lists;

            public int getCount() {
                return count;
            }

            /**
             * Accepts any int, negative included; nothing checks it against lists.
             */
            public void setCount(int count) {
                this.count = count;
            }

            /**
             * Returns the stored list itself, so callers that add or remove items change this
             * bean's contents.
             */
            public List<ListsBean> getLists() {
                return lists;
            }

            public void setLists(List<ListsBean> lists) {
                this.lists = lists;
            }

            /**
             * One school record of 34 fields. The toString override names every one of them, so a
             * field added here also needs a matching line in toString, or it will be missing from
             * log output.
             */
            public static class ListsBean {
                /**
                 * String fields are quoted and ints are not: school_name "A" and is_985 1 print as
                 * school_name='A', is_985=1. The two List<String> fields print unquoted in bracket
                 * form, such as subject_name=[x, y].
                 */
                @Override
                public String toString() {
                    return "ListsBean{" +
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
                            ", edu_level_name='" + edu_level_name + '\'' +
                            ", subject_name=" + subject_name +
                            ", school_pics=" + school_pics +
                            '}';
                }

                /**
                 * id and school_id are separate ints, and nothing here links one to the other.
                 */
                private int id;
                private int school_id;
                private String school_name;
                private String province_name;
                private String city_name;
                private String town_name;
                /**
                 * The four is_ fields are ints, not booleans, so tests on them compare numbers,
                 * and nothing here limits their range.
                 */
                private int is_985;
                private int is_211;
                private int is_df;
                private int is_other;
                private String belong;
                /**
                 * create_date, created_at and updated_at are plain strings with no date parsing
                 * here, so sorting them with compareTo gives text order, not time order.
                 */
                private String create_date;
                /**
                 * num_library is a String while the num_ fields after it are ints, so it cannot be
                 * summed or compared with them without parsing.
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
                 * edu_level holds an int and edu_level_name holds a string; neither is derived
                 * from the other here, so the two can disagree.
                 */
                private int edu_level;
                private String school_logo;
                /**
                 * An int, so a rank that was never set and a rank of 0 both read 0.
                 */
                private int school_rank;
                private String school_url;
                private String school_phone;
                private String email;
                private String school_synopsis;
                private String created_at;
                private String updated_at;
                private String edu_level_name;
                /**
                 * Both string lists are null until set, and their setters keep the caller's list,
                 * so later changes to that list show here.
                 */
                private List<String> subject_name;
                private List<String> school_pics;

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

                public String getEdu_level_name() {
                    return edu_level_name;
                }

                public void setEdu_level_name(String edu_level_name) {
                    this.edu_level_name = edu_level_name;
                }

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
        }

        /**
         * Same count-plus-lists shape as SchoolsBean but with its own entry type ListsBeanX; as
         * there, count is stored on its own and never checked against the list.
         */
        public static class SpecialsBean {

            private int count;
            private List<ListsBeanX> lists;

            /**
             * Declared after the fields here, unlike the other classes, but with the same output
             * form, for example SpecialsBean{count=2, lists=[...]}.
             */
            @Override
            public String toString() {
                return "SpecialsBean{" +
                        "count=" + count +
                        ", lists=" + lists +
                        '}';
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public List<ListsBeanX> getLists() {
                return lists;
            }

            public void setLists(List<ListsBeanX> lists) {
                this.lists = lists;
            }

            /**
             * A three-field entry. It shares edu_level and edu_level_name with ListsBean but is a
             * separate class, so one cannot stand in for the other.
             */
            public static class ListsBeanX {
                /**
                 * With special_name "x", edu_level 1 and edu_level_name unset, this prints
                 * ListsBeanX{special_name='x', edu_level=1, edu_level_name='null'}.
                 */
                @Override
                public String toString() {
                    return "ListsBeanX{" +
                            "special_name='" + special_name + '\'' +
                            ", edu_level=" + edu_level +
                            ", edu_level_name='" + edu_level_name + '\'' +
                            '}';
                }

                private String special_name;
                private int edu_level;
                private String edu_level_name;

                public String getSpecial_name() {
                    return special_name;
                }

                public void setSpecial_name(String special_name) {
                    this.special_name = special_name;
                }

                /**
                 * Primitive int, so an entry whose level was never set reads 0.
                 */
                public int getEdu_level() {
                    return edu_level;
                }

                public void setEdu_level(int edu_level) {
                    this.edu_level = edu_level;
                }

                public String getEdu_level_name() {
                    return edu_level_name;
                }

                public void setEdu_level_name(String edu_level_name) {
                    this.edu_level_name = edu_level_name;
                }
            }
        }
    }
}
