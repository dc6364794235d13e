/*
 * Saved as JSON in a preference, so the field names are the stored format: renaming one makes
 * earlier saved entries load with that field at its default.
 */
package com.hb.gaokao.Info;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 已选的一个志愿：院校和其下的专业，以 JSON 存在偏好 "volunteer_major" 里。
 */
@Data
public class VolunteerDataInfo implements Serializable {

    private int college_id;
    private String college_name;
    private int college_index;
    private List<MajorInfoBean> majorInfo;

    @Data
    public static class MajorInfoBean implements Serializable {
        private int major_index;
        private String major_name;
        /**
         * Unlike RequirementInfo's MajorsBean, this keeps the lowercase name majorscoreid
         * directly.
         */
        private int majorscoreid;
    }
}
