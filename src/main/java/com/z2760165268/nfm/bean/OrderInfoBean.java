/*
 * Holds one parking or charging order as a serializable record. It carries ids, fees kept as
 * strings, integer status and type codes, times as strings, and nested inspection, appeal and park
 * detail objects. Local-only flags for selection, checking and charging sit alongside the order
 * data. getTotalPrice is the one computed value: it parses the parking and charging fees, treating
 * empty ones as 0, and sums them through Utils.doubleAdd. Java serialization of an order also
 * serializes the nested objects, so they must be serializable whenever they are non-null.
 */
package com.z2760165268.nfm.bean;

import android.text.TextUtils;

import com.z2760165268.nfm.util.Utils;

import java.io.Serializable;

public class OrderInfoBean implements Serializable {

    /**
     * Null unless set. Callers must check for null before reading inspection details.
     */
    private XuJianBean xunjian;//	巡检信息
    /**
     * isSelected and isChecked are separate flags with separate accessors. Setting one does not
     * change the other, and both start false.
     */
    private boolean isSelected;
    /**
     * Starts false and is set only through setCharged. Nothing in this class changes it.
     */
    private boolean isCharged;//模拟充电状态
    /**
     * All long ids default to 0 when absent, so 0 here cannot be told apart from a missing value.
     */
    private long id;//	算法Id
    private long rid;//	运营商id
    private long camnum;//	摄像头编号
    private String orderno;//订单号
    private long uid;//		用户ID
    private long xid;//巡检ID
    private long carid;//车辆ID
    private long pid;//停车场ID
    /**
     * A double in kWh. getTotalPrice does not use it; only the charging fee string counts toward
     * the total.
     */
    private double charge_power;//	充电量(单位：度)
    private String pnumber;//	充电桩
    /**
     * Fees are strings and may be null or empty. getTotalPrice handles both for money1 and money2,
     * but it ignores money3 and redmoney entirely.
     */
    private String money1;//	停车费用
    private String money2;//	充电费用
    private String money3;//	异常费用
    private long user_couponid;//	优惠券(未使用则是0,若有则返回user_coupon表id)
    private String redmoney;//		使用抵扣金额
    private String license;//	车牌号
    private String macno;//	停车场设备序列号

    /**
     * If unset, this stays 0, which the listed codes read as in use.
     */
    private int order_status;//订单状态(0:使用中,1:已结束,2:异常,3:已申诉,10:计算费用中)
    private int pay_type;//		支付方式(1:微信 2:支付宝 3:银联4:随行付 5:翼支付)
    private int order_type;//	订单类型(1:无感支付停车场,2:无感支付充电站 3:APP自动计费 4:巡检,5:自动计费,6:路内巡检)
    /**
     * If unset, this stays 0, meaning not appealed in the listed codes.
     */
    private int is_appeal;//	是否申诉(0:未申诉,1:申诉成功,2:申诉中)		申诉状态
    private int is_kaipiao;//		是否开票(0:关闭 1:开启)
    private int is_notice;//	是否已驶出提醒(0:否 1:是)
    private int is_tingche_notice;//是否已停车提醒(0:否 1:是)
    private int is_tuikuan;//		是否退款(0:否 1:是))
    /**
     * Both simulated charge durations are whole minutes stored as int and default to 0.
     */
    private int charge_time_min;//	正在充电模拟时间（分钟）
    private int charge_time_min_total;//充电总时间模拟（分钟）
    /**
     * All times are kept as raw strings. No parsing or formatting happens in this class.
     */
    private String update_time;//上传时间
    private String end_time;//结束停车时间
    private String create_time;//	创建时间（停车时间）
    private String remarks;//	备注
    /**
     * Null on orders that carry no address. showNewJiFeiAdapter calls replace on it directly, so
     * orders shown there need it set.
     */
    private String addr;//	路内订单才有停车地址
    private String start_charge_time;//	充电开始时间
    private String end_charge_time;//	充电结束时间
    /**
     * Both nested objects default to null and have no fallback in their getters.
     */
    private AppearBean appeal;//	申诉信息
    private ParkDetailBean park_detail;//Park
    /**
     * Simulated parking time is split into hours and minutes. For example, 1 hour 25 minutes is
     * stored as 1 and 25.
     */
    private int park_time_hour;//	停车时间模拟（时）
    private int park_time_min;//	停车时间模拟（分）
    private boolean isChecked;

    public XuJianBean getXunjian() {
        return xunjian;
    }

    public void setXunjian(XuJianBean xunjian) {
        this.xunjian = xunjian;
    }

    public boolean isCharged() {
        return isCharged;
    }

    public void setCharged(boolean charged) {
        isCharged = charged;
    }

