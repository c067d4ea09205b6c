package com.z2760165268.nfm.bean;

/**
 * Search history entry.
 */
public class HistoryBean {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
