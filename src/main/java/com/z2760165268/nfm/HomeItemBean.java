/*
 * Holds one home-grid item: an image reference kept as an Integer and its label text, each
 * readable and replaceable.
 */
package com.z2760165268.nfm;

public class HomeItemBean {
    public HomeItemBean(Integer imgPath, String tv) {
        this.imgPath = imgPath;
        this.tv = tv;
    }

    private Integer imgPath;
    private String tv;

    public Integer getImgPath() {
        return imgPath;
    }

    public void setImgPath(Integer imgPath) {
        this.imgPath = imgPath;
    }

    public String getTv() {
        return tv;
    }

    public void setTv(String tv) {
        this.tv = tv;
    }
}
