/*
 * Describes each province's exam mode: the full score, the subject list and a mode code, one
 * ModesBean per province in data.modes. @Data supplies the accessors.
 */
package com.hb.gaokao.Bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class ExaminationBean implements Serializable {

    private String status;
    private String message;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {
        private List<ModesBean> modes;

        @Data
        public static class ModesBean implements Serializable {
            /**
             * province_code : 410000
             * province_name : 河南省
             * total_score : 750
             * subjects : 物理,化学,生物,政治,历史,地理
             * mode : 3_1_2
             */
            private int province_code;
            private String province_name;
            /**
             * A string such as "750", so parse it before doing any arithmetic.
             */
            private String total_score;
            /**
             * One comma-joined string, so split on "," to get the separate subjects.
             */
            private String subjects;
            /**
             * 6_3、wen_li、7_3 或 3_1_2
             */
            private String mode;
        }
    }
}
