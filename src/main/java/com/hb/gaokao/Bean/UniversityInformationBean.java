/*
 * Holds one university's detail payload as a tree of plain mutable holders: the outer object keeps
 * a status and a message string beside a DataBean, which holds a single CollegeInfoBean plus four
 * lists of department majors, feature majors, key subjects and SylSubjectsBean entries. Every
 * class in the tree implements Serializable, so a whole instance can go through Java object
 * serialization as long as every list and nested value assigned at runtime is serializable too. No
 * method validates, copies or derives anything: each setter stores the reference it is given and
 * each getter hands that same reference back. Until set, fields stay null, the int fields stay 0
 * and both click flags stay false.
 */
package com.hb.gaokao.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * Neither this class nor any nested class declares a serialVersionUID, so the JVM derives one from
 * each class's structure. Adding, removing or renaming a field or method changes that value, and
 * previously serialized instances then fail to deserialize with InvalidClassException.
 */
public class UniversityInformationBean  implements Serializable{

    /**
     * Null until setData is called, so a chain such as getData().getCollegeInfo() throws
     * NullPointerException on a bean whose data was never set.
     */
    private DataBean data;
    private String message;
    /**
     * Kept as a String rather than a number or enum, so any comparison against it has to use
     * equals; == compares references and can miss equal text.
     */
    private String status;

    /**
     * Returns the stored reference, not a copy, so changes made through it are visible to every
     * other holder of this bean.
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

    /**
     * Replaces the whole section at once; the old DataBean is simply dropped, with nothing merged
     * from it.
     */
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
     * The five sections are independent fields, so any one of them can be null or empty while the
     * others are filled; readers need a separate null check for each.
     */
    public static class DataBean implements Serializable {

        /**
         * The only single-object section; the other four are lists, so code that walks the payload
         * handles this one separately.
         */
        private CollegeInfoBean collegeInfo;
        /**
         * Each entry groups its majors under one department.
         */
        private List<DepartmentMajorsBean> departmentMajors;
        /**
         * Each element has its own majorCount next to its majors list, and nothing here keeps the
         * two in step.
         */
        private List<FeatureMajorsBean> featureMajors;
        /**
         * The element type's evaluations field is typed Object.
         */
        private List<KeySubjectsBean> keySubjects;
        /**
         * The element type carries a UI selection flag alongside its data.
         */
        private List<SylSubjectsBean> sylSubjects;

        public CollegeInfoBean getCollegeInfo() {
            return collegeInfo;
        }

        /**
         * Returns the live list, so sorting, adding or removing through it changes what every
         * later call to this getter sees.
         */
        public List<DepartmentMajorsBean> getDepartmentMajors() {
            return departmentMajors;
        }

        public List<FeatureMajorsBean> getFeatureMajors() {
            return featureMajors;
        }

        /**
         * Same live reference as the other list getters; callers that need a stable snapshot must
         * copy it themselves.
         */
        public List<KeySubjectsBean> getKeySubjects() {
            return keySubjects;
        }

        public List<SylSubjectsBean> getSylSubjects() {
            return sylSubjects;
        }

        public void setCollegeInfo(CollegeInfoBean collegeInfo) {
            this.collegeInfo = collegeInfo;
        }

        /**
         * Stores the caller's list itself, so later edits to that list show up here. If the
         * runtime list class is not Serializable, serializing the whole bean throws
         * NotSerializableException.
         */
        public void setDepartmentMajors(List<DepartmentMajorsBean> departmentMajors) {
            this.departmentMajors = departmentMajors;
        }

        public void setFeatureMajors(List<FeatureMajorsBean> featureMajors) {
            this.featureMajors = featureMajors;
        }

        public void setKeySubjects(List<KeySubjectsBean> keySubjects) {
            this.keySubjects = keySubjects;
        }

        public void setSylSubjects(List<SylSubjectsBean> sylSubjects) {
            this.sylSubjects = sylSubjects;
        }

