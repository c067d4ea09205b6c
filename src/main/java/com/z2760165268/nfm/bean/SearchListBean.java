package com.z2760165268.nfm.bean;

/**
 * Place found by a keyword search.
 */
public class SearchListBean {
    private String title;
    private String description;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
