package com.z2760165268.nfm.bean;

/**
 * Car park detail of park/app_detail; lat/lng are strings like ParkLotBean's.
 */
public class StopParkDetailBean {
    private String name;
    private String addr_province;
    private String addr_city;
    private String addr_area;
    private String addr_detail;
    private int device_park_can_use_count;
    private int device_park_count;
    private int device_charge_can_use_count;
    private int device_charge_count;
    private String shoufei_desc;
    private String shoufei_desc2;
    private int park_type;
    private String lat;
    private String lng;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddr_province() {
        return addr_province;
    }

    public void setAddr_province(String addr_province) {
        this.addr_province = addr_province;
    }

    public String getAddr_city() {
        return addr_city;
    }

    public void setAddr_city(String addr_city) {
        this.addr_city = addr_city;
    }

    public String getAddr_area() {
        return addr_area;
    }

    public void setAddr_area(String addr_area) {
        this.addr_area = addr_area;
    }

    public String getAddr_detail() {
        return addr_detail;
    }

    public void setAddr_detail(String addr_detail) {
        this.addr_detail = addr_detail;
    }

    public int getDevice_park_can_use_count() {
        return device_park_can_use_count;
    }

    public void setDevice_park_can_use_count(int device_park_can_use_count) {
        this.device_park_can_use_count = device_park_can_use_count;
    }

    public int getDevice_park_count() {
        return device_park_count;
    }

    public void setDevice_park_count(int device_park_count) {
        this.device_park_count = device_park_count;
    }

    public int getDevice_charge_can_use_count() {
        return device_charge_can_use_count;
    }

    public void setDevice_charge_can_use_count(int device_charge_can_use_count) {
        this.device_charge_can_use_count = device_charge_can_use_count;
    }

    public int getDevice_charge_count() {
        return device_charge_count;
    }

    public void setDevice_charge_count(int device_charge_count) {
        this.device_charge_count = device_charge_count;
    }

    public String getShoufei_desc() {
        return shoufei_desc;
    }

    public void setShoufei_desc(String shoufei_desc) {
        this.shoufei_desc = shoufei_desc;
    }

    public String getShoufei_desc2() {
        return shoufei_desc2;
    }

    public void setShoufei_desc2(String shoufei_desc2) {
        this.shoufei_desc2 = shoufei_desc2;
    }

    public int getPark_type() {
        return park_type;
    }

    public void setPark_type(int park_type) {
        this.park_type = park_type;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
