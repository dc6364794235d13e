/*
 * Holds one major under status_code and message: six text fields describing it and an int follow
 * flag. Every descriptive value is a String, limit_year included, so a caller that needs a number
 * must parse it and handle failure; only the follow flag is numeric.
 */
package com.hb.gaokao.model.data;

/**
 * The details of one major and whether the user follows it.
 */
public class ProfessionInfoBean {

    private int status_code;
    private String message;
    private DataBean data;

    @Override
    public String toString() {
        return "ProfessionInfoBean{" +
                "status_code=" + status_code +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String special_code;
        private String degree;
        /**
         * Text, not a number. Integer.parseInt throws NumberFormatException on anything that is
         * not a plain integer, including an empty string.
         */
        private String limit_year;
        private String degree_type;
        private String description;
        private String course;
        /**
         * 1 when the user follows this major.
         */
        private int is_followed;

        @Override
        public String toString() {
            return "DataBean{" +
                    "special_code='" + special_code + '\'' +
                    ", degree='" + degree + '\'' +
                    ", limit_year='" + limit_year + '\'' +
                    ", degree_type='" + degree_type + '\'' +
                    ", description='" + description + '\'' +
                    ", course='" + course + '\'' +
                    ", is_followed=" + is_followed +
                    '}';
        }

        public String getSpecial_code() {
            return special_code;
        }

        public String getDegree() {
            return degree;
        }

        public String getLimit_year() {
            return limit_year;
        }

        public String getDegree_type() {
            return degree_type;
        }

        public String getDescription() {
            return description;
        }

        public String getCourse() {
            return course;
        }

        /**
         * Reads 0 when the response omits the flag, the same value as not following.
         */
        public int getIs_followed() {
            return is_followed;
        }
    }
}
