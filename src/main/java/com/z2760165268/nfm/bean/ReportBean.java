package com.z2760165268.nfm.bean;

/**
 * Report or appeal type; selected is a client-side flag.
 */
public class ReportBean {
    private int type;
    private String title;
    private boolean selected;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
