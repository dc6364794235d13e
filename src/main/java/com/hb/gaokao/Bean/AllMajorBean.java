/*
 * Holds one response as a tree of plain Serializable objects: a top object with data, message and
 * status, where data carries two lists, ben and zhuan, whose nodes can each hold a majors list of
 * deeper nodes, ending at a leaf level with no list. No class here does work beyond storing and
 * returning fields, so whoever fills the tree sets fields through the setters, and callers then
 * walk it top-down through the getters. Every level shares the same eleven scalar fields, but the
 * upper levels type degree, femaleRatio, learnYear and maleRatio as Object while the leaves type
 * them as String or int.
 */
package com.hb.gaokao.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * Top of the tree. All three fields start null on a new instance and stay so until a setter runs,
 * so readers must check getData before descending. It implements Serializable and declares no
 * serialVersionUID, so the runtime derives one from the class shape. Adding or changing a field in
 * this class or any nested one can therefore stop older serialized copies from reading back.
 */
public class AllMajorBean implements Serializable {

    /**
     * Null when unset; every list in the tree hangs below this one reference.
     */
    private DataBean data;
    private String message;
    /**
     * message and status are plain strings kept as given; nothing here reads or checks their
     * values.
     */
    private String status;

    /**
     * Returns the stored reference itself, not a copy, so changes a caller makes to the DataBean
     * or its lists show up in this object too.
     */
    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Static nested, so a DataBean can be created without an AllMajorBean instance; it only groups
     * the two top-level lists.
     */
    public static class DataBean implements Serializable {
        /**
         * Nodes under ben use BenBean.MajorsBean for their children, and that chain ends in
         * Majors3Bean.
         */
        private List<BenBean> ben;
        /**
         * Nodes under zhuan use a separate ZhuanBean.MajorsBean, ending in Majors2Bean. The two
         * MajorsBean classes share a simple name, so code outside must qualify which one it means.
         */
        private List<ZhuanBean> zhuan;

        /**
         * May return null or an empty list. Both mean there are no ben nodes to walk, but only
         * null throws when iterated.
         */
        public List<BenBean> getBen() {
            return ben;
        }

        public List<ZhuanBean> getZhuan() {
            return zhuan;
        }

        /**
         * Keeps the caller's list rather than a copy, so adding to that list afterwards adds to
         * this DataBean.
         */
        public void setBen(List<BenBean> ben) {
            this.ben = ben;
        }

        public void setZhuan(List<ZhuanBean> zhuan) {
            this.zhuan = zhuan;
        }

        /**
         * Node of the ben list; its fields mirror those of its children. A whole branch is reached
         * by iterating getMajors, then each child's getMajors.
         */
        public static class BenBean implements Serializable{

            /**
             * Stored as given; nothing here checks it against the size of majors, so it can
             * disagree with the list that is actually present.
             */
            private int childCount;
            private String code;
            /**
             * Typed as Object, so whatever fills it decides the runtime class, and a caller must
             * test with instanceof before casting. For Java serialization the held value must
             * itself be Serializable, or writing the tree fails with NotSerializableException.
             */
            private Object degree;
            private String eduLevel;
            private Object femaleRatio;
            /**
             * Primitive int, so an unset id reads as 0 rather than null, and that cannot be told
             * apart from a real id of zero.
             */
            private int id;
            private Object learnYear;
            /**
             * Stored as an int; nothing here relates it to the node's actual depth in the tree.
             */
            private int level;
            private Object maleRatio;
            private String name;
            /**
             * Only a stored number. Nothing in this class ties it to the id of the enclosing node,
             * so the nesting of lists is the only parent-child link the code itself keeps.
             */
            private int parent_id;
            /**
             * Second level of the tree; null when this node was filled without children.
             */
            private List<MajorsBean> majors;


            public int getChildCount() {
                return childCount;
            }

            public String getCode() {
                return code;
            }

            public Object getDegree() {
                return degree;
            }

            public String getEduLevel() {
                return eduLevel;
            }

            public Object getFemaleRatio() {
                return femaleRatio;
            }