        /**
         * A flat record of one college's profile in which every scalar except id and province_code
         * is a String, including fields such as numberOfStu, femaleRateOfStu and rankingOfQS.
         * Arithmetic on them needs parsing first, and Integer.parseInt throws
         * NumberFormatException on null or on text such as "" or "12%".
         */
        public static class CollegeInfoBean implements Serializable{

            private String address;
            private String bannerUrl;
            private String belong;
            private String bxLevel;
            private String bxType;
            private String categories;
            private String celebrateDay;
            /**
             * Held as text, not as an int, so comparing two colleges by this field with compareTo
             * orders them as strings, where "999" sorts after "1000".
             */
            private String createdYear;
            private String eduLevel;
            private String entranceType;
            private String features;
            private String femaleRateOfBen;
            private String femaleRateOfBo;
            private String femaleRateOfStu;
            private String femaleRateOfYan;
            private String hits;
            private String hj_score;
            private String hj_ticket;
            /**
             * A primitive, so an unset id reads as 0 and cannot be told apart from a real 0,
             * unlike the String fields, which read as null when unset.
             */
            private int id;
            private String introduction;
            private String is_bogus;
            private String logoUrl;
            private String majorRule;
            private String maleRateOfBen;
            private String maleRateOfBo;
            private String maleRateOfStu;
            private String maleRateOfYan;
            private String motto;
            private String name;
            private String natureType;
            private String numberOfBSH;
            private String numberOfBen;
            private String numberOfBo;
            private String numberOfStu;
            private String numberOfYan;
            private String pointsOfBo;
            private String pointsOfShuo;
            /**
             * Also a primitive defaulting to 0; nothing keeps it consistent with province_name,
             * which is stored separately as text.
             */
            private int province_code;
            private String province_name;
            /**
             * This and the six rankingOf fields below are unrelated Strings; no code here picks or
             * combines among them.
             */
            private String ranking;
            private String rankingOfEdu;
            private String rankingOfQS;
            private String rankingOfRK;
            private String rankingOfUSNews;
            private String rankingOfWSL;
            private String rankingOfXYH;
            private String sh_score;
            private String sh_ticket;
            private String shuoShiZBDH;
            private String shuoShiZBWZ;
            private String star;
            private String webSite;
            private String youzy_cityName;
            private String zh_score;
            private String zh_ticket;
            private String zhaoBanDH;
            private String zhaoBanWZ;
            /**
             * The only collection inside CollegeInfoBean; it is null, not empty, until setImgs
             * runs, so a for-each loop over getImgs() throws NullPointerException on an unset
             * bean.
             */
            private List<ImgsBean> imgs;

            /**
             * Each getter in this class returns its field unchanged, so an unset String reads as
             * null and is never replaced by an empty string or a default.
             */
            public String getAddress() {
                return address;
            }

            public String getBannerUrl() {
                return bannerUrl;
            }

            public String getBelong() {
                return belong;
            }

            public String getBxLevel() {
                return bxLevel;
            }

            public String getBxType() {
                return bxType;
            }

            public String getCategories() {
                return categories;
            }

            public String getCelebrateDay() {
                return celebrateDay;
            }

            public String getCreatedYear() {
                return createdYear;
            }

            public String getEduLevel() {
                return eduLevel;
            }

            public String getEntranceType() {
                return entranceType;
            }

            public String getFeatures() {
                return features;
            }

            public String getFemaleRateOfBen() {
                return femaleRateOfBen;
            }

            public String getFemaleRateOfBo() {
                return femaleRateOfBo;
            }

            public String getFemaleRateOfStu() {
                return femaleRateOfStu;
            }

            public String getFemaleRateOfYan() {
                return femaleRateOfYan;
            }

            public String getHits() {
                return hits;
            }

            public String getHj_score() {
                return hj_score;
            }

            public String getHj_ticket() {
                return hj_ticket;
            }

