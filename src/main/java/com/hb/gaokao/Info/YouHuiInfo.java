/*
 * Data holder: a status/message envelope wraps a DataBean carrying one PriceBean of integer
 * prices, a mode, icon, intro and expiry text; Lombok generates accessors, equals, hashCode and
 * toString.
 */
package com.hb.gaokao.Info;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
public class YouHuiInfo implements Serializable {

    private String status;
    private String message;
    private DataBean data;

    @NoArgsConstructor
    @Data
    public static class DataBean  implements Serializable {

        private PriceBean price;

        @NoArgsConstructor
        @Data
        public static class PriceBean implements Serializable {

            /**
             * Underscored names give accessors such as getOriginal_price, because Lombok keeps
             * field names unchanged.
             */
            private int original_price;
            private int current_price;
            private int special_price;
            private int mode;
            private String icon;
            private int user_price;
            private String intro;
            private String expiry_date;
        }
    }
}
