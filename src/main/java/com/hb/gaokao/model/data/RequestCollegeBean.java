package com.hb.gaokao.model.data;

import java.util.List;

/**
 * Filters of a college list, sent as the JSON body. Gson leaves out null fields, so an unset
 * filter is not sent at all.
 */
public class RequestCollegeBean {

    /**
     * The setters keep the given list itself, so later changes to it change what is sent. An empty
     * list is not null and goes out as [].
     */
    private List<String> province_names;
    private List<String> specials;
    /**
     * Education levels (本科/专科).
     */
    private List<String> level_names;
    private List<String> type_names;
    /**
     * "1" to keep only 985 schools, null for no filter.
     */
    private String is_985;
    /**
     * "1" to keep only 211 schools, null for no filter, like is_985.
     */
    private String is_211;

    @Override
    public String toString() {
        return "RequestCollegeBean{" +
                "province_names=" + province_names +
                ", specials=" + specials +
                ", level_names=" + level_names +
                ", type_names=" + type_names +
                ", is_985='" + is_985 + '\'' +
                ", is_211='" + is_211 + '\'' +
                '}';
    }

    public void setProvince_names(List<String> province_names) {
        this.province_names = province_names;
    }

    public void setSpecials(List<String> specials) {
        this.specials = specials;
    }

    public void setLevel_names(List<String> level_names) {
        this.level_names = level_names;
    }

    public void setType_names(List<String> type_names) {
        this.type_names = type_names;
    }

    public String getIs_985() {
        return is_985;
    }

    public void setIs_985(String is_985) {
        this.is_985 = is_985;
    }

    public String getIs_211() {
        return is_211;
    }

    public void setIs_211(String is_211) {
        this.is_211 = is_211;
    }
}
