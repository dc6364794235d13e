/*
 * Maps a generated application form: form_id plus its colleges, each with an index and a list of
 * majors that carry their own index and score id. @Data supplies the accessors.
 */
package com.hb.gaokao.Info;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 按条件生成的志愿表：form_id 和其中的院校、专业。FormsBean 也用来在本地拼志愿表。
 */
@Data
public class RequirementInfo implements Serializable {

    private String status;
    private String message;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {
        private int form_id;
        private List<FormsBean> forms;

        @Data
        public static class FormsBean implements Serializable {
            private int index;
            private int college_id;
            private String college_name;
            private List<MajorsBean> majors;

            @Data
            public static class MajorsBean implements Serializable {
                private int index;
                private String major_name;
                /**
                 * Gson reads the JSON key majorscoreid into this camelCase field; without the
                 * annotation majorScoreId would stay 0.
                 */
                @SerializedName("majorscoreid")
                private int majorScoreId;
            }
        }
    }
}