            /**
             * Returns the primitive value, so there is no null to test; 0 is the only sign that
             * the id was never set.
             */
            public int getId() {
                return id;
            }

            public String getIntroduction() {
                return introduction;
            }

            public String getIs_bogus() {
                return is_bogus;
            }

            public String getLogoUrl() {
                return logoUrl;
            }

            public String getMajorRule() {
                return majorRule;
            }

            public String getMaleRateOfBen() {
                return maleRateOfBen;
            }

            public String getMaleRateOfBo() {
                return maleRateOfBo;
            }

            public String getMaleRateOfStu() {
                return maleRateOfStu;
            }

            public String getMaleRateOfYan() {
                return maleRateOfYan;
            }

            public String getMotto() {
                return motto;
            }

            public String getName() {
                return name;
            }

            public String getNatureType() {
                return natureType;
            }

            public String getNumberOfBSH() {
                return numberOfBSH;
            }

            public String getNumberOfBen() {
                return numberOfBen;
            }

            public String getNumberOfBo() {
                return numberOfBo;
            }

            public String getNumberOfStu() {
                return numberOfStu;
            }

            public String getNumberOfYan() {
                return numberOfYan;
            }

            public String getPointsOfBo() {
                return pointsOfBo;
            }

            public String getPointsOfShuo() {
                return pointsOfShuo;
            }

            public int getProvince_code() {
                return province_code;
            }

            public String getProvince_name() {
                return province_name;
            }

            public String getRanking() {
                return ranking;
            }

            public String getRankingOfEdu() {
                return rankingOfEdu;
            }

            public String getRankingOfQS() {
                return rankingOfQS;
            }

            public String getRankingOfRK() {
                return rankingOfRK;
            }

            public String getRankingOfUSNews() {
                return rankingOfUSNews;
            }

            public String getRankingOfWSL() {
                return rankingOfWSL;
            }

            public String getRankingOfXYH() {
                return rankingOfXYH;
            }

            public String getSh_score() {
                return sh_score;
            }

            public String getSh_ticket() {
                return sh_ticket;
            }

            public String getShuoShiZBDH() {
                return shuoShiZBDH;
            }

            public String getShuoShiZBWZ() {
                return shuoShiZBWZ;
            }

            public String getStar() {
                return star;
            }

            public String getWebSite() {
                return webSite;
            }

            public String getYouzy_cityName() {
                return youzy_cityName;
            }

            public String getZh_score() {
                return zh_score;
            }

            public String getZh_ticket() {
                return zh_ticket;
            }

            public String getZhaoBanDH() {
                return zhaoBanDH;
            }

            public String getZhaoBanWZ() {
                return zhaoBanWZ;
            }

            /**
             * Returns the live list, so removing an image through it removes it from this bean as
             * well.
             */
            public List<ImgsBean> getImgs() {
                return imgs;
            }

            /**
             * Setters in this class take null without complaint and overwrite the previous value
             * with no trimming or checks.
             */
            public void setAddress(String address) {
                this.address = address;
            }

            public void setBannerUrl(String bannerUrl) {
                this.bannerUrl = bannerUrl;
            }

            public void setBelong(String belong) {
                this.belong = belong;
            }

            public void setBxLevel(String bxLevel) {
                this.bxLevel = bxLevel;
            }

            public void setBxType(String bxType) {
                this.bxType = bxType;
            }

            public void setCategories(String categories) {
                this.categories = categories;
            }

            public void setCelebrateDay(String celebrateDay) {
                this.celebrateDay = celebrateDay;
            }

            public void setCreatedYear(String createdYear) {
                this.createdYear = createdYear;
            }

            public void setEduLevel(String eduLevel) {
                this.eduLevel = eduLevel;
            }

            public void setEntranceType(String entranceType) {
                this.entranceType = entranceType;
            }

            public void setFeatures(String features) {
                this.features = features;
            }

            public void setFemaleRateOfBen(String femaleRateOfBen) {
                this.femaleRateOfBen = femaleRateOfBen;
            }

