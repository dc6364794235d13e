/*
 * Holds the user's state under status_code and message as three parts of data: base flags, a
 * WeChat profile and the reported score. The flags are ints, while the profile and the score are
 * objects that may each be null, and the score's fields are all text. A caller reads base first,
 * since the profile is only meant for use when the bind flag is 1, and checks score for null
 * before opening any of its fields.
 */
package com.hb.gaokao.model.data;

/**
 * The signed-in user's state: bind and VIP flags, the WeChat profile and the saved exam info.
 */
public class UserInfoBean {

    private int status_code;
    private String message;
    private DataBean data;

    @Override
    public String toString() {
        return "UserInfoBean{" +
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

        /**
         * Null when the response omits it; then neither flag can be read without a check.
         */
        private BaseBean base;
        /**
         * Only read when base.bind_status is 1.
         */
        private WeChatInfoBean weChatInfo;
        /**
         * Null while the user has not reported a score yet; MainActivity then opens
         * WriteUserInfoActivity.
         */
        private ScoreBean score;

        @Override
        public String toString() {
            return "DataBean{" +
                    "base=" + base +
                    ", weChatInfo=" + weChatInfo +
                    ", score=" + score +
                    '}';
        }

        public BaseBean getBase() {
            return base;
        }

        public WeChatInfoBean getWeChatInfo() {
            return weChatInfo;
        }

        public ScoreBean getScore() {
            return score;
        }

        /**
         * The flags are ints, 1 meaning yes.
         */
        public static class BaseBean {

            /**
             * Reads 0 both when the response says not bound and when it omits the field.
             */
            private int bind_status;
            /**
             * Follows the same rule: an absent value reads 0, the same as a plain no.
             */
            private int is_vip;

            @Override
            public String toString() {
                return "BaseBean{" +
                        "bind_status=" + bind_status +
                        ", is_vip=" + is_vip +
                        '}';
            }

            public int getBind_status() {
                return bind_status;
            }

            public int getIs_vip() {
                return is_vip;
            }
        }

        public static class WeChatInfoBean {

            private String name;
            /**
             * An image address as text; nothing here checks that it is set.
             */
            private String iconurl;

            @Override
            public String toString() {
                return "WeChatInfoBean{" +
                        "name='" + name + '\'' +
                        ", iconurl='" + iconurl + '\'' +
                        '}';
            }

            public String getName() {
                return name;
            }

            public String getIconurl() {
                return iconurl;
            }
        }

        /**
         * The exam info as reported: province of origin, score and subject type (理科/文科/综合).
         */
        public static class ScoreBean {

            private String born;
            /**
             * The score is text, so any arithmetic or comparison needs a parse that can fail on an
             * empty or non-numeric value.
             */
            private String score;
            private String type;

            @Override
            public String toString() {
                return "ScoreBean{" +
                        "born='" + born + '\'' +
                        ", score='" + score + '\'' +
                        ", type='" + type + '\'' +
                        '}';
            }

            public String getBorn() {
                return born;
            }

            public String getScore() {
                return score;
            }

            public String getType() {
                return type;
            }
        }
    }
}
