/*
 * Holds one parsed response for a single major's detail record, as a tree of Lombok-generated
 * beans that Gson fills by reflection. MajorInfo carries an outer status and message. Its DataBean
 * carries an inner code and msg plus one MajorInfoBean, which fans out into salary, industry and
 * city figures, a course list, descriptive sections and several per-major lists. No type here has
 * logic of its own: @Data supplies accessors, equals, hashCode and toString. Under Gson's default
 * naming each field name doubles as its JSON key unless annotated, so renaming a field stops it
 * from being filled. Every class implements Serializable so the whole tree can go through Java
 * serialization in one piece.
 */
package com.hb.gaokao.Bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
public class MajorInfo implements Serializable{

    /**
     * status : success
     * message : 请求成功
     * data : {"code":200,"msg":"success","majorInfo":{"id":2245,"parent_id":2,"name":"法学","code":"030100","eduLevel":"本科","level":2,"childCount":22,"order":null,"learnYear":"4.0","degree":"法学","maleRatio":62,"femaleRatio":38,"wkRatio":27,"lkRatio":73,"salary":"6300","introduction":"法学专业是本科专业，修业年限4年，授予法学学士学位。","summary":"培养具有马克思主义法学理论和中国特色社会主义法治理论的基础、德智体全面发展、具备人文社科素养和法律理论知识、熟练掌握中国特色社会主义法学理论和法律基本知识、基本技能和基本理论，同时掌握经济、金融、财务、管理等跨学科的基本知识和理论，能从事法律活动，能在国内外有关部门，特别是能够在国家机关、企事业单位、社会团体及组织从事法律实务等工作的高素质专业型、复合型、创新型法律英才。","eduObjective":"通过四年系统学习，培养掌握法学、政治学、经济学和管理学等方面的专业知识，接受良好的法学思维训练和职业技能训练，具备从事法律实务工作及有关专业工作应有的政治素质、品德修养和文化素养的法律专业人才。","eduRequirement":"1.掌握法学的基本理论、基本知识。2.熟悉我国法律和惯例。3.了解法学的理论前沿和发展动态。4.掌握文献检索、资料查询的基本方法，熟悉法学研究的一般方法，具有初步搜集、整理和综合研究资料的能力。5．具有较强的分析问题(尤其是法律问题)和解决问题的能力。6．掌握一门外语，能够阅读外语文献资料。","subjectRequirement":"","loreAndAbility":"","studyDirection":"热爱法律行业，理解法律在构建和谐社会中的重要作用，掌握马克思主义理论、法学学科知识和法律知识及相关基础理论和方法，具有以民商法学为重点的多学科的宽广知识面，受到系统的法律思维和法律文化训练，熟悉国内外法学理论，掌握有关法律基本技能和法律的实际运用。","mainCourse":"法理学，宪法学，民法学，中国法制史，刑法学，刑事诉讼法学，民事诉讼法学，经济法学，国际经济法。","jobDirection":"法学专业的就业方向主要以司法相关机关（法院、检察院等）、行政机关（公安系统、工商、税务等）、各类社会组织（企业、各类基金会、商会、政党等）为主，此外高校和科研机构同样也是法学专业毕业生就业的方向，当然也有很多选择成为独立执业者（如律师）。难以否认的是根据法学的专业性和诉讼的对抗性等法律职业特征，获得法律职业资格是就业的要求要素，同时法律职业素养和法律专业能力直接决定法学毕业生的就业情况。","internshipDesc":null,"certExample":null,"zhuanToBenOrient":null,"employmentHeat":"5","openCollegeCount":274,"jobfuture":{"XinZiPJ":[{"name":"平均值","value":"8250.0","expands":null},{"name":"中位数","value":"6300.0","expands":null}],"ZhiYeFX":[{"name":"职业发展方向","value":"","expands":""}],"HangYeFB":[{"name":"法律/合规/风控","value":"0.8333","expands":null},{"name":"物业管理/商业地产","value":"0.0833","expands":null},{"name":"专业服务","value":"0.0833","expands":null}],"ChengShiFB":[{"name":"北京","value":"0.2292","expands":null},{"name":"上海","value":"0.1667","expands":null},{"name":"广州","value":"0.1458","expands":null},{"name":"深圳","value":"0.1042","expands":null},{"name":"杭州","value":"0.0625","expands":null}]},"kaishekecheng":{"zymc":"法学","kskcList":[{"kcmc":"法学导论","praTotal":1,"diffTotal":2,"difficulty":"简易","practicality":"较弱"},{"kcmc":"民法总论","praTotal":1,"diffTotal":2,"difficulty":"简易","practicality":"较弱"},{"kcmc":"中国法律思想史","praTotal":1,"diffTotal":2,"difficulty":"简易","practicality":"较弱"},{"kcmc":"合同法","praTotal":1,"diffTotal":2,"difficulty":"简易","practicality":"较弱"},{"kcmc":"物权立法与司法","praTotal":1,"diffTotal":2,"difficulty":"简易","practicality":"较弱"},{"kcmc":"犯罪学","praTotal":1,"diffTotal":2,"difficulty":"简易","practicality":"较弱"},{"kcmc":"行政诉讼法","praTotal":1,"diffTotal":2,"difficulty":"简易","practicality":"较弱"},{"kcmc":"法律职业伦理","praTotal":1,"diffTotal":2,"difficulty":"中等","practicality":"较弱"},{"kcmc":"知识产权法","praTotal":1,"diffTotal":2,"difficulty":"中等","practicality":"较弱"}]},"zhuanyejiedu":{"zyjdId":"aef06a12f59f4fe2add35ft6aa8f8a2b","zymc":"法学","title":"法学专业定义 法学类专业","author":"一点教育","origin":"一点教育","specId":"030100","gy":"法学","mlList":[{"xsgm":null,"title":"一、培养目标/h2","content":"[审核] 本专业培养德、智、体、美全面发展，具有马克思主义法学理论基础，系统掌握法学的基本理论、基本知识和基本技能，具有人文科学和社会科学素养，熟悉我国法律和国际法律，具有较高的外语水平和计算机水平，具有相当的表达能力、逻辑思维能力、分析和认识问题、解决问题的能力的专门人才。","titleId":"h2","zytjList":"[审核] 具有较高外语水平和计算机水平","boyPercent":62,"girlPercent":38},{"xsgm":null,"title":"二、所占比例/h2","content":"[未知] 女生(38%)","titleId":"h2","zytjList":"[审核] 具有较高外语水平和计算机水平","boyPercent":62,"girlPercent":38},{"xsgm":null,"title":"三、研究领域/h2","content":"[审核] 法学专业是研究法学基本理论、法律制度、法律实施和法律研究方法的人文社会科学。经过多年的发展，法学研究内容不断扩大，出现了分类研究的倾向，出现了各个分支学科，就形成了法律部门。法律部门，可分为宪法、刑法、民法等诸多法律部门。法律部门就构成了法律体系，法律具有鲜明的阶级性和普遍的社会性的特征，法律具有规范作用、 评价作用、预测作用、 教育作用和强制作用。 在研究法律的内容上，分别有哲理上的追问、法律结构解析、法学沿革探析、法律与社会关系研究、法律体系组织研究等等。在研究方法上又有立法学研究、司法运行研究、法制史研究等","titleId":"h2","zytjList":"[审核] 具有较高外语水平和计算机水平","boyPercent":62,"girlPercent":38}]},"xsgm":"[审核] 10000","manyidu":"较高","level1Name":"财","level2Name":"法学类","jobText":"","jiuyefangxiang":[],"zhuanyemanyidu":[],"kaoyanfangxiang":[],"tuijiangaoxiao":[],"similars":[],"xinchoushuiping":[{"ssdm":"11","ssmc":"北京","salary":"7700","specId":"030100"},{"ssdm":"31","ssmc":"上海","salary":"7700","specId":"030100"}]}}
     */

