package com.z2760165268.nfm.bean;

/**
 * A car of the user; using_status is a string ("0"/"1"/"2").
 */
public class CarListBean {
    private long id;
    private int uid;
    private String province;
    private String license;
    private String color;
    private int bindnum;
    private int auto_pay;
    private String using_status;
    private String name;
    private String brand;
    private String driving_pic;
    private int is_new;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getBindnum() {
        return bindnum;
    }

    public void setBindnum(int bindnum) {
        this.bindnum = bindnum;
    }

    public int getAuto_pay() {
        return auto_pay;
    }

    public void setAuto_pay(int auto_pay) {
        this.auto_pay = auto_pay;
    }

    public String getUsing_status() {
        return using_status;
    }

    public void setUsing_status(String using_status) {
        this.using_status = using_status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getDriving_pic() {
        return driving_pic;
    }

    public void setDriving_pic(String driving_pic) {
        this.driving_pic = driving_pic;
    }

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }
}
