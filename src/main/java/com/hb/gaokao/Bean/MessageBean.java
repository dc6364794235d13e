/*
 * Holds a message record as strings in three parts: top-level fields, an ExtraBean and a BodyBean.
 * Lombok @Data generates the accessors, equals, hashCode and toString, and every class is
 * Serializable, so the whole tree can be Java-serialized.
 */
package com.hb.gaokao.Bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class MessageBean implements Serializable {
    private String display_type;
    private ExtraBean extra;
    private BodyBean body;
    private String msg_id;

    @Data
    public static class ExtraBean implements Serializable {
        private String url;
        private String college_id;
    }

    @Data
    public static class BodyBean implements Serializable {
        private String after_open;
        private String ticker;
        private String title;
        private String play_sound;
        private String text;
        private String activity;
    }
}
