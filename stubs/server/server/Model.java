package server;

import java.util.ArrayList;
import java.util.List;

/**
 * The replacement backend's state: plain records with public fields, so that tests may read and
 * adjust them (under {@code synchronized (server)}). Times are epoch milliseconds, 0 = not set.
 */
public final class Model {
    private Model() {}

    public static class User {
        public int uid;
        public String tel, nickname, birthday = "", headimg = "", openid;
        public int sex = 1, openType;
        public long created;
        public final List<Point> points = new ArrayList<>();
        public final List<String> history = new ArrayList<>();   // search history, newest first
    }

    /** A points-ledger row: type 1 earned, 2 spent. */
    public static class Point {
        public long time;
        public int type, amount;
        public String description;
    }

    /** A user's car row. Several users may bind one plate; the first is its owner. */
    public static class Car {
        public long id, created;
        public int uid, isNew, autoPay;
        public String province, license, color = "", name = "", brand = "", drivingPic = "";
        public String usingStatus = "1";   // "0" not authorised, "1" usable, "2" waiting for the owner
        public boolean owner;
        public String plate() { return province + license; }
    }

    public static class Park {
        public long id;
        public String name, province, city, area, detail;
        public double lat, lng, parkPrice, chargePrice;
        public int parkType, spaces, freeTime;
    }

    public static class Charger {
        public String macno, pnumber;
        public long parkId;
        public double power;   // kW
    }

    /** Charging states of an order. */
    public static final int NONE = 0, START_ASKED = 1, CHARGING = 2, END_ASKED = 3, ENDED = 4;

    public static class Order {
        public long id, carid, parkId;
        public int uid;
        public String orderno, plate, pnumber = "", macno = "";
        public long createTime, endTime;            // parking
        public int status;                          // 0 in use, 1 ended, -1 left unpaid
        public boolean paid, invoiced;
        public int payType;                         // 1 WeChat, 2 Alipay, 3 settled at zero
        public long payTime, userCouponId;
        public double money1, money2, redmoney;     // frozen once paid
        public int charge;                          // NONE .. ENDED
        public int chargeMinutes;                   // duration asked at start
        public long chargeStart, segStart, plannedEnd, chargeEnd, chargedMs;
        public int isAppeal, isTuikuan;             // 0 none, 2 in progress, 1 handled / refund states
        public Appeal appeal;
    }

    public static class Appeal {
        public int type, status, feedback, needRefund;
        public String typeText, content, pics = "", reply = "";
        public long created;
    }

    public static class CouponTpl {
        public long id;
        public String title;
        public int type, days;             // 1 满减, 2 立减, 3 免单
        public double val, min;
        public boolean offer, newUser;
    }

    public static class UserCoupon {
        public long id, created, end, usedTime;
        public int uid;
        public CouponTpl tpl;
        public boolean used;
        public String orderno = "";
    }

    public static class Message {
        public long id, created;
        public int uid;
        public String title, content, description = "", orderno = "";
        public boolean read, deleted;
    }

    public static class InvoiceTitle {
        public long id;
        public int uid;
        public String taitou, suihao;
    }

    public static class Invoice {
        public long id, created;
        public int uid, type, status;      // type 1 personal, 2 company; status 0 pending, 1/2 issued
        public String taitou, suihao = "", email, content, oids;
        public double money;
    }

    /** A payment handed to Alipay / WeChat, settled when the payment is confirmed. */
    public static class Trade {
        public String no;
        public int uid, payType;
        public List<Order> orders;
        public UserCoupon coupon;
        public double amount;
        public long time;
        public boolean done;
    }

    public static class Report {
        public int uid, type;
        public String content, pics;
        public long created;
    }
}