    private String status;
    /**
     * The sample carries "success" in status, while DataBean repeats a code and msg of its own, so
     * success is reported at two levels and nothing in these classes ties the two together.
     */
    private String message;
    /**
     * Stays null when the response has no data key, so callers check it before descending into
     * majorInfo.
     */
    private DataBean data;

    /**
     * Inner envelope. Its code is an int, so a missing code key reads as 0 instead of failing, and
     * that 0 cannot be told apart from a real zero.
     */
    @NoArgsConstructor
    @Data
    public static class DataBean implements Serializable{
        /**
         * code : 200
         * msg : success
         * majorInfo : {"id":2245,"parent_id":2,"name":"法学","code":"030100","eduLevel":"本科","level":2,"childCount":22,"order":null,"learnYear":"4.0","degree":"法学","maleRatio":62,"femaleRatio":38,"wkRatio":27,"lkRatio":73,"salary":"6300","introduction":"法学专业是本科专业，修业年限4年，授予法学学士学位。","summary":"培养具有马克思主义法学理论和中国特色社会主义法治理论的基础、德智体全面发展、具备人文社科素养和法律理论知识、熟练掌握中国特色社会主义法学理论和法律基本知识、基本技能和基本理论，同时掌握经济、金融、财务、管理等跨学科的基本知识和理论，能从事法律活动，能在国内外有关部门，特别是能够在国家机关、企事业单位、社会团体及组织从事法律实务等工作的高素质专业型、复合型、创新型法律英才。","eduObjective":"通过四年系统学习，培养掌握法学、政治学、经济学和管理学等方面的专业知识，接受良好的法学思维训练和职业技能训练，具备从事法律实务工作及有关专业工作应有的政治素质、品德修养和文化素养的法律专业人才。","eduRequirement":"1.掌握法学的基本理论、基本知识。2.熟悉我国法律和惯例。3.了解法学的理论前沿和发展动态。4.掌握文献检索、资料查询的基本方法，熟悉法学研究的一般方法，具有初步搜集、整理和综合研究资料的能力。5．具有较强的分析问题(尤其是法律问题)和解决问题的能力。6．掌握一门外语，能够阅读外语文献资料。","subjectRequirement":"","loreAndAbility":"","studyDirection":"热爱法律行业，理解法律在构建和谐社会中的重要作用，掌握马克思主义理论、法学学科知识和法律知识及相关基础理论和方法，具有以民商法学为重点的多学科的宽广知识面，受到系统的法律思维和法律文化训练，熟悉国内外法学理论，掌握有关法律基本技能和法律的实际运用。","mainCourse":"法理学，宪法学，民法学，中国法制史，刑法学，刑事诉讼法学，民事诉讼法学，经济法学，国际经济法。","jobDirection":"法学专业的就业方向主要以司法相关机关（法院、检察院等）、行政机关（公安系统、工商、税务等）、各类社会组织（企业、各类基金会、商会、政党等）为主，此外高校和科研机构同样也是法学专业毕业生就业的方向，当然也有很多选择成为独立执业者（如律师）。难以否认的是根据法学的专业性和诉讼的对抗性等法律职业特征，获得法律职业资格是就业的要求要素，同时法律职业素养和法律专业能力直接决定法学毕业生的就业情况。","internshipDesc":null,"certExample":null,"zhuanToBenOrient":null,"employmentHeat":"5","openCollegeCount":274,"jobfuture":{"XinZiPJ":[{"name":"平均值","value":"8250.0","expands":null},{"name":"中位数","value":"6300.0","expands":null}],"ZhiYeFX":[{"name":"职业发展方向","value":"","expands":""}],"HangYeFB":[{"name":"法律/合规/风控","value":"0.8333","expands":null},{"name":"物业管理/商业地产","value":"0.0833","expands":null},{"name":"专业服务","value":"0.0833","expands":null}],"ChengShiFB":[{"name":"北京","value":"0.2292","expands":null},{"name":"上海","value":"0.1667","expands":null},{"name":"广州","value":"0.1458","expands":null},{"name":"深圳","value":"0.1042","expands":null},{"name":"杭州","value":"0.0625","expands":null}]},"kaishekecheng":{"zymc":"法学","kskcList":[{"kcmc":"法学导论","praTotal":1,"diffTotal":2,"difficulty":"简易","practicality":"较弱"},{"kcmc":"民法总论","praTotal":1,"diffTotal":2,"difficulty":"简易","practicality":"较弱"},{"kcmc":"中国法律思想史","praTotal":1,"diffTotal":2,"difficulty":"简易","practicality":"较弱"},{"kcmc":"合同法","praTotal":1,"diffTotal":2,"difficulty":"简易","practicality":"较弱"},{"kcmc":"物权立法与司法","praTotal":1,"diffTotal":2,"difficulty":"简易","practicality":"较弱"},{"kcmc":"犯罪学","praTotal":1,"diffTotal":2,"difficulty":"简易","practicality":"较弱"},{"kcmc":"行政诉讼法","praTotal":1,"diffTotal":2,"difficulty":"简易","practicality":"较弱"},{"kcmc":"法律职业伦理","praTotal":1,"diffTotal":2,"difficulty":"中等","practicality":"较弱"},{"kcmc":"知识产权法","praTotal":1,"diffTotal":2,"difficulty":"中等","practicality":"较弱"}]},"zhuanyejiedu":{"zyjdId":"aef06a12f59f4fe2add35ft6aa8f8a2b","zymc":"法学","title":"法学专业定义 法学类专业","author":"一点教育","origin":"一点教育","specId":"030100","gy":"法学","mlList":[{"xsgm":null,"title":"一、培养目标/h2","content":"[审核] 本专业培养德、智、体、美全面发展，具有马克思主义法学理论基础，系统掌握法学的基本理论、基本知识和基本技能，具有人文科学和社会科学素养，熟悉我国法律和国际法律，具有较高的外语水平和计算机水平，具有相当的表达能力、逻辑思维能力、分析和认识问题、解决问题的能力的专门人才。","titleId":"h2","zytjList":"[审核] 具有较高外语水平和计算机水平","boyPercent":62,"girlPercent":38},{"xsgm":null,"title":"二、所占比例/h2","content":"[未知] 女生(38%)","titleId":"h2","zytjList":"[审核] 具有较高外语水平和计算机水平","boyPercent":62,"girlPercent":38},{"xsgm":null,"title":"三、研究领域/h2","content":"[审核] 法学专业是研究法学基本理论、法律制度、法律实施和法律研究方法的人文社会科学。经过多年的发展，法学研究内容不断扩大，出现了分类研究的倾向，出现了各个分支学科，就形成了法律部门。法律部门，可分为宪法、刑法、民法等诸多法律部门。法律部门就构成了法律体系，法律具有鲜明的阶级性和普遍的社会性的特征，法律具有规范作用、 评价作用、预测作用、 教育作用和强制作用。 在研究法律的内容上，分别有哲理上的追问、法律结构解析、法学沿革探析、法律与社会关系研究、法律体系组织研究等等。在研究方法上又有立法学研究、司法运行研究、法制史研究等","titleId":"h2","zytjList":"[审核] 具有较高外语水平和计算机水平","boyPercent":62,"girlPercent":38}]},"xsgm":"[审核] 10000","manyidu":"较高","level1Name":"财","level2Name":"法学类","jobText":"","jiuyefangxiang":[],"zhuanyemanyidu":[],"kaoyanfangxiang":[],"tuijiangaoxiao":[],"similars":[],"xinchoushuiping":[{"ssdm":"11","ssmc":"北京","salary":"7700","specId":"030100"},{"ssdm":"31","ssmc":"上海","salary":"7700","specId":"030100"}]}
         */

