package com.hb.gaokao.model.data;

/**
 * One checked entry of a picker; Constants.intentCity holds the checked provinces.
 */
public class CheckedBean {

    private String data;

    /**
     * The text of the checked entry, e.g. a province name.
     */
    public CheckedBean(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "CheckedBean{" +
                "data='" + data + '\'' +
                '}';
    }

    public String getData() {
        return data;
    }
}
