package com.z2760165268.nfm.bean;

import java.io.Serializable;

/**
 * Car park row of park/app_datas, app_search and app_recommend. lat/lng are strings. myInfo is a
 * client-side marker ("zhaoche" on the route-end marker), null for real lots.
 */
public class ParkLotBean implements Serializable {
    private long id;
    private String name;
    private String distance;
    private String addr_province;
    private String addr_city;
    private String addr_area;
    private String addr_detail;
    private int device_park_can_use_count;
    private int park_type;
    private String park_price;
    private String charge_price;
    private String lat;
    private String lng;
    private String center_lat;
    private String center_lng;
    private String myInfo;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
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

    public int getPark_type() {
        return park_type;
    }

    public void setPark_type(int park_type) {
        this.park_type = park_type;
    }

    public String getPark_price() {
        return park_price;
    }

    public void setPark_price(String park_price) {
        this.park_price = park_price;
    }

    public String getCharge_price() {
        return charge_price;
    }

    public void setCharge_price(String charge_price) {
        this.charge_price = charge_price;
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

    public String getCenter_lat() {
        return center_lat;
    }

    public void setCenter_lat(String center_lat) {
        this.center_lat = center_lat;
    }

    public String getCenter_lng() {
        return center_lng;
    }

    public void setCenter_lng(String center_lng) {
        this.center_lng = center_lng;
    }

    public String getMyInfo() {
        return myInfo;
    }

    public void setMyInfo(String myInfo) {
        this.myInfo = myInfo;
    }
}
