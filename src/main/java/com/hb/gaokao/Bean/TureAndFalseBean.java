/*
 * Holds a status/message response whose data is a list of schools, each carrying a name, a
 * province name and an is_bogus flag.
 */
package com.hb.gaokao.Bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class TureAndFalseBean implements Serializable {


    /**
     * status : 1
     * message : ok
     * data : [{"name":"测试学校","province_name":"浙江省"}]
     */

    private String status;
    private String message;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable{
        /**
         * name : 测试学校
         * province_name : 浙江省
         */

        private String name;
        private String province_name;
        /**
         * Absent from the sample above; as an int it reads 0 when never set.
         */
        private int is_bogus;
    }
}
