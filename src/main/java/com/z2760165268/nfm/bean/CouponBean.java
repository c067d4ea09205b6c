/*
 * Holds one coupon: its name, face value, usage rule and type code. Amounts are kept as strings,
 * so any arithmetic needs parsing first.
 */
package com.z2760165268.nfm.bean;

public class CouponBean {

    private String title;//优惠券名字
    /**
     * Both amounts are strings, so callers parse them before comparing or subtracting.
     */
    private String val_price;//	'可用优惠券面值(元)',
    private String min_price;//'可用面值规则'
    /**
     * An unset type stays at the int default 0, which matches neither documented code.
     */
    private int coupon_type;//'优惠券类型(1:打折;2:减免)'

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVal_price() {
        return val_price;
    }

    public void setVal_price(String val_price) {
        this.val_price = val_price;
    }

    public String getMin_price() {
        return min_price;
    }

    public void setMin_price(String min_price) {
        this.min_price = min_price;
    }

    public int getCoupon_type() {
        return coupon_type;
    }

    public void setCoupon_type(int coupon_type) {
        this.coupon_type = coupon_type;
    }
}