        private int code;
        private String msg;
        /**
         * The single major record; every remaining bean hangs off this one object.
         */
        private MajorInfoBean majorInfo;

        /**
         * Core record for one major. Fields declared as Object are ones the sample shows as null
         * (jobText: a string or an array), so they hold whatever value the JSON parser produces
         * for that key.
         */
        @NoArgsConstructor
        @Data
        public static class MajorInfoBean implements Serializable{
            /**
             * id : 2245
             * parent_id : 2
             * name : 法学
             * code : 030100
             * eduLevel : 本科
             * level : 2
             * childCount : 22
             * order : null
             * learnYear : 4.0
             * degree : 法学
             * maleRatio : 62
             * femaleRatio : 38
             * wkRatio : 27
             * lkRatio : 73
             * salary : 6300
             * introduction : 法学专业是本科专业，修业年限4年，授予法学学士学位。
             * summary : 培养具有马克思主义法学理论和中国特色社会主义法治理论的基础、德智体全面发展、具备人文社科素养和法律理论知识、熟练掌握中国特色社会主义法学理论和法律基本知识、基本技能和基本理论，同时掌握经济、金融、财务、管理等跨学科的基本知识和理论，能从事法律活动，能在国内外有关部门，特别是能够在国家机关、企事业单位、社会团体及组织从事法律实务等工作的高素质专业型、复合型、创新型法律英才。
             * eduObjective : 通过四年系统学习，培养掌握法学、政治学、经济学和管理学等方面的专业知识，接受良好的法学思维训练和职业技能训练，具备从事法律实务工作及有关专业工作应有的政治素质、品德修养和文化素养的法律专业人才。
             * eduRequirement : 1.掌握法学的基本理论、基本知识。2.熟悉我国法律和惯例。3.了解法学的理论前沿和发展动态。4.掌握文献检索、资料查询的基本方法，熟悉法学研究的一般方法，具有初步搜集、整理和综合研究资料的能力。5．具有较强的分析问题(尤其是法律问题)和解决问题的能力。6．掌握一门外语，能够阅读外语文献资料。
             * subjectRequirement :
             * loreAndAbility :
             * studyDirection : 热爱法律行业，理解法律在构建和谐社会中的重要作用，掌握马克思主义理论、法学学科知识和法律知识及相关基础理论和方法，具有以民商法学为重点的多学科的宽广知识面，受到系统的法律思维和法律文化训练，熟悉国内外法学理论，掌握有关法律基本技能和法律的实际运用。
             * mainCourse : 法理学，宪法学，民法学，中国法制史，刑法学，刑事诉讼法学，民事诉讼法学，经济法学，国际经济法。
             * jobDirection : 法学专业的就业方向主要以司法相关机关（法院、检察院等）、行政机关（公安系统、工商、税务等）、各类社会组织（企业、各类基金会、商会、政党等）为主，此外高校和科研机构同样也是法学专业毕业生就业的方向，当然也有很多选择成为独立执业者（如律师）。难以否认的是根据法学的专业性和诉讼的对抗性等法律职业特征，获得法律职业资格是就业的要求要素，同时法律职业素养和法律专业能力直接决定法学毕业生的就业情况。
             * internshipDesc : null
             * certExample : null
             * zhuanToBenOrient : null
             * employmentHeat : 5
             * openCollegeCount : 274
             * jobfuture : {"XinZiPJ":[{"name":"平均值","value":"8250.0","expands":null},{"name":"中位数","value":"6300.0","expands":null}],"ZhiYeFX":[{"name":"职业发展方向","value":"","expands":""}],"HangYeFB":[{"name":"法律/合规/风控","value":"0.8333","expands":null},{"name":"物业管理/商业地产","value":"0.0833","expands":null},{"name":"专业服务","value":"0.0833","expands":null}],"ChengShiFB":[{"name":"北京","value":"0.2292","expands":null},{"name":"上海","value":"0.1667","expands":null},{"name":"广州","value":"0.1458","expands":null},{"name":"深圳","value":"0.1042","expands":null},{"name":"杭州","value":"0.0625","expands":null}]}
             * kaishekecheng : {"zymc":"法学","kskcList":[{"kcmc":"法学导论","praTotal":1,"diffTotal":2,"difficulty":"简易","practicality":"较弱"},{"kcmc":"民法总论","praTotal":1,"diffTotal":2,"difficulty":"简易","practicality":"较弱"},{"kcmc":"中国法律思想史","praTotal":1,"diffTotal":2,"difficulty":"简易","practicality":"较弱"},{"kcmc":"合同法","praTotal":1,"diffTotal":2,"difficulty":"简易","practicality":"较弱"},{"kcmc":"物权立法与司法","praTotal":1,"diffTotal":2,"difficulty":"简易","practicality":"较弱"},{"kcmc":"犯罪学","praTotal":1,"diffTotal":2,"difficulty":"简易","practicality":"较弱"},{"kcmc":"行政诉讼法","praTotal":1,"diffTotal":2,"difficulty":"简易","practicality":"较弱"},{"kcmc":"法律职业伦理","praTotal":1,"diffTotal":2,"difficulty":"中等","practicality":"较弱"},{"kcmc":"知识产权法","praTotal":1,"diffTotal":2,"difficulty":"中等","practicality":"较弱"}]}
             * zhuanyejiedu : {"zyjdId":"aef06a12f59f4fe2add35ft6aa8f8a2b","zymc":"法学","title":"法学专业定义 法学类专业","author":"一点教育","origin":"一点教育","specId":"030100","gy":"法学","mlList":[{"xsgm":null,"title":"一、培养目标/h2","content":"[审核] 本专业培养德、智、体、美全面发展，具有马克思主义法学理论基础，系统掌握法学的基本理论、基本知识和基本技能，具有人文科学和社会科学素养，熟悉我国法律和国际法律，具有较高的外语水平和计算机水平，具有相当的表达能力、逻辑思维能力、分析和认识问题、解决问题的能力的专门人才。","titleId":"h2","zytjList":"[审核] 具有较高外语水平和计算机水平","boyPercent":62,"girlPercent":38},{"xsgm":null,"title":"二、所占比例/h2","content":"[未知] 女生(38%)","titleId":"h2","zytjList":"[审核] 具有较高外语水平和计算机水平","boyPercent":62,"girlPercent":38},{"xsgm":null,"title":"三、研究领域/h2","content":"[审核] 法学专业是研究法学基本理论、法律制度、法律实施和法律研究方法的人文社会科学。经过多年的发展，法学研究内容不断扩大，出现了分类研究的倾向，出现了各个分支学科，就形成了法律部门。法律部门，可分为宪法、刑法、民法等诸多法律部门。法律部门就构成了法律体系，法律具有鲜明的阶级性和普遍的社会性的特征，法律具有规范作用、 评价作用、预测作用、 教育作用和强制作用。 在研究法律的内容上，分别有哲理上的追问、法律结构解析、法学沿革探析、法律与社会关系研究、法律体系组织研究等等。在研究方法上又有立法学研究、司法运行研究、法制史研究等","titleId":"h2","zytjList":"[审核] 具有较高外语水平和计算机水平","boyPercent":62,"girlPercent":38}]}
             * xsgm : [审核] 10000
             * manyidu : 较高
             * level1Name : 财
             * level2Name : 法学类
             * jobText :
             * jiuyefangxiang : []
             * zhuanyemanyidu : []
             * kaoyanfangxiang : []
             * tuijiangaoxiao : []
             * similars : []
             * xinchoushuiping : [{"ssdm":"11","ssmc":"北京","salary":"7700","specId":"030100"},{"ssdm":"31","ssmc":"上海","salary":"7700","specId":"030100"}]
             */