            public void setFemaleRateOfBo(String femaleRateOfBo) {
                this.femaleRateOfBo = femaleRateOfBo;
            }

            public void setFemaleRateOfStu(String femaleRateOfStu) {
                this.femaleRateOfStu = femaleRateOfStu;
            }

            public void setFemaleRateOfYan(String femaleRateOfYan) {
                this.femaleRateOfYan = femaleRateOfYan;
            }

            public void setHits(String hits) {
                this.hits = hits;
            }

            public void setHj_score(String hj_score) {
                this.hj_score = hj_score;
            }

            public void setHj_ticket(String hj_ticket) {
                this.hj_ticket = hj_ticket;
            }

            /**
             * Accepts any int, including 0 and negatives; nothing rejects an id that cannot be
             * valid.
             */
            public void setId(int id) {
                this.id = id;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }

            public void setIs_bogus(String is_bogus) {
                this.is_bogus = is_bogus;
            }

            public void setLogoUrl(String logoUrl) {
                this.logoUrl = logoUrl;
            }

            public void setMajorRule(String majorRule) {
                this.majorRule = majorRule;
            }

            public void setMaleRateOfBen(String maleRateOfBen) {
                this.maleRateOfBen = maleRateOfBen;
            }

            public void setMaleRateOfBo(String maleRateOfBo) {
                this.maleRateOfBo = maleRateOfBo;
            }

            public void setMaleRateOfStu(String maleRateOfStu) {
                this.maleRateOfStu = maleRateOfStu;
            }

            public void setMaleRateOfYan(String maleRateOfYan) {
                this.maleRateOfYan = maleRateOfYan;
            }

