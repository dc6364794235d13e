/*
 * Holds one parsed reply as a tree of plain objects: a top level with an int code, a msg string
 * and a data node. Under data sits a single 农学 node, which carries seven lists of entries. Each
 * entry type stores the same four strings (special_code, special_name, degree_type and
 * limit_year), each with a getter and a setter. Nothing computes or checks anything: every getter
 * returns the stored reference and every setter overwrites it, so callers share the lists with the
 * bean. Fields keep Java defaults until set, which is 0 for code and null for every reference,
 * including any list that was never filled.
 */
package com.hb.gaokao.model.data;

import java.util.List;

/**
 * Top-level envelope. Callers reach entries through getData(), then get农学(), then one list getter,
 * and each step can yield null, so every level needs a null check before going deeper. No class in
 * this tree overrides toString, so printing any of them shows only Object's default class-and-hash
 * form.
 */
public class ProfessionBean {

    /**
     * Primitive int, so it can never be null; before setCode runs it reads 0, which a caller
     * cannot tell apart from a 0 that was actually set.
     */
    private int code;
    private String msg;
    /**
     * Null until setData is called; getData hands back this same object, so edits made through it
     * change this bean.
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
     * Holds exactly one child, the 农学 node; there is no field for any other key under data.
     */
    public static class DataBean {
        // Field name matches the JSON key
        private AgricultureBean 农学;

        public AgricultureBean get农学() {
            return 农学;
        }

        /**
         * The parameter is named agriculture but is stored in 农学 as given, with no copy or check,
         * so passing null clears the node.
         */
        public void set农学(AgricultureBean agriculture) {
            this.农学 = agriculture;
        }

        /**
         * Seven lists, one per category key, each typed to its own nested class. The nested
         * classes share no common supertype, so code that handles entries from several categories
         * must deal with each list type separately even though their fields match.
         */
        public static class AgricultureBean {
            // Field names match the JSON keys
            private List<PlantProductionBean> 植物生产类;
            private List<AnimalProductionBean> 动物生产类;
            private List<ForestryBean> 林学类;
            private List<AquacultureBean> 水产类;
            private List<NatureConservationBean> 自然保护与环境生态类;
            private List<GrasslandBean> 草学类;

            /**
             * Returns the stored list itself, not a copy, so adding or removing items through it
             * alters this bean; the same holds for every list getter in this class.
             */
            public List<PlantProductionBean> get植物生产类() {
                return 植物生产类;
            }

            /**
             * Keeps the caller's list reference, so later changes the caller makes to that list
             * show through get植物生产类.
             */
            public void set植物生产类(List<PlantProductionBean> plant_production) {
                this.植物生产类 = plant_production;
            }

            public List<NatureConservationBean> get自然保护与环境生态类() {
                return 自然保护与环境生态类;
            }

            public void set自然保护与环境生态类(List<NatureConservationBean> nature_conservation) {
                this.自然保护与环境生态类 = nature_conservation;
            }

            /**
             * Declared among the accessors rather than with the other six lists; Java gives no
             * meaning to where a field sits, so it behaves like them and is null until set.
             */
            private List<AnimalMedicineBean> 动物医学类;

            public List<AnimalProductionBean> get动物生产类() {
                return 动物生产类;
            }

            public void set动物生产类(List<AnimalProductionBean> animal_production) {
                this.动物生产类 = animal_production;
            }

            public List<AnimalMedicineBean> get动物医学类() {
                return 动物医学类;
            }

            public void set动物医学类(List<AnimalMedicineBean> animal_medicine) {
                this.动物医学类 = animal_medicine;
            }

            public List<ForestryBean> get林学类() {
                return 林学类;
            }

            public void set林学类(List<ForestryBean> forestry) {
                this.林学类 = forestry;
            }

            public List<AquacultureBean> get水产类() {
                return 水产类;
            }

            public void set水产类(List<AquacultureBean> aquaculture) {
                this.水产类 = aquaculture;
            }

            public List<GrasslandBean> get草学类() {
                return 草学类;
            }

            public void set草学类(List<GrasslandBean> grassland) {
                this.草学类 = grassland;
            }

            /**
             * Entry type for the 草学类 list. Like the six other entry types it carries four strings
             * and no logic, and an edit to this type's fields does not reach the others.
             */
            public static class GrasslandBean {

                private String special_code;
                private String special_name;
                private String degree_type;
                /**
                 * Kept as a String, not a number, so any arithmetic on it needs a parse by the
                 * caller, for example Integer.parseInt, which throws NumberFormatException for
                 * text that is not an integer.
                 */
                private String limit_year;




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
             * Entry type for the 水产类 list, field for field the same as GrasslandBean but a
             * separate class, so an instance of one cannot be assigned to the other without
             * copying each field.
             */
            public static class AquacultureBean {

                private String special_code;
                private String special_name;
                private String degree_type;
                private String limit_year;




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
             * Entry type for the 林学类 list; its four string fields stay null until their setters
             * run.
             */
            public static class ForestryBean {

                private String special_code;
                private String special_name;
                private String degree_type;
                private String limit_year;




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
             * Entry type for the 动物医学类 list, whose field in AgricultureBean is the one declared
             * apart from the other six.
             */
            public static class AnimalMedicineBean {

                private String special_code;
                private String special_name;
                private String degree_type;
                private String limit_year;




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
             * Entry type for the 动物生产类 list. special_code is a String here, as in every entry
             * type, so leading zeros in it are kept and comparing two codes needs equals rather
             * than ==.
             */
            public static class AnimalProductionBean {

                private String special_code;
                private String special_name;
                private String degree_type;
                private String limit_year;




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
             * Entry type for the 自然保护与环境生态类 list; its setter in AgricultureBean takes a parameter
             * named nature_conservation and stores that list unchanged.
             */
            public static class NatureConservationBean {

                private String special_code;
                private String special_name;
                private String degree_type;
                private String limit_year;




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
             * Entry type for the 植物生产类 list, with the same four nullable strings and plain
             * accessors as the other entry types.
             */
            public static class PlantProductionBean {

                private String special_code;
                private String special_name;
                private String degree_type;
                private String limit_year;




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
}