            private int id;
            private int parent_id;
            private String name;
            /**
             * Kept as a String so leading zeros survive: "030100" stays six characters, whereas
             * reading it as an int would give 30100.
             */
            private String code;
            private String eduLevel;
            /**
             * As ints, level and childCount read as 0 when their keys are missing.
             */
            private int level;
            private int childCount;
            private Object order;
            /**
             * Numeric text such as "4.0" is left as a String for callers to parse;
             * Double.parseDouble("4.0") gives 4.0.
             */
            private String learnYear;
            private String degree;
            /**
             * In the sample, maleRatio and femaleRatio are whole percentages with 62 + 38 = 100,
             * and wkRatio and lkRatio give 27 + 73 = 100. Nothing here checks that either pair
             * sums to 100.
             */
            private int maleRatio;
            private int femaleRatio;
            private int wkRatio;
            private int lkRatio;
            /**
             * Salary is text. In the sample, "6300" matches the median entry "6300.0" in
             * jobfuture.XinZiPJ, so comparing the two as strings fails while comparing the parsed
             * numbers succeeds.
             */
            private String salary;
            private String introduction;
            private String summary;
            private String eduObjective;
            private String eduRequirement;
            /**
             * subjectRequirement and loreAndAbility are empty strings in the sample rather than
             * nulls, so callers need an emptiness check besides a null check.
             */
            private String subjectRequirement;
            private String loreAndAbility;
            private String studyDirection;
            private String mainCourse;
            private String jobDirection;
            /**
             * Absent from the sample, so it stays null unless the server sends the key.
             */
            private String famousScholar;
            private Object internshipDesc;
            private Object certExample;
            private Object zhuanToBenOrient;
            /**
             * A String even though the sample's value "5" is numeric.
             */
            private String employmentHeat;
            private int openCollegeCount;
            /**
             * These three nested objects are null when their key is missing or null, so each needs
             * a null check before use.
             */
            private JobfutureBean jobfuture;
            private KaishekechengBean kaishekecheng;
            private ZhuanyejieduBean zhuanyejiedu;
            /**
             * Arrives under the key "xsgm".
             */
            @SerializedName("xsgm")
            private String xueshengguimo;
            private String manyidu;
            private String level1Name;
            private String level2Name;
            /**
             * An empty string, as in the sample, or an array of JobTextBean entries.
             */
            private Object jobText;
            /**
             * Lists come back empty for [], as five of these six do in the sample, and null when
             * the key is absent, so callers need both checks.
             */
            private List<String> jiuyefangxiang;
            private List<ZhuanyemanyiduBean> zhuanyemanyidu;
            private List<KaoyanfangxiangBean> kaoyanfangxiang;
            private List<TuijiangaoxiaoBean> tuijiangaoxiao;
            private List<SimilarsBean> similars;
            /**
             * The only populated list in the sample: two entries, each with salary "7700" as text
             * and a specId "030100" equal to this major's code.
             */
            private List<XinchoushuipingBean> xinchoushuiping;

