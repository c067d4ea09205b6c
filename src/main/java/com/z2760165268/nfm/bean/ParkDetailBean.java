/*
 * Describes one park: name, prices kept as strings, address parts, coordinates, type, opening
 * hours, charging hours and fee descriptions. Most accessors return the stored value as is. The
 * open-hour getters instead pad an hour into "HH:00", and the charging-time getters cut a longer
 * time to five characters. Field declarations are scattered among the methods, which changes
 * nothing in Java. The setters store raw values, and formatting happens only on read.
 */
package com.z2760165268.nfm.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class ParkDetailBean implements Serializable {
    private String create_time;
    private String update_time;
    private String name;
    /**
     * Both charging prices are strings, so callers parse them before doing arithmetic.
     */
    private String charge_price;
    private String charge_price2;
    private String addr;
    private String addr_province;
    private String addr_city;
    private String addr_area;
    private String addr_detail;
    /**
     * Both int codes default to 0 when unset.
     */
    private int park_type;
    private String park_first_price;//首小时费用
    private String park_price;//普通小时费用
    private String park_night_price;//	夜间时间费用
    private int recommend;
    /**
     * These hold bare hour values. The getters turn them into "HH:00" text.
     */
    private String wday_start;
    private String wday_end;
//    禁止停车时间，如 "00:00-08:00"
    private String chargetimes;
//    充电桩费用说明
    private String shoufei_desc;
//    车场每小时费用说明
    private String shoufei_desc2;

    public String getCharge_price2() {
        return charge_price2;
    }

    public void setCharge_price2(String charge_price2) {
        this.charge_price2 = charge_price2;
    }

    public String getFree_time() {
        return free_time;
    }

    public void setFree_time(String free_time) {
        this.free_time = free_time;
    }

    /**
     * Kept as a string, so it needs parsing before it can be compared with elapsed minutes.
     */
    private String free_time;//	车场免费时长(分钟)

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getPpid() {
        return ppid;
    }

    public void setPpid(long ppid) {
        this.ppid = ppid;
    }

    /**
     * Both ids default to 0 when absent.
     */
    private long ppid;
    private long id;
    /**
     * Coordinates default to 0.0, so an unset location is indistinguishable from the point 0,0.
     */
    private double lat;
    private double lng;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPark_first_price() {
        return park_first_price;
    }

    public void setPark_first_price(String park_first_price) {
        this.park_first_price = park_first_price;
    }

    public String getPark_price() {
        return park_price;
    }

    public void setPark_price(String park_price) {
        this.park_price = park_price;
    }

    public String getPark_night_price() {
        return park_night_price;
    }

    public void setPark_night_price(String park_night_price) {
        this.park_night_price = park_night_price;
    }

    public String getCharge_price() {
        return charge_price;
    }

    public void setCharge_price(String charge_price) {
        this.charge_price = charge_price;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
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

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public int getPark_type() {
        return park_type;
    }

    public void setPark_type(int park_type) {
        this.park_type = park_type;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getWday_start() {
        // wday_start must be set, because length() is called without a null check. "8" becomes
        // "08:00" and "18" becomes "18:00". An empty string takes the else branch and gives
        // "0:00", and a value like "08:30" becomes "08:30:00".
        if (wday_start.length() > 1) {
            return wday_start + ":00";
        } else {
            return "0" + wday_start + ":00";
        }
    }

    public void setWday_start(String wday_start) {
        this.wday_start = wday_start;
    }

    public String getWday_end() {
        // This works like the start hour and likewise needs a non-null value: "9" gives "09:00"
        // and "21" gives "21:00".
        if (wday_end.length() > 1) {
            return wday_end + ":00";
        } else {
            return "0" + wday_end + ":00";
        }
    }

    public void setWday_end(String wday_end) {
        this.wday_end = wday_end;
    }

    public String getCharge_start_time() {
        // A null or empty value is returned unchanged. Longer values are cut to their first five
        // characters, so "08:30:00" becomes "08:30". Values of five characters or fewer, such as
        // "8:30", pass through untouched.
        if (!TextUtils.isEmpty(charge_start_time)) {
            if (charge_start_time.length() > 5) {
                return charge_start_time.substring(0, 5);
            }
        }
        return charge_start_time;
    }

    public void setCharge_start_time(String charge_start_time) {
        this.charge_start_time = charge_start_time;
    }

    public String getCharge_end_time() {
        // Uses the same rule as the start time: "22:00:00" becomes "22:00", while null, empty and
        // short values come back unchanged.
        if (!TextUtils.isEmpty(charge_end_time)) {
            if (charge_end_time.length() > 5) {
                return charge_end_time.substring(0, 5);
            }
        }
        return charge_end_time;
    }

    public void setCharge_end_time(String charge_end_time) {
        this.charge_end_time = charge_end_time;
    }

    /**
     * Stored exactly as set. Only the getters shorten these values, so code that reads the fields
     * directly sees the full string.
     */
    private String charge_start_time;
    private String charge_end_time;

    public String getChargetimes() {
        return chargetimes;
    }

    public void setChargetimes(String chargetimes) {
        this.chargetimes = chargetimes;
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
}