    public String getMacno() {
        return macno;
    }

    public void setMacno(String macno) {
        this.macno = macno;
    }

    public AppearBean getAppeal() {
        return appeal;
    }

    public void setAppeal(AppearBean appeal) {
        this.appeal = appeal;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getRid() {
        return rid;
    }

    public void setRid(long rid) {
        this.rid = rid;
    }

    public long getCamnum() {
        return camnum;
    }

    public void setCamnum(long camnum) {
        this.camnum = camnum;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getXid() {
        return xid;
    }

    public void setXid(long xid) {
        this.xid = xid;
    }

    public long getCarid() {
        return carid;
    }

    public void setCarid(long carid) {
        this.carid = carid;
    }

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public double getCharge_power() {
        return charge_power;
    }

    public void setCharge_power(double charge_power) {
        this.charge_power = charge_power;
    }

    public String getPnumber() {
        return pnumber;
    }

    public void setPnumber(String pnumber) {
        this.pnumber = pnumber;
    }

    public String getMoney1() {
        return money1;
    }

    public void setMoney1(String money1) {
        this.money1 = money1;
    }

    public String getMoney2() {
        return money2;
    }

    public void setMoney2(String money2) {
        this.money2 = money2;
    }

    public String getMoney3() {
        return money3;
    }

    public void setMoney3(String money3) {
        this.money3 = money3;
    }

    public long getUser_couponid() {
        return user_couponid;
    }

    public void setUser_couponid(long user_couponid) {
        this.user_couponid = user_couponid;
    }

    public String getRedmoney() {
        return redmoney;
    }

    public void setRedmoney(String redmoney) {
        this.redmoney = redmoney;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public int getIs_appeal() {
        return is_appeal;
    }

    public void setIs_appeal(int is_appeal) {
        this.is_appeal = is_appeal;
    }

    public int getIs_kaipiao() {
        return is_kaipiao;
    }

    public void setIs_kaipiao(int is_kaipiao) {
        this.is_kaipiao = is_kaipiao;
    }

    public int getIs_notice() {
        return is_notice;
    }

    public void setIs_notice(int is_notice) {
        this.is_notice = is_notice;
    }

    public int getIs_tingche_notice() {
        return is_tingche_notice;
    }

    public void setIs_tingche_notice(int is_tingche_notice) {
        this.is_tingche_notice = is_tingche_notice;
    }

    public int getIs_tuikuan() {
        return is_tuikuan;
    }

    public void setIs_tuikuan(int is_tuikuan) {
        this.is_tuikuan = is_tuikuan;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getStart_charge_time() {
        return start_charge_time;
    }

    public void setStart_charge_time(String start_charge_time) {
        this.start_charge_time = start_charge_time;
    }

    public String getEnd_charge_time() {
        return end_charge_time;
    }

    public void setEnd_charge_time(String end_charge_time) {
        this.end_charge_time = end_charge_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public ParkDetailBean getPark_detail() {
        return park_detail;
    }

    public void setPark_detail(ParkDetailBean park_detail) {
        this.park_detail = park_detail;
    }

    public int getPark_time_hour() {
        return park_time_hour;
    }

    public void setPark_time_hour(int park_time_hour) {
        this.park_time_hour = park_time_hour;
    }

    public int getPark_time_min() {
        return park_time_min;
    }

    public void setPark_time_min(int park_time_min) {
        this.park_time_min = park_time_min;
    }

    public int getCharge_time_min() {
        return charge_time_min;
    }

    public void setCharge_time_min(int charge_time_min) {
        this.charge_time_min = charge_time_min;
    }

    public int getCharge_time_min_total() {
        return charge_time_min_total;
    }

    public void setCharge_time_min_total(int charge_time_min_total) {
        this.charge_time_min_total = charge_time_min_total;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * 获得总计费用（停车费用 + 充电费用）
     */
    public double getTotalPrice() {
        double pc = 0, ec = 0;
        // TextUtils.isEmpty treats both null and "" as empty, so a missing parking fee counts as
        // 0.
        if (TextUtils.isEmpty(getMoney1())) {
            pc = 0;
        } else {
            // Double.valueOf parses the string and unboxes the result. A non-numeric value such as
            // "abc" throws NumberFormatException back to the caller.
            pc = Double.valueOf(getMoney1());
        }

        // The charging fee gets the same null and empty handling as the parking fee.
        if (TextUtils.isEmpty(getMoney2())) {
            ec = 0;
        } else {
            ec = Double.valueOf(getMoney2());
        }
        // The sum goes through Utils.doubleAdd rather than +. For example, money1 "12.5" with an
        // empty money2 passes 12.5 and 0.
        return Utils.doubleAdd(pc, ec);
    }
}
