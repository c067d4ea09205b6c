package com.z2760165268.nfm.bean;

/**
 * Home page banner.
 */
public class BannerBean {
    private String pic;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