            /**
             * Four lists of name/value entries. Each element class has the same three fields but
             * is a separate type with no common supertype, so code that handles all four must
             * treat each class on its own.
             */
            @NoArgsConstructor
            @Data
            public static class JobfutureBean implements Serializable {
                /**
                 * Capitalised names are kept because they must equal the JSON keys XinZiPJ,
                 * ZhiYeFX, HangYeFB and ChengShiFB; Lombok derives getters such as getXinZiPJ from
                 * them.
                 */
                private List<XinZiPJBean> XinZiPJ;
                private List<ZhiYeFXBean> ZhiYeFX;
                /**
                 * In the sample the three HangYeFB shares sum to 0.8333 + 0.0833 + 0.0833 =
                 * 0.9999, so the shares are rounded and need not add to exactly 1.
                 */
                private List<HangYeFBBean> HangYeFB;
                /**
                 * The five ChengShiFB shares in the sample sum to 0.7084, so the list need not
                 * cover every city and a chart built from it should not assume a total of 1.
                 */
                private List<ChengShiFBBean> ChengShiFB;

                /**
                 * The sample holds the average 8250.0 and the median 6300.0, and only the name
                 * tells them apart; list order is whatever the server sends.
                 */
                @NoArgsConstructor
                @Data
                public static class XinZiPJBean implements Serializable{
                    /**
                     * name : 平均值
                     * value : 8250.0
                     * expands : null
                     */

