/*
 * Holds a major's id and name; @AllArgsConstructor gives new AllMajorInfo(id, name), and @Data the
 * accessors.
 */
package com.hb.gaokao.Info;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 一个最末级专业：id 和名称。
 */
@Data
@AllArgsConstructor
public class AllMajorInfo implements Serializable {
    private int id;
    private String name;
}
