/*
 * Wraps a response whose data holds a sub list, reusing the third-level major type nested inside
 * AllMajorBean, so changes there change this shape.
 */
package com.hb.gaokao.Bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class ThirdMajorInfoBean implements Serializable {

    /**
     * status : 1
     * message : ok
     * data : {"sub":[{"name":"001人文地理","schools":[]},{"name":"002人文地理","schools":[]}]}
     */

    private String status;
    private String message;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {
        private List<AllMajorBean.DataBean.BenBean.MajorsBean.Majors3Bean> sub;
    }
}