                    private String name;
                    /**
                     * Holds numeric text such as "8250.0"; Double.parseDouble gives 8250.0, while
                     * Integer.parseInt would throw NumberFormatException on the decimal point.
                     */
                    private String value;
                    private Object expands;
                }

                /**
                 * Unlike its three siblings, this class types expands as a String, matching the
                 * empty string the sample carries there; value is empty in the sample too.
                 */
                @NoArgsConstructor
                @Data
                public static class ZhiYeFXBean implements Serializable{
                    /**
                     * name : 职业发展方向
                     * value :
                     * expands :
                     */

                    private String name;
                    private String value;
                    private String expands;
                }

                /**
                 * value is a fraction held as text; "0.8333" parsed and multiplied by 100 gives
                 * 83.33 as a percentage.
                 */
                @NoArgsConstructor
                @Data
                public static class HangYeFBBean implements Serializable{
                    /**
                     * name : 法律/合规/风控
                     * value : 0.8333
                     * expands : null
                     */

                    private String name;
                    private String value;
                    private Object expands;
                }

                /**
                 * Same shape as the industry entries: "0.0625" parses to 0.0625, which is 6.25
                 * percent.
                 */
                @NoArgsConstructor
                @Data
                public static class ChengShiFBBean implements Serializable{
                    /**
                     * name : 北京
                     * value : 0.2292
                     * expands : null
                     */

                    private String name;
                    private String value;
                    private Object expands;
                }
            }

