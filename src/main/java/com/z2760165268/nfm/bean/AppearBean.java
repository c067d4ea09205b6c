package com.z2760165268.nfm.bean;

import java.io.Serializable;

/**
 * Appeal record of an order (JSON key "appeal"); pics is a comma-separated list.
 */
public class AppearBean implements Serializable {
    private int appeal_status;
    private String appeal_status_text;
    private String appeal_type_text;
    private String orderno;
    private String create_time;
    private String content;
    private String pics;
    private String huifu;
    private int appeal_feedback;

    public int getAppeal_status() {
        return appeal_status;
    }

    public void setAppeal_status(int appeal_status) {
        this.appeal_status = appeal_status;
    }

    public String getAppeal_status_text() {
        return appeal_status_text;
    }

    public void setAppeal_status_text(String appeal_status_text) {
        this.appeal_status_text = appeal_status_text;
    }

    public String getAppeal_type_text() {
        return appeal_type_text;
    }

    public void setAppeal_type_text(String appeal_type_text) {
        this.appeal_type_text = appeal_type_text;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public String getHuifu() {
        return huifu;
    }

    public void setHuifu(String huifu) {
        this.huifu = huifu;
    }

    public int getAppeal_feedback() {
        return appeal_feedback;
    }

    public void setAppeal_feedback(int appeal_feedback) {
        this.appeal_feedback = appeal_feedback;
    }
}
