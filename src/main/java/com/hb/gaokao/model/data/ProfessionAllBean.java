/*
 * Describes one response holding two parallel shapes of the same four-String record: special_code,
 * limit_year, special_name and degree_type. The data branch fixes its layout in types: DataBean
 * has a single field 农学 of type AgricultureBean, which holds seven lists, each of its own nested
 * class with those four fields. The structuredData branch is generic instead: StructuredDataBean
 * and SpecialSubBeanX each pair a special_name with a list of the next level, ending in
 * SpecialSubBean leaves. None of the classes here implements Serializable, and all values come in
 * through setters with no checks.
 */
package com.hb.gaokao.model.data;

import java.util.List;

/**
 * The implicit constructor leaves code at 0 and msg, data and structuredData null; either branch
 * can be null while the other is set.
 */
public class ProfessionAllBean {

    private int code;
    private String msg;
    private DataBean data;
    /**
     * structuredData is independent of data: nothing here derives one from the other or keeps
     * their records in step.
     */
    private StructuredDataBean structuredData;

    /**
     * DataBean has no toString override, so a set data prints as Object's class-name@hash text
     * rather than its fields, while structuredData prints its whole tree. A fresh bean prints
     * ProfessionAllBean{code=0, msg='null', data=null, structuredData=null}.
     */
    @Override
    public String toString() {
        return "ProfessionAllBean{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                ", structuredData=" + structuredData +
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

    public StructuredDataBean getStructuredData() {
        return structuredData;
    }

    public void setStructuredData(StructuredDataBean structuredData) {
        this.structuredData = structuredData;
    }

    /**
     * The single field uses a non-ASCII identifier, which Java allows. Its getter and setter
     * repeat that identifier after get and set, so renaming the field leaves the accessor names
     * behind unless they are renamed too.
     */
    public static class DataBean {

        private AgricultureBean 农学;

        public AgricultureBean get农学() {
            return 农学;
        }

        /**
         * The parameter name differs from the field, and the object passed in is stored itself,
         * not a copy.
         */
        public void set农学(AgricultureBean agricultureBean) {
            this.农学 = agricultureBean;
        }

        /**
         * Seven list fields, each typed to its own nested class, although all seven classes
         * declare the same four String fields. Because they are distinct types, a record from one
         * list cannot be put into another list without copying its fields into a new object.
         */
        public static class AgricultureBean {
            private List<PlantProductionBean> 植物生产类;
            private List<NatureConservationBean> 自然保护与环境生态类;
            private List<AnimalProductionBean> 动物生产类;
            private List<AnimalMedicineBean> 动物医学类;
            private List<ForestryBean> 林学类;
            private List<AquacultureBean> 水产类;
            private List<GrasslandBean> 草学类;

            /**
             * Getters in this class return the stored list itself, or null if its setter never
             * ran; no empty list is substituted.
             */
            public List<PlantProductionBean> get植物生产类() {
                return 植物生产类;
            }

            /**
             * Setters keep the caller's list by reference, so later changes to that list show
             * through the matching getter.
             */
            public void set植物生产类(List<PlantProductionBean> plantProductionBeans) {
                this.植物生产类 = plantProductionBeans;
            }

            public List<NatureConservationBean> get自然保护与环境生态类() {
                return 自然保护与环境生态类;
            }

            public void set自然保护与环境生态类(List<NatureConservationBean> natureConservationBeans) {
                this.自然保护与环境生态类 = natureConservationBeans;
            }

            public List<AnimalProductionBean> get动物生产类() {
                return 动物生产类;
            }

            public void set动物生产类(List<AnimalProductionBean> animalProductionBeans) {
                this.动物生产类 = animalProductionBeans;
            }

            public List<AnimalMedicineBean> get动物医学类() {
                return 动物医学类;
            }

            public void set动物医学类(List<AnimalMedicineBean> animalMedicineBeans) {
                this.动物医学类 = animalMedicineBeans;
            }

            public List<ForestryBean> get林学类() {
                return 林学类;
            }

            public void set林学类(List<ForestryBean> forestryBeans) {
                this.林学类 = forestryBeans;
            }

            public List<AquacultureBean> get水产类() {
                return 水产类;
            }

            public void set水产类(List<AquacultureBean> aquacultureBeans) {
                this.水产类 = aquacultureBeans;
            }

            public List<GrasslandBean> get草学类() {
                return 草学类;
            }

            public void set草学类(List<GrasslandBean> grasslandBeans) {
                this.草学类 = grasslandBeans;
            }

            /**
             * limit_year is a String like the other three fields, so any numeric use needs parsing
             * by the caller. With no toString override, printing an instance gives Object's
             * default text.
             */
            public static class AquacultureBean {

                private String special_code;
                private String limit_year;
                private String special_name;
                private String degree_type;

                public String getSpecial_code() {
                    return special_code;
                }

                public void setSpecial_code(String special_code) {
                    this.special_code = special_code;
                }

                public String getLimit_year() {
                    return limit_year;
                }

                public void setLimit_year(String limit_year) {
                    this.limit_year = limit_year;
                }

                public String getSpecial_name() {
                    return special_name;
                }

                public void setSpecial_name(String special_name) {
                    this.special_name = special_name;
                }

                public String getDegree_type() {
                    return degree_type;
                }

                public void setDegree_type(String degree_type) {
                    this.degree_type = degree_type;
                }
            }

            /**
             * Same four fields as AquacultureBean, declared separately, so a field added to one of
             * the seven record classes is not added to the others.
             */
            public static class ForestryBean {

                private String special_code;
                private String limit_year;
                private String special_name;
                private String degree_type;

                public String getSpecial_code() {
                    return special_code;
                }

                public void setSpecial_code(String special_code) {
                    this.special_code = special_code;
                }

                public String getLimit_year() {
                    return limit_year;
                }

                public void setLimit_year(String limit_year) {
                    this.limit_year = limit_year;
                }

                public String getSpecial_name() {
                    return special_name;
                }

                public void setSpecial_name(String special_name) {
                    this.special_name = special_name;
                }

                public String getDegree_type() {
                    return degree_type;
                }

                public void setDegree_type(String degree_type) {
                    this.degree_type = degree_type;
                }
            }

            /**
             * All four fields stay null until their setters run; the class has no constructor
             * taking values.
             */
            public static class AnimalMedicineBean {

                private String special_code;
                private String limit_year;
                private String special_name;
                private String degree_type;

                public String getSpecial_code() {
                    return special_code;
                }

                public void setSpecial_code(String special_code) {
                    this.special_code = special_code;
                }

                public String getLimit_year() {
                    return limit_year;
                }

                public void setLimit_year(String limit_year) {
                    this.limit_year = limit_year;
                }

                public String getSpecial_name() {
                    return special_name;
                }

                public void setSpecial_name(String special_name) {
                    this.special_name = special_name;
                }

                public String getDegree_type() {
                    return degree_type;
                }

                public void setDegree_type(String degree_type) {
                    this.degree_type = degree_type;
                }
            }

            /**
             * Field for field this matches SpecialSubBean under structuredData, but the two are
             * unrelated types and only SpecialSubBean overrides toString.
             */
            public static class AnimalProductionBean {

                private String special_code;
                private String limit_year;
                private String special_name;
                private String degree_type;

                public String getSpecial_code() {
                    return special_code;
                }

                public void setSpecial_code(String special_code) {
                    this.special_code = special_code;
                }

                public String getLimit_year() {
                    return limit_year;
                }

                public void setLimit_year(String limit_year) {
                    this.limit_year = limit_year;
                }

                public String getSpecial_name() {
                    return special_name;
                }

                public void setSpecial_name(String special_name) {
                    this.special_name = special_name;
                }

                public String getDegree_type() {
                    return degree_type;
                }

                public void setDegree_type(String degree_type) {
                    this.degree_type = degree_type;
                }
            }

            /**
             * Setters here accept null and empty Strings alike; no field is required.
             */
            public static class NatureConservationBean {

                private String special_code;
                private String limit_year;
                private String special_name;
                private String degree_type;

                public String getSpecial_code() {
                    return special_code;
                }

                public void setSpecial_code(String special_code) {
                    this.special_code = special_code;
                }

                public String getLimit_year() {
                    return limit_year;
                }

                public void setLimit_year(String limit_year) {
                    this.limit_year = limit_year;
                }

                public String getSpecial_name() {
                    return special_name;
                }

                public void setSpecial_name(String special_name) {
                    this.special_name = special_name;
                }

                public String getDegree_type() {
                    return degree_type;
                }

                public void setDegree_type(String degree_type) {
                    this.degree_type = degree_type;
                }
            }

            public static class GrasslandBean {

                private String special_code;
                private String limit_year;
                private String special_name;
                private String degree_type;

                public String getSpecial_code() {
                    return special_code;
                }

                public void setSpecial_code(String special_code) {
                    this.special_code = special_code;
                }

                public String getLimit_year() {
                    return limit_year;
                }

                public void setLimit_year(String limit_year) {
                    this.limit_year = limit_year;
                }

                public String getSpecial_name() {
                    return special_name;
                }

                public void setSpecial_name(String special_name) {
                    this.special_name = special_name;
                }

                public String getDegree_type() {
                    return degree_type;
                }

                public void setDegree_type(String degree_type) {
                    this.degree_type = degree_type;
                }
            }

            /**
             * Like the other six record classes, this one defines no equals or hashCode. Two
             * instances with equal fields are therefore still different keys in a set or map.
             */
            public static class PlantProductionBean {

                private String special_code;
                private String limit_year;
                private String special_name;
                private String degree_type;

                public String getSpecial_code() {
                    return special_code;
                }

                public void setSpecial_code(String special_code) {
                    this.special_code = special_code;
                }

                public String getLimit_year() {
                    return limit_year;
                }

                public void setLimit_year(String limit_year) {
                    this.limit_year = limit_year;
                }

                public String getSpecial_name() {
                    return special_name;
                }

                public void setSpecial_name(String special_name) {
                    this.special_name = special_name;
                }

                public String getDegree_type() {
                    return degree_type;
                }

                public void setDegree_type(String degree_type) {
                    this.degree_type = degree_type;
                }
            }
        }
    }

    /**
     * Root of a tree three levels deep. A leaf is reached as
     * getSpecial_sub().get(i).getSpecial_sub().get(j), which throws NullPointerException if either
     * list is null and IndexOutOfBoundsException if an index is out of range.
     */
    public static class StructuredDataBean {

        private String special_name;
        private List<SpecialSubBeanX> special_sub;

        /**
         * Each list prints through its own toString, which calls the element toString methods
         * overridden below, so the whole tree appears. With ArrayLists, a root A holding child B
         * with one all-null leaf prints StructuredDataBean{special_name='A',
         * special_sub=[SpecialSubBeanX{special_name='B',
         * special_sub=[SpecialSubBean{special_code='null', limit_year='null', special_name='null',
         * degree_type='null'}]}]}.
         */
        @Override
        public String toString() {
            return "StructuredDataBean{" +
                    "special_name='" + special_name + '\'' +
                    ", special_sub=" + special_sub +
                    '}';
        }

        public String getSpecial_name() {
            return special_name;
        }

        public void setSpecial_name(String special_name) {
            this.special_name = special_name;
        }

        public List<SpecialSubBeanX> getSpecial_sub() {
            return special_sub;
        }

        public void setSpecial_sub(List<SpecialSubBeanX> special_sub) {
            this.special_sub = special_sub;
        }

        /**
         * Same field names as its parent, but special_sub here holds SpecialSubBean leaves rather
         * than further SpecialSubBeanX nodes, so the types fix the depth at three.
         */
        public static class SpecialSubBeanX {

            private String special_name;
            private List<SpecialSubBean> special_sub;

            @Override
            public String toString() {
                return "SpecialSubBeanX{" +
                        "special_name='" + special_name + '\'' +
                        ", special_sub=" + special_sub +
                        '}';
            }

            public String getSpecial_name() {
                return special_name;
            }

            public void setSpecial_name(String special_name) {
                this.special_name = special_name;
            }

            public List<SpecialSubBean> getSpecial_sub() {
                return special_sub;
            }

            public void setSpecial_sub(List<SpecialSubBean> special_sub) {
                this.special_sub = special_sub;
            }

            /**
             * Leaf of the tree; it holds no list, so any walk over structuredData stops here.
             */
            public static class SpecialSubBean {

                private String special_code;
                private String limit_year;
                private String special_name;
                private String degree_type;

                /**
                 * All four fields are quoted, so a null field prints as 'null' and cannot be told
                 * apart from a field that holds the text null.
                 */
                @Override
                public String toString() {
                    return "SpecialSubBean{" +
                            "special_code='" + special_code + '\'' +
                            ", limit_year='" + limit_year + '\'' +
                            ", special_name='" + special_name + '\'' +
                            ", degree_type='" + degree_type + '\'' +
                            '}';
                }

                public String getSpecial_code() {
                    return special_code;
                }

                public void setSpecial_code(String special_code) {
                    this.special_code = special_code;
                }

                /**
                 * Returns limit_year as the stored String, with no numeric conversion.
                 */
                public String getLimit_year() {
                    return limit_year;
                }

                public void setLimit_year(String limit_year) {
                    this.limit_year = limit_year;
                }

                public String getSpecial_name() {
                    return special_name;
                }

                public void setSpecial_name(String special_name) {
                    this.special_name = special_name;
                }

                public String getDegree_type() {
                    return degree_type;
                }

                public void setDegree_type(String degree_type) {
                    this.degree_type = degree_type;
                }
            }
        }
    }
}