            /**
             * In the sample, zymc repeats the value of MajorInfoBean.name.
             */
            @NoArgsConstructor
            @Data
            public static class KaishekechengBean implements Serializable{
                /**
                 * zymc : 法学
                 * kskcList : [{"kcmc":"法学导论","praTotal":1,"diffTotal":2,"difficulty":"简易","practicality":"较弱"},{"kcmc":"民法总论","praTotal":1,"diffTotal":2,"difficulty":"简易","practicality":"较弱"},{"kcmc":"中国法律思想史","praTotal":1,"diffTotal":2,"difficulty":"简易","practicality":"较弱"},{"kcmc":"合同法","praTotal":1,"diffTotal":2,"difficulty":"简易","practicality":"较弱"},{"kcmc":"物权立法与司法","praTotal":1,"diffTotal":2,"difficulty":"简易","practicality":"较弱"},{"kcmc":"犯罪学","praTotal":1,"diffTotal":2,"difficulty":"简易","practicality":"较弱"},{"kcmc":"行政诉讼法","praTotal":1,"diffTotal":2,"difficulty":"简易","practicality":"较弱"},{"kcmc":"法律职业伦理","praTotal":1,"diffTotal":2,"difficulty":"中等","practicality":"较弱"},{"kcmc":"知识产权法","praTotal":1,"diffTotal":2,"difficulty":"中等","practicality":"较弱"}]
                 */

                private String zymc;
                /**
                 * Nine courses in the sample, kept in the order received.
                 */
                private List<KskcListBean> kskcList;

                /**
                 * In the sample every course has diffTotal 2, yet difficulty is 简易 for some and 中等
                 * for others. The label therefore cannot be recomputed from diffTotal, and both
                 * must be read as sent.
                 */
                @NoArgsConstructor
                @Data
                public static class KskcListBean implements Serializable{
                    /**
                     * kcmc : 法学导论
                     * praTotal : 1
                     * diffTotal : 2
                     * difficulty : 简易
                     * practicality : 较弱
                     */

                    private String kcmc;
                    /**
                     * praTotal and diffTotal are ints and read as 0 when their keys are missing.
                     */
                    private int praTotal;
                    private int diffTotal;
                    private String difficulty;
                    private String practicality;
                }
            }

            /**
             * Fields are declared in a different order from the sample's keys; Gson matches fields
             * by name, so declaration order does not affect parsing.
             */
            @NoArgsConstructor
            @Data
            public static class ZhuanyejieduBean implements Serializable {
                /**
                 * zyjdId : aef06a12f59f4fe2add35ft6aa8f8a2b
                 * zymc : 法学
                 * title : 法学专业定义 法学类专业
                 * author : 一点教育
                 * origin : 一点教育
                 * specId : 030100
                 * gy : 法学
                 * mlList : [{"xsgm":null,"title":"一、培养目标/h2","content":"[审核] 本专业培养德、智、体、美全面发展，具有马克思主义法学理论基础，系统掌握法学的基本理论、基本知识和基本技能，具有人文科学和社会科学素养，熟悉我国法律和国际法律，具有较高的外语水平和计算机水平，具有相当的表达能力、逻辑思维能力、分析和认识问题、解决问题的能力的专门人才。","titleId":"h2","zytjList":"[审核] 具有较高外语水平和计算机水平","boyPercent":62,"girlPercent":38},{"xsgm":null,"title":"二、所占比例/h2","content":"[未知] 女生(38%)","titleId":"h2","zytjList":"[审核] 具有较高外语水平和计算机水平","boyPercent":62,"girlPercent":38},{"xsgm":null,"title":"三、研究领域/h2","content":"[审核] 法学专业是研究法学基本理论、法律制度、法律实施和法律研究方法的人文社会科学。经过多年的发展，法学研究内容不断扩大，出现了分类研究的倾向，出现了各个分支学科，就形成了法律部门。法律部门，可分为宪法、刑法、民法等诸多法律部门。法律部门就构成了法律体系，法律具有鲜明的阶级性和普遍的社会性的特征，法律具有规范作用、 评价作用、预测作用、 教育作用和强制作用。 在研究法律的内容上，分别有哲理上的追问、法律结构解析、法学沿革探析、法律与社会关系研究、法律体系组织研究等等。在研究方法上又有立法学研究、司法运行研究、法制史研究等","titleId":"h2","zytjList":"[审核] 具有较高外语水平和计算机水平","boyPercent":62,"girlPercent":38}]
                 */

                private String gy;
                private String zymc;
                private String title;
                private String author;
                private String origin;
                /**
                 * Text such as "030100" that, in the sample, equals MajorInfoBean.code.
                 */
                private String specId;
                private String zyjdId;
                /**
                 * In the sample each section's title ends in "/h2" and its titleId is "h2";
                 * nothing here strips that suffix from title.
                 */
                private List<MlListBean> mlList;