            public void setMotto(String motto) {
                this.motto = motto;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNatureType(String natureType) {
                this.natureType = natureType;
            }

            public void setNumberOfBSH(String numberOfBSH) {
                this.numberOfBSH = numberOfBSH;
            }

            public void setNumberOfBen(String numberOfBen) {
                this.numberOfBen = numberOfBen;
            }

            public void setNumberOfBo(String numberOfBo) {
                this.numberOfBo = numberOfBo;
            }

            public void setNumberOfStu(String numberOfStu) {
                this.numberOfStu = numberOfStu;
            }

            public void setNumberOfYan(String numberOfYan) {
                this.numberOfYan = numberOfYan;
            }

            public void setPointsOfBo(String pointsOfBo) {
                this.pointsOfBo = pointsOfBo;
            }

            public void setPointsOfShuo(String pointsOfShuo) {
                this.pointsOfShuo = pointsOfShuo;
            }

            public void setProvince_code(int province_code) {
                this.province_code = province_code;
            }

            public void setProvince_name(String province_name) {
                this.province_name = province_name;
            }

            public void setRanking(String ranking) {
                this.ranking = ranking;
            }

            public void setRankingOfEdu(String rankingOfEdu) {
                this.rankingOfEdu = rankingOfEdu;
            }

            public void setRankingOfQS(String rankingOfQS) {
                this.rankingOfQS = rankingOfQS;
            }

            public void setRankingOfRK(String rankingOfRK) {
                this.rankingOfRK = rankingOfRK;
            }

            public void setRankingOfUSNews(String rankingOfUSNews) {
                this.rankingOfUSNews = rankingOfUSNews;
            }

            public void setRankingOfWSL(String rankingOfWSL) {
                this.rankingOfWSL = rankingOfWSL;
            }

            public void setRankingOfXYH(String rankingOfXYH) {
                this.rankingOfXYH = rankingOfXYH;
            }

            public void setSh_score(String sh_score) {
                this.sh_score = sh_score;
            }

            public void setSh_ticket(String sh_ticket) {
                this.sh_ticket = sh_ticket;
            }

            public void setShuoShiZBDH(String shuoShiZBDH) {
                this.shuoShiZBDH = shuoShiZBDH;
            }

            public void setShuoShiZBWZ(String shuoShiZBWZ) {
                this.shuoShiZBWZ = shuoShiZBWZ;
            }

            public void setStar(String star) {
                this.star = star;
            }

            public void setWebSite(String webSite) {
                this.webSite = webSite;
            }

            public void setYouzy_cityName(String youzy_cityName) {
                this.youzy_cityName = youzy_cityName;
            }

            public void setZh_score(String zh_score) {
                this.zh_score = zh_score;
            }

            public void setZh_ticket(String zh_ticket) {
                this.zh_ticket = zh_ticket;
            }

            public void setZhaoBanDH(String zhaoBanDH) {
                this.zhaoBanDH = zhaoBanDH;
            }

            public void setZhaoBanWZ(String zhaoBanWZ) {
                this.zhaoBanWZ = zhaoBanWZ;
            }

            /**
             * Keeps the caller's list by reference; its runtime class must be Serializable for the
             * enclosing bean to serialize.
             */
            public void setImgs(List<ImgsBean> imgs) {
                this.imgs = imgs;
            }

            /**
             * Three independent Strings; nothing checks that path and url agree or that either one
             * is well formed, so a reader has to handle null in both.
             */
            public static class ImgsBean implements Serializable{

                private String description;
                private String path;
                private String url;

                public String getDescription() {
                    return description;
                }

                public String getPath() {
                    return path;
                }

                public String getUrl() {
                    return url;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public void setPath(String path) {
                    this.path = path;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }

        /**
         * Pairs a department label and its majors with a mutable selection flag, so one instance
         * mixes received data with local display state.
         */
        public static class DepartmentMajorsBean implements Serializable{
            /**
             * Starts false for every new instance. Because it is not transient, its current value
             * is written out with the bean on serialization and restored from the stream on
             * deserialization instead of resetting to false.
             */
            private boolean isClick=false;
            private String department;
            private List<MajorsBean> majors;

            public String getDepartment() {
                return department;
            }

            public List<MajorsBean> getMajors() {
                return majors;
            }

            /**
             * The isClick/setClick pair follows the boolean JavaBeans pattern, so
             * introspection-based tools see a property named click rather than isClick.
             */
            public boolean isClick() {
                return isClick;
            }

            /**
             * Changes only this entry; nothing clears the flag on sibling entries, so any rule
             * such as only one expanded department at a time has to be enforced by the caller.
             */
            public void setClick(boolean click) {
                isClick = click;
            }

            public void setDepartment(String department) {
                this.department = department;
            }

            public void setMajors(List<MajorsBean> majors) {
                this.majors = majors;
            }

            /**
             * Shares its simple name with FeatureMajorsBean.MajorsBean, but the two classes are
             * unrelated. Code outside must qualify which one it means, and an element of one type
             * cannot go into a list of the other.
             */
            public static class MajorsBean implements Serializable{

                /**
                 * Repeated on every major; nothing keeps it equal to the department of the
                 * enclosing DepartmentMajorsBean.
                 */
                private String department;
                private String level;
                private String major_code;
                private String major_name;
                /**
                 * Text rather than a number, so sorting majors by score with compareTo orders "95"
                 * after "100".
                 */
                private String score;

                public String getDepartment() {
                    return department;
                }

                public String getLevel() {
                    return level;
                }

                public String getMajor_code() {
                    return major_code;
                }

                public String getMajor_name() {
                    return major_name;
                }

                public String getScore() {
                    return score;
                }

                public void setDepartment(String department) {
                    this.department = department;
                }

                public void setLevel(String level) {
                    this.level = level;
                }

                public void setMajor_code(String major_code) {
                    this.major_code = major_code;
                }

                public void setMajor_name(String major_name) {
                    this.major_name = major_name;
                }

                public void setScore(String score) {
                    this.score = score;
                }
            }
        }

        /**
         * Groups majors under one professionType with a stored majorCount. Every field is filled
         * only through its setter.
         */
        public static class FeatureMajorsBean implements Serializable{

            /**
             * Stored, never computed: it is not derived from majors.size(), so a bean whose count
             * is 3 while its list holds 2 entries is accepted as it is.
             */
            private int majorCount;
            private String professionType;
            private List<MajorsBean> majors;

            public int getMajorCount() {
                return majorCount;
            }

            public String getProfessionType() {
                return professionType;
            }

            public List<MajorsBean> getMajors() {
                return majors;
            }

            public void setMajorCount(int majorCount) {
                this.majorCount = majorCount;
            }

            public void setProfessionType(String professionType) {
                this.professionType = professionType;
            }

            public void setMajors(List<MajorsBean> majors) {
                this.majors = majors;
            }

            public static class MajorsBean implements Serializable{

                private String major_code;
                private String major_name;
                /**
                 * Repeats the enclosing bean's professionType on each major, and no code makes the
                 * two values match.
                 */
                private String professionType;

                public String getMajor_code() {
                    return major_code;
                }

                public String getMajor_name() {
                    return major_name;
                }

                public String getProfessionType() {
                    return professionType;
                }

                public void setMajor_code(String major_code) {
                    this.major_code = major_code;
                }

                public void setMajor_name(String major_name) {
                    this.major_name = major_name;
                }

                public void setProfessionType(String professionType) {
                    this.professionType = professionType;
                }
            }
        }

        /**
         * Describes one subject category with its name, a count and a list of subject names; the
         * count is a String held apart from the list.
         */
        public static class KeySubjectsBean implements Serializable{

            private String category;
            /**
             * Any value can be stored here, so readers have to test with instanceof before
             * casting. Serializing the bean throws NotSerializableException if the stored object's
             * class does not implement Serializable.
             */
            private Object evaluations;
            /**
             * Kept as a String and never computed from subjects.size(), so the two can disagree,
             * for example "5" beside a list of 4.
             */
            private String subjectCount;
            private String typeName;
            private List<String> subjects;

            public String getCategory() {
                return category;
            }

            public Object getEvaluations() {
                return evaluations;
            }

            public String getSubjectCount() {
                return subjectCount;
            }

            public String getTypeName() {
                return typeName;
            }

            public List<String> getSubjects() {
                return subjects;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public void setEvaluations(Object evaluations) {
                this.evaluations = evaluations;
            }

            public void setSubjectCount(String subjectCount) {
                this.subjectCount = subjectCount;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public void setSubjects(List<String> subjects) {
                this.subjects = subjects;
            }
        }

        /**
         * Like DepartmentMajorsBean, it adds a local click flag next to its data.
         */
        public static class SylSubjectsBean implements Serializable{
            /**
             * Same behavior as the flag in DepartmentMajorsBean: false for a new instance, not
             * transient, and changed only by setClick on this one entry.
             */
            private boolean isClick=false;
            /**
             * A String here, whereas KeySubjectsBean types its evaluations as Object; with that
             * difference and no category field, the two classes cannot stand in for each other
             * even though most field names match.
             */
            private String evaluations;
            /**
             * Text, not derived from subjects.size(), so a parsed count and the actual list length
             * can differ.
             */
            private String subjectCount;
            private String typeName;
            private List<String> subjects;

            public String getEvaluations() {
                return evaluations;
            }

            public String getSubjectCount() {
                return subjectCount;
            }

            public String getTypeName() {
                return typeName;
            }

            public List<String> getSubjects() {
                return subjects;
            }

            public boolean isClick() {
                return isClick;
            }

            /**
             * Stores the flag on this entry only; nothing here resets it after the list is rebuilt
             * or replaced.
             */
            public void setClick(boolean click) {
                isClick = click;
            }

            public void setEvaluations(String evaluations) {
                this.evaluations = evaluations;
            }

            public void setSubjectCount(String subjectCount) {
                this.subjectCount = subjectCount;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public void setSubjects(List<String> subjects) {
                this.subjects = subjects;
            }
        }
    }
}
