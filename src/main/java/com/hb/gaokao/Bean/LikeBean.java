/*
 * Wraps a status and message with a list of strings as data; Lombok generates accessors, equality
 * and toString.
 */
package com.hb.gaokao.Bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode
@ToString
@Data
public class LikeBean implements Serializable {

    private String status;
    private String message;
    private List<String> data;

}
