/*
 * Pairs an int icon value with a String; the only constructor sets both, and setters can later
 * replace either with no checks.
 */
package com.hb.gaokao.model.data;

public class CollegeIconBean {

    private int Icon;
    private String data;

    public CollegeIconBean(int icon, String data) {
        Icon = icon;
        this.data = data;
    }

    public int getIcon() {
        return Icon;
    }

    public void setIcon(int icon) {
        Icon = icon;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
