package com.hb.gaokao.Info;

import java.io.Serializable;

import lombok.Data;

/**
 * 从 assets 的 c.json 读出的一所大学：id 和名称。
 */
@Data
public class VolunteerMajorInfo implements Serializable {
    /**
     * id and name must match the keys used in c.json.
     */
    private int id;
    private String name;
}
