package com.z2760165268.nfm.bean;

/**
 * A coupon held by the user; id is a string because it travels as a String extra.
 */
public class SelectCouponBean {
    private String id;
    private String end_time;
    private CouponBean coupon;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public CouponBean getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponBean coupon) {
        this.coupon = coupon;
    }
}
