/*
 * Holds an int status_code, a String message and a nested DataBean of three ints, filled through
 * setters and printed inline by the two toString methods. Nothing here computes or checks a value,
 * and couponRemainTimeSecond is a stored number that does not count down by itself.
 */
package com.hb.gaokao.model.data;

import java.io.Serializable;

/**
 * Only the nested DataBean implements Serializable. Java serialization of a CouponBean itself
 * throws NotSerializableException, while its DataBean can be serialized alone.
 */
public class CouponBean {

    private int status_code;
    private String message;
    private DataBean data;

    @Override
    public String toString() {
        return "CouponBean{" +
                "status_code=" + status_code +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    public int getStatus_code() {
        return status_code;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * isCouponModule and isCanPostCoupon are ints rather than booleans, so any integer set is
         * kept and an unset one reads as 0.
         */
        private int isCouponModule;
        private int isCanPostCoupon;
        private int couponRemainTimeSecond;

        @Override
        public String toString() {
            return "DataBean{" +
                    "isCouponModule=" + isCouponModule +
                    ", isCanPostCoupon=" + isCanPostCoupon +
                    ", couponRemainTimeSecond=" + couponRemainTimeSecond +
                    '}';
        }

        public int getIsCouponModule() {
            return isCouponModule;
        }

        public void setIsCouponModule(int isCouponModule) {
            this.isCouponModule = isCouponModule;
        }

        public int getIsCanPostCoupon() {
            return isCanPostCoupon;
        }

        public void setIsCanPostCoupon(int isCanPostCoupon) {
            this.isCanPostCoupon = isCanPostCoupon;
        }

        public int getCouponRemainTimeSecond() {
            return couponRemainTimeSecond;
        }

        public void setCouponRemainTimeSecond(int couponRemainTimeSecond) {
            this.couponRemainTimeSecond = couponRemainTimeSecond;
        }
    }
}
