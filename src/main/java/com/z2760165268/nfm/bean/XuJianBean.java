package com.z2760165268.nfm.bean;

import java.io.Serializable;

/**
 * Inspector of an order (JSON key "xunjian").
 */
public class XuJianBean implements Serializable {
    private String headimg;

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }
}