                /**
                 * Every sample entry repeats boyPercent 62 and girlPercent 38, the same numbers as
                 * maleRatio and femaleRatio on the major.
                 */
                @NoArgsConstructor
                @Data
                public static class MlListBean implements Serializable {
                    /**
                     * xsgm : null
                     * title : 一、培养目标/h2
                     * content : [审核] 本专业培养德、智、体、美全面发展，具有马克思主义法学理论基础，系统掌握法学的基本理论、基本知识和基本技能，具有人文科学和社会科学素养，熟悉我国法律和国际法律，具有较高的外语水平和计算机水平，具有相当的表达能力、逻辑思维能力、分析和认识问题、解决问题的能力的专门人才。
                     * titleId : h2
                     * zytjList : [审核] 具有较高外语水平和计算机水平
                     * boyPercent : 62
                     * girlPercent : 38
                     */

                    private Object xsgm;
                    private String title;
                    /**
                     * Sample content begins with a bracketed tag such as [审核] or [未知], and the
                     * text is stored verbatim, tag included.
                     */
                    private String content;
                    private String titleId;
                    /**
                     * Typed Object although the sample value is a single string. Gson fills it
                     * with a String for text or a List for an array, so callers check its type
                     * before casting.
                     */
                    private Object zytjList;
                    /**
                     * Primitive ints, so a missing key yields 0.
                     */
                    private int boyPercent;
                    private int girlPercent;
                }
            }

            /**
             * Matches one element of the array form of jobText. Because jobText is typed Object,
             * Gson fills that field with generic maps rather than JobTextBean, so a caller wanting
             * this type converts the value separately, for instance by reading it again through
             * Gson with this class.
             */
            @NoArgsConstructor
            @Data
            public static class JobTextBean implements Serializable{
                /**
                 * ratio : 0.8333
                 * job_function_name : 法律/合规/风控
                 * job_position_list : []
                 * industry_info_list : null
                 */

                private double ratio;
                /**
                 * The snake-case names must equal the keys job_function_name, job_position_list
                 * and industry_info_list.
                 */
                private String job_function_name;
                private List<String> job_position_list;
                /**
                 * Null in the sample while job_position_list is empty, so both null and empty have
                 * to be handled.
                 */
                private List<String> industry_info_list;
            }

            /**
             * rank is a double (0.8 in the sample) and count an int (4); no relation between them
             * is computed here.
             */
            @NoArgsConstructor
            @Data
            public static class ZhuanyemanyiduBean implements Serializable{
                /**
                 * rank : 0.8
                 * type : 感兴趣
                 * count : 4
                 * typeDesc : 是否喜欢与法律相关的工作
                 */

                private double rank;
                private String type;
                private int count;
                private String typeDesc;
            }

            /**
             * zydm "060300" and ccKey "1" are kept as text, so codes with leading zeros keep them.
             */
            @NoArgsConstructor
            @Data
            public static class KaoyanfangxiangBean implements Serializable{
                /**
                 * zydm : 060300
                 * zymc : 历史学
                 * ccKey : 1
                 * advanceMajors : null
                 */

                private String zydm;
                private String zymc;
                private String ccKey;
                /**
                 * Null in the sample; as an Object it accepts whatever shape arrives.
                 */
                private Object advanceMajors;
            }

            /**
             * In the sample, yxmc and college_name both hold the text "-" rather than null, so a
             * null check alone does not detect a missing college name.
             */
            @NoArgsConstructor
            @Data
            public static class TuijiangaoxiaoBean implements Serializable{
                /**
                 * cc : 1
                 * rank : 0.95
                 * yxmc : -
                 * count : 5
                 * schId : 11269
                 * specId : 030100
                 * college_name : -
                 */

                private String cc;
                /**
                 * rank is a double (0.95 in the sample) and count an int (5).
                 */
                private double rank;
                private String yxmc;
                private int count;
                /**
                 * schId and specId stay Strings; "030100" would lose its leading zero as a number.
                 */
                private String schId;
                private String specId;
                private String college_name;
            }

            /**
             * In the sample zydm 090500 and specId 090700 differ within one entry, so the two
             * codes are not interchangeable.
             */
            @NoArgsConstructor
            @Data
            public static class SimilarsBean implements Serializable {
                /**
                 * zydm : 090500
                 * zymc : 农业资源利用
                 * zymyd : 0.5
                 * specId : 090700
                 */

                private String zydm;
                private String zymc;
                /**
                 * Holds numeric text ("0.5") that needs parsing before any numeric comparison.
                 */
                private String zymyd;
                private String specId;
            }

            /**
             * One entry per region in the sample: ssdm "11" with 北京 and ssdm "31" with 上海, each
             * with salary "7700".
             */
            @NoArgsConstructor
            @Data
            public static class XinchoushuipingBean implements Serializable{
                /**
                 * ssdm : 11
                 * ssmc : 北京
                 * salary : 7700
                 * specId : 030100
                 */

                private String ssdm;
                private String ssmc;
                /**
                 * Salary is text, so sorting these strings compares characters and "10000" sorts
                 * before "7700" unless the values are parsed first.
                 */
                private String salary;
                private String specId;
            }
        }
    }
}