            public int getId() {
                return id;
            }

            public Object getLearnYear() {
                return learnYear;
            }

            public int getLevel() {
                return level;
            }

            public Object getMaleRatio() {
                return maleRatio;
            }

            public String getName() {
                return name;
            }

            /**
             * The underscore in the method name makes the bean property parent_id, matching the
             * field, rather than parentId.
             */
            public int getParent_id() {
                return parent_id;
            }

            /**
             * Returns the held list itself, so a caller can add children to this node through it.
             */
            public List<MajorsBean> getMajors() {
                return majors;
            }

            public void setChildCount(int childCount) {
                this.childCount = childCount;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setDegree(Object degree) {
                this.degree = degree;
            }

            public void setEduLevel(String eduLevel) {
                this.eduLevel = eduLevel;
            }

            public void setFemaleRatio(Object femaleRatio) {
                this.femaleRatio = femaleRatio;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLearnYear(Object learnYear) {
                this.learnYear = learnYear;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public void setMaleRatio(Object maleRatio) {
                this.maleRatio = maleRatio;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setParent_id(int parent_id) {
                this.parent_id = parent_id;
            }

            /**
             * Replaces the whole child list in one step; the old list is neither merged nor
             * cleared.
             */
            public void setMajors(List<MajorsBean> majors) {
                this.majors = majors;
            }

            /**
             * Middle level under ben, with the same scalar fields as BenBean and its own list of
             * leaf nodes. Being static, it is built without any BenBean instance. It is a distinct
             * type from ZhuanBean.MajorsBean despite the shared name.
             */
            public static class MajorsBean implements Serializable{

                private int childCount;
                private String code;
                private Object degree;
                private String eduLevel;
                private Object femaleRatio;
                private int id;
                private Object learnYear;
                private int level;
                private Object maleRatio;
                private String name;
                private int parent_id;
                /**
                 * Points at the leaf type Majors3Bean, whose nodes have no further list, so the
                 * ben branch goes at most three levels deep below DataBean.
                 */
                private List<Majors3Bean> majors;

                public int getChildCount() {
                    return childCount;
                }

                public String getCode() {
                    return code;
                }

                public Object getDegree() {
                    return degree;
                }

                public String getEduLevel() {
                    return eduLevel;
                }

                public Object getFemaleRatio() {
                    return femaleRatio;
                }

                public int getId() {
                    return id;
                }

                public Object getLearnYear() {
                    return learnYear;
                }

                public int getLevel() {
                    return level;
                }

                public Object getMaleRatio() {
                    return maleRatio;
                }

                public String getName() {
                    return name;
                }

                public int getParent_id() {
                    return parent_id;
                }

                /**
                 * Returns the held list directly. Callers walking the leaves must handle null here
                 * separately from any null check on the parent's list.
                 */
                public List<Majors3Bean> getMajors() {
                    return majors;
                }

                public void setChildCount(int childCount) {
                    this.childCount = childCount;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public void setDegree(Object degree) {
                    this.degree = degree;
                }

                public void setEduLevel(String eduLevel) {
                    this.eduLevel = eduLevel;
                }

                public void setFemaleRatio(Object femaleRatio) {
                    this.femaleRatio = femaleRatio;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setLearnYear(Object learnYear) {
                    this.learnYear = learnYear;
                }

                public void setLevel(int level) {
                    this.level = level;
                }

                public void setMaleRatio(Object maleRatio) {
                    this.maleRatio = maleRatio;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setParent_id(int parent_id) {
                    this.parent_id = parent_id;
                }

                public void setMajors(List<Majors3Bean> majors) {
                    this.majors = majors;
                }

                /**
                 * Leaf under ben; it has no majors field, so walking stops here.
                 */
                public static class Majors3Bean implements Serializable{

                    private int childCount;
                    private String code;
                    /**
                     * Unlike the Object-typed fields on the levels above, degree and learnYear are
                     * Strings here. Values moved between levels therefore need conversion rather
                     * than plain assignment.
                     */
                    private String degree;
                    private String eduLevel;
                    /**
                     * femaleRatio and maleRatio are ints here, so an unset ratio reads as 0 and a
                     * fractional value cannot be held; the upper levels keep these as Object
                     * instead.
                     */
                    private int femaleRatio;
                    private int id;
                    private String learnYear;
                    private int level;
                    private int maleRatio;
                    private String name;
                    private int parent_id;

                    public int getChildCount() {
                        return childCount;
                    }

                    public String getCode() {
                        return code;
                    }

                    public String getDegree() {
                        return degree;
                    }

                    public String getEduLevel() {
                        return eduLevel;
                    }

                    /**
                     * Returns the primitive, so no null check is needed, unlike getFemaleRatio on
                     * the upper levels, which returns null when unset.
                     */
                    public int getFemaleRatio() {
                        return femaleRatio;
                    }

                    public int getId() {
                        return id;
                    }

                    public String getLearnYear() {
                        return learnYear;
                    }

                    public int getLevel() {
                        return level;
                    }

                    public int getMaleRatio() {
                        return maleRatio;
                    }

                    public String getName() {
                        return name;
                    }

                    public int getParent_id() {
                        return parent_id;
                    }

                    public void setChildCount(int childCount) {
                        this.childCount = childCount;
                    }

                    public void setCode(String code) {
                        this.code = code;
                    }

                    public void setDegree(String degree) {
                        this.degree = degree;
                    }

                    public void setEduLevel(String eduLevel) {
                        this.eduLevel = eduLevel;
                    }

                    public void setFemaleRatio(int femaleRatio) {
                        this.femaleRatio = femaleRatio;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public void setLearnYear(String learnYear) {
                        this.learnYear = learnYear;
                    }

                    public void setLevel(int level) {
                        this.level = level;
                    }

                    public void setMaleRatio(int maleRatio) {
                        this.maleRatio = maleRatio;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public void setParent_id(int parent_id) {
                        this.parent_id = parent_id;
                    }
                }
            }
        }

        /**
         * Node of the zhuan list, with the same shape as BenBean field for field. Its children are
         * ZhuanBean.MajorsBean, though, so code written for one branch cannot take nodes of the
         * other without conversion.
         */
        public static class ZhuanBean implements Serializable {

            private int childCount;
            private String code;
            private Object degree;
            private String eduLevel;
            private Object femaleRatio;
            private int id;
            private Object learnYear;
            private int level;
            private Object maleRatio;
            private String name;
            private int parent_id;
            /**
             * Resolves to ZhuanBean.MajorsBean, the class declared inside this one, not
             * BenBean.MajorsBean.
             */
            private List<MajorsBean> majors;

            public int getChildCount() {
                return childCount;
            }

            public String getCode() {
                return code;
            }

            public Object getDegree() {
                return degree;
            }

            public String getEduLevel() {
                return eduLevel;
            }

            public Object getFemaleRatio() {
                return femaleRatio;
            }

            public int getId() {
                return id;
            }

            public Object getLearnYear() {
                return learnYear;
            }

            public int getLevel() {
                return level;
            }

            public Object getMaleRatio() {
                return maleRatio;
            }

            public String getName() {
                return name;
            }

            public int getParent_id() {
                return parent_id;
            }

            /**
             * Null until setMajors runs; no default list is created.
             */
            public List<MajorsBean> getMajors() {
                return majors;
            }

            public void setChildCount(int childCount) {
                this.childCount = childCount;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setDegree(Object degree) {
                this.degree = degree;
            }

            public void setEduLevel(String eduLevel) {
                this.eduLevel = eduLevel;
            }

            public void setFemaleRatio(Object femaleRatio) {
                this.femaleRatio = femaleRatio;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLearnYear(Object learnYear) {
                this.learnYear = learnYear;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public void setMaleRatio(Object maleRatio) {
                this.maleRatio = maleRatio;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setParent_id(int parent_id) {
                this.parent_id = parent_id;
            }

            public void setMajors(List<MajorsBean> majors) {
                this.majors = majors;
            }

            /**
             * Middle level under zhuan, mirroring BenBean.MajorsBean except that its children are
             * Majors2Bean.
             */
            public static class MajorsBean implements Serializable{

                private int childCount;
                private String code;
                private Object degree;
                private String eduLevel;
                private Object femaleRatio;
                private int id;
                private Object learnYear;
                private int level;
                private Object maleRatio;
                private String name;
                private int parent_id;
                /**
                 * Leaf list of the zhuan branch; like the other majors lists, it is kept by
                 * reference and may be null.
                 */
                private List<Majors2Bean> majors;

                public int getChildCount() {
                    return childCount;
                }

                public String getCode() {
                    return code;
                }

                public Object getDegree() {
                    return degree;
                }

                public String getEduLevel() {
                    return eduLevel;
                }

                public Object getFemaleRatio() {
                    return femaleRatio;
                }

                public int getId() {
                    return id;
                }

                public Object getLearnYear() {
                    return learnYear;
                }

                public int getLevel() {
                    return level;
                }

                public Object getMaleRatio() {
                    return maleRatio;
                }

                public String getName() {
                    return name;
                }

                public int getParent_id() {
                    return parent_id;
                }

                public List<Majors2Bean> getMajors() {
                    return majors;
                }

                public void setChildCount(int childCount) {
                    this.childCount = childCount;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public void setDegree(Object degree) {
                    this.degree = degree;
                }

                public void setEduLevel(String eduLevel) {
                    this.eduLevel = eduLevel;
                }

                public void setFemaleRatio(Object femaleRatio) {
                    this.femaleRatio = femaleRatio;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setLearnYear(Object learnYear) {
                    this.learnYear = learnYear;
                }

                public void setLevel(int level) {
                    this.level = level;
                }

                public void setMaleRatio(Object maleRatio) {
                    this.maleRatio = maleRatio;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setParent_id(int parent_id) {
                    this.parent_id = parent_id;
                }

                public void setMajors(List<Majors2Bean> majors) {
                    this.majors = majors;
                }

                /**
                 * Leaf under zhuan, with the same fields and types as Majors3Bean. The two are
                 * unrelated classes, so neither can be assigned to the other.
                 */
                public static class Majors2Bean implements Serializable{

                    private int childCount;
                    private String code;
                    private String degree;
                    private String eduLevel;
                    private int femaleRatio;
                    private int id;
                    private String learnYear;
                    private int level;
                    private int maleRatio;
                    private String name;
                    private int parent_id;

                    public int getChildCount() {
                        return childCount;
                    }

                    public String getCode() {
                        return code;
                    }

                    public String getDegree() {
                        return degree;
                    }

                    public String getEduLevel() {
                        return eduLevel;
                    }

                    public int getFemaleRatio() {
                        return femaleRatio;
                    }

                    public int getId() {
                        return id;
                    }

                    public String getLearnYear() {
                        return learnYear;
                    }

                    public int getLevel() {
                        return level;
                    }

                    public int getMaleRatio() {
                        return maleRatio;
                    }

                    public String getName() {
                        return name;
                    }

                    public int getParent_id() {
                        return parent_id;
                    }

                    public void setChildCount(int childCount) {
                        this.childCount = childCount;
                    }

                    public void setCode(String code) {
                        this.code = code;
                    }

                    public void setDegree(String degree) {
                        this.degree = degree;
                    }

                    public void setEduLevel(String eduLevel) {
                        this.eduLevel = eduLevel;
                    }

                    public void setFemaleRatio(int femaleRatio) {
                        this.femaleRatio = femaleRatio;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public void setLearnYear(String learnYear) {
                        this.learnYear = learnYear;
                    }

                    public void setLevel(int level) {
                        this.level = level;
                    }

                    public void setMaleRatio(int maleRatio) {
                        this.maleRatio = maleRatio;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    /**
                     * Like every setter in the tree, this only assigns; no range, sign or
                     * consistency with other nodes is enforced.
                     */
                    public void setParent_id(int parent_id) {
                        this.parent_id = parent_id;
                    }
                }
            }
        }
    }
}
