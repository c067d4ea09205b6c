package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import server.Model.*;

import static server.Model.*;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the app's backend (the server behind UrlConstant.SERVER_URL): the JDK's HTTP
 * server on 127.0.0.1, state in memory, seeded from seed.json beside this file. It also stands in
 * for the SMS gateway (login codes are printed on standard output) and for the payment providers'
 * notifications ({@link #confirmPayment}). Every answer is {"status","msg","data"}.
 */
public final class Server {
    public static final String PREFIX = "/echarge/index/";
    static final String UPLOAD = "/echarge/upload/";
    static final String SEED = "stubs/server/server/seed.json";

    interface Route { Object run(Req r) throws Exception; }

    /** An answer with status ≠ 0. */
    static final class Fail extends RuntimeException {
        final int status;
        Fail(int status, String msg) { super(msg); this.status = status; }
    }

    /** Data with a message of its own. */
    static final class Reply {
        final String msg; final Object data;
        Reply(String msg, Object data) { this.msg = msg; this.data = data; }
    }

    /** Request parameters: the query string, plus a JSON or form body on POST. */
    static final class Req {
        final Map<String, Object> p = new HashMap<>();
        String s(String k) {
            Object v = p.get(k);
            String t = v == null ? "" : String.valueOf(v).trim();
            return t.isEmpty() || t.equals("null") ? null : t;
        }
        String s(String k, String def) { String v = s(k); return v == null ? def : v; }
        String need(String k) {
            String v = s(k);
            if (v == null) throw new Fail(1, "缺少参数 " + k);
            return v;
        }
        double d(String k, double def) {
            String v = s(k);
            try { return v == null ? def : Double.parseDouble(v); }
            catch (NumberFormatException e) { throw new Fail(1, "参数错误 " + k); }
        }
        long l(String k, long def) { return (long) d(k, def); }
        int i(String k, int def) { return (int) d(k, def); }
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final Random random = new SecureRandom();
    private final String secret = Long.toHexString(new SecureRandom().nextLong());
    private HttpServer http;
    private ExecutorService pool;
    private String host = "http://127.0.0.1";
    private long nextId = 1000;
    private int nextUid = 10000;

    // seed
    final Map<Long, Park> parks = new LinkedHashMap<>();
    final List<Charger> chargers = new ArrayList<>();
    final Map<Long, CouponTpl> couponTpls = new LinkedHashMap<>();
    JSONArray faqTypes, faqs, banners, appealTypes, reportTypes;
    int maxCars, codeMinutes, pointsPerYuan;
    // state
    final Map<Integer, User> users = new LinkedHashMap<>();
    final List<Car> cars = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<UserCoupon> coupons = new ArrayList<>();
    final List<Message> messages = new ArrayList<>();
    final List<InvoiceTitle> titles = new ArrayList<>();
    final List<Invoice> invoices = new ArrayList<>();
    final List<Trade> trades = new ArrayList<>();
    final List<Report> reports = new ArrayList<>();
    final Map<String, String> codes = new HashMap<>();       // tel -> code
    final Map<String, Long> codeTimes = new HashMap<>();
    final Map<String, String> reserved = new HashMap<>();    // uid|plate -> orderno kept by app_car_select
    final Map<String, byte[]> files = new HashMap<>();

    // ---------------------------------------------------------------- start, stop, Java API

    public Server(File seed) throws IOException {
        JSONObject s = JSON.parseObject(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8));
        JSONObject c = s.getJSONObject("config");
        maxCars = c.getIntValue("max_cars");
        codeMinutes = c.getIntValue("code_minutes");
        pointsPerYuan = c.getIntValue("points_per_yuan");
        for (Object o : s.getJSONArray("parks")) {
            JSONObject j = (JSONObject) o;
            Park p = new Park();
            p.id = j.getLongValue("id"); p.name = j.getString("name"); p.province = j.getString("province");
            p.city = j.getString("city"); p.area = j.getString("area"); p.detail = j.getString("detail");
            p.lat = j.getDoubleValue("lat"); p.lng = j.getDoubleValue("lng"); p.parkType = j.getIntValue("park_type");
            p.spaces = j.getIntValue("spaces"); p.parkPrice = j.getDoubleValue("park_price");
            p.freeTime = j.getIntValue("free_time"); p.chargePrice = j.getDoubleValue("charge_price");
            parks.put(p.id, p);
        }
        for (Object o : s.getJSONArray("chargers")) {
            JSONObject j = (JSONObject) o;
            Charger ch = new Charger();
            ch.macno = j.getString("macno"); ch.pnumber = j.getString("pnumber");
            ch.parkId = j.getLongValue("park"); ch.power = j.getDoubleValue("power");
            chargers.add(ch);
        }
        for (Object o : s.getJSONArray("coupons")) {
            JSONObject j = (JSONObject) o;
            CouponTpl t = new CouponTpl();
            t.id = j.getLongValue("id"); t.title = j.getString("title"); t.type = j.getIntValue("type");
            t.val = j.getDoubleValue("val"); t.min = j.getDoubleValue("min"); t.days = j.getIntValue("days");
            t.offer = j.getBooleanValue("offer"); t.newUser = j.getBooleanValue("new_user");
            couponTpls.put(t.id, t);
        }
        faqTypes = s.getJSONArray("faq_types");
        faqs = s.getJSONArray("faqs");
        banners = s.getJSONArray("banners");
        appealTypes = s.getJSONArray("appeal_types");
        reportTypes = s.getJSONArray("report_types");
        for (Object o : banners) {
            JSONObject b = (JSONObject) o;
            files.put("banner_" + b.getLongValue("id") + ".png", png(Color.decode(b.getString("color"))));
        }
        routes();
    }

    /** Starts a server seeded from the default seed file on a free port. */
    public static Server start() throws IOException { return start(0); }

    public static Server start(int port) throws IOException {
        Server s = new Server(seedFile());
        s.listen(port);
        return s;
    }

    public synchronized void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "server"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
        host = "http://127.0.0.1:" + port();
    }

    public int port() { return http.getAddress().getPort(); }

    /** The app's base URL, e.g. http://127.0.0.1:PORT/echarge/index/ */
    public String baseUrl() { return host + PREFIX; }

    public void stop() {
        if (http != null) http.stop(0);
        if (pool != null) pool.shutdownNow();
    }

    public static void main(String[] a) throws IOException {
        Server s = start(a.length > 0 ? Integer.parseInt(a[0]) : 0);
        System.out.println("Server at " + s.baseUrl());
    }

    static File seedFile() {
        String p = System.getProperty("server.seed");
        if (p != null) return new File(p);
        File f = new File(SEED);
        if (f.isFile()) return f;
        try {
            for (File d = new File(Server.class.getProtectionDomain().getCodeSource().getLocation().toURI());
                 d != null; d = d.getParentFile()) {
                if (new File(d, SEED).isFile()) return new File(d, SEED);
            }
        } catch (Exception ignored) { }
        throw new IllegalStateException("seed not found: run from the project root or set -Dserver.seed");
    }

    /** The last login code sent to a phone, or null. */
    public synchronized String lastCode(String tel) { return codes.get(tel); }

    public synchronized User user(int uid) { return users.get(uid); }

    public synchronized User userByTel(String tel) {
        for (User u : users.values()) if (u.tel.equals(tel)) return u;
        return null;
    }

    /** Makes (or finds) the user of a phone, as a login would; returns the uid. */
    public synchronized int addUser(String tel) {
        User u = userByTel(tel);
        return u != null ? u.uid : newUser(tel).uid;
    }

    /** Binds a car, as car/app_add would. */
    public synchronized Car addCar(int uid, String province, String license) {
        Req r = new Req();
        r.p.put("uid", uid); r.p.put("province", province); r.p.put("license", license);
        return carAdd(r);
    }

    /** Makes an open parking order for a plate at a park that started hoursAgo hours ago. */
    public synchronized Order addOrder(int uid, String plate, long parkId, double hoursAgo) {
        if (!parks.containsKey(parkId)) throw new IllegalArgumentException("no park " + parkId);
        return newOrder(uid, plate, parkId, now() - (long) (hoursAgo * 3600_000), null);
    }

    /** The car leaves: the parking ends now with status 1 (ended) or -1 (left without paying). */
    public synchronized void endParking(String orderno, int status) {
        Order o = order(orderno);
        if (o.charge == CHARGING || o.charge == END_ASKED) finishCharge(o, now());
        if (o.endTime == 0) o.endTime = now();
        o.status = status;
    }

    public synchronized Order order(String orderno) {
        for (Order o : orders) if (o.orderno.equals(orderno)) return o;
        throw new Fail(1, "订单不存在");
    }

    public synchronized List<Order> orders(int uid) { return mine(orders, o -> o.uid == uid); }
    public synchronized List<Car> cars(int uid) { return mine(cars, c -> c.uid == uid); }
    public synchronized List<UserCoupon> coupons(int uid) { return mine(coupons, c -> c.uid == uid); }
    public synchronized List<Message> messages(int uid) { return mine(messages, m -> m.uid == uid && !m.deleted); }
    public synchronized List<Invoice> invoices(int uid) { return mine(invoices, i -> i.uid == uid); }
    public synchronized List<InvoiceTitle> titles(int uid) { return mine(titles, t -> t.uid == uid); }
    public synchronized List<Report> reports(int uid) { return mine(reports, p -> p.uid == uid); }

    /** Gives a user a coupon of a seeded kind (seed "coupons" id). */
    public synchronized UserCoupon giveCoupon(int uid, long couponId) {
        return newCoupon(uid, couponTpls.get(couponId));
    }

    public synchronized Message addMessage(int uid, String title, String content, String orderno) {
        return message(uid, title, content, content, orderno);
    }

    /**
     * The payment provider's notification: settles the latest unsettled Alipay/WeChat payment
     * whose trade number or one of whose orders is {@code key}, with the amount and coupon fixed
     * when it was signed. Returns false when there is none.
     */
    public synchronized boolean confirmPayment(String key) {
        for (int i = trades.size() - 1; i >= 0; i--) {
            Trade t = trades.get(i);
            if (t.done || !(t.no.equals(key) || t.orders.stream().anyMatch(o -> o.orderno.equals(key)))) continue;
            for (Order o : t.orders) if (o.paid) throw new Fail(1, "订单已支付");
            if (t.coupon != null && t.coupon.used) throw new Fail(1, "优惠券已使用");
            t.done = true;
            settle(t.orders, t.coupon, t.payType, t.time);
            return true;
        }
        return false;
    }

    /**
     * The app's report that Alipay (2) / WeChat (1) paid: settles the latest signed trade of
     * exactly these orders with that method, and only with the coupon it was signed with.
     */
    private Reply paid(List<Order> os, int payType, String couponId) {
        for (int i = trades.size() - 1; i >= 0; i--) {
            Trade t = trades.get(i);
            if (t.done || t.payType != payType || !new HashSet<>(t.orders).equals(new HashSet<>(os))) continue;
            String signed = t.coupon == null ? "0" : String.valueOf(t.coupon.id);
            if (!signed.equals(couponId == null || couponId.equals("-1") ? "0" : couponId)) throw new Fail(1, "优惠券与支付单不符");
            confirmPayment(t.no);
            return new Reply("支付成功", new JSONObject());
        }
        throw new Fail(1, "没有找到该订单的支付记录");
    }

    /** The operator answers an appeal; with a refund asked, agree gives is_tuikuan 1, else 3. */
    public synchronized void handleAppeal(String orderno, String reply, boolean agree) {
        Order o = order(orderno);
        if (o.appeal == null) throw new Fail(1, "该订单没有申诉");
        o.appeal.status = 1;
        o.appeal.reply = reply;
        o.isAppeal = 1;
        if (o.appeal.needRefund == 1) o.isTuikuan = agree ? 1 : 3;
        message(o.uid, "申诉结果", "您的订单" + orderno + "的申诉已处理", reply, orderno);
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        int code = 200;
        String type = "application/json;charset=utf-8";
        byte[] body;
        try {
            String path = ex.getRequestURI().getPath();
            Route route = path.startsWith(PREFIX) ? routes.get(path.substring(PREFIX.length())) : null;
            if (path.startsWith(UPLOAD)) {
                synchronized (this) { body = files.get(path.substring(UPLOAD.length())); }
                if (body == null) { code = 404; body = new byte[0]; }
                type = path.endsWith(".png") ? "image/png" : "image/jpeg";
            } else if (route == null) {
                code = 404;
                body = envelope(404, "no such path: " + path, new JSONObject());
            } else {
                Req r = parse(ex);
                synchronized (this) {
                    body = answer(route, r);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            body = envelope(500, String.valueOf(e), new JSONObject());
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    private byte[] answer(Route route, Req r) throws Exception {
        long now = now();
        for (Order o : orders) {   // a charger stops by itself at the end of the asked time
            if ((o.charge == CHARGING || o.charge == END_ASKED) && now >= o.plannedEnd) finishCharge(o, o.plannedEnd);
        }
        try {
            Object d = route.run(r);
            if (d instanceof Reply) return envelope(0, ((Reply) d).msg, ((Reply) d).data);
            return envelope(0, "ok", d == null ? new JSONObject() : d);
        } catch (Fail f) {
            return envelope(f.status, f.getMessage(), new JSONObject());
        }
    }

    static JSONObject obj(Object... kv) {
        JSONObject j = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) j.put((String) kv[i], kv[i + 1]);
        return j;
    }

    private static byte[] envelope(int status, String msg, Object data) {
        JSONObject j = obj("status", status, "msg", msg, "data", data);
        return j.toJSONString().getBytes(StandardCharsets.UTF_8);
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        form(ex.getRequestURI().getRawQuery(), r.p);
        if (!"GET".equals(ex.getRequestMethod())) {
            String b = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            if (b.startsWith("{")) r.p.putAll(JSON.parseObject(b));
            else form(b, r.p);
        }
        return r;
    }

    private static void form(String s, Map<String, Object> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) into.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
        }
    }

    private static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }
    private static String enc(String s) { return URLEncoder.encode(s, StandardCharsets.UTF_8); }

    // ---------------------------------------------------------------- routes

    private void on(String path, Route r) { routes.put(path, r); }

    private void routes() {
        // user and login
        on("user/get_login_code", r -> {
            String tel = r.need("tel");
            if (!tel.matches("1\\d{10}")) throw new Fail(1, "手机号格式不正确");
            String code = String.format("%06d", random.nextInt(1_000_000));
            codes.put(tel, code);
            codeTimes.put(tel, now());
            System.out.println("SMS to " + tel + ": code " + code);
            return new Reply("验证码已发送", new JSONObject());
        });
        on("user/app_login_submit", r -> {
            String tel = r.need("tel"), code = r.need("code");
            Long sent = codeTimes.get(tel);
            if (!code.equals(codes.get(tel)) || now() - sent > codeMinutes * 60_000L) throw new Fail(1, "验证码错误或已过期");
            codes.remove(tel);
            codeTimes.remove(tel);
            User u = userByTel(tel);
            boolean first = u == null;
            if (first) u = newUser(tel);
            if (r.s("openid") != null) {
                for (User o : users.values()) if (r.s("openid").equals(o.openid)) o.openid = null;
                u.openid = r.s("openid");
                u.openType = r.i("type", 0);
            }
            return new Reply("登录成功", loginData(u, first));
        });
        on("user/app_third_login", r -> {
            String openid = r.need("openid");
            for (User u : users.values()) if (openid.equals(u.openid)) return loginData(u, false);
            throw new Fail(1, "该账号尚未绑定手机号，请使用手机号登录");
        });
        on("user/app_api_detail", r -> {
            User u = user(r);
            return obj("uid", u.uid, "headimg", u.headimg, "nickname", u.nickname, "sex", u.sex,
                    "birthday", u.birthday,
                    "integral", u.points.stream().mapToInt(p -> p.type == 1 ? p.amount : -p.amount).sum(),
                    "coupon_count", mine(coupons, c -> c.uid == u.uid && !c.used && c.end > now()).size());
        });
        on("user/app_edit", r -> {
            User u = user(r);
            if (r.s("nickname") != null) u.nickname = r.s("nickname");
            if (r.s("sex") != null) u.sex = r.i("sex", 1);
            if (r.s("birthday") != null) u.birthday = r.s("birthday");
            if (r.s("headimg") != null) u.headimg = image("avatar_" + u.uid, r.s("headimg"));
            return new Reply("保存成功", new JSONObject());
        });
        on("user/app_i_have_car", r -> cars(user(r).uid).size());
        Route integral = r -> {
            User u = user(r);
            int type = r.i("type", 0);
            long from = "true".equals(r.s("month")) ? monthStart() : 0;
            JSONArray rows = new JSONArray();
            int got = 0, used = 0;
            for (int i = u.points.size() - 1; i >= 0; i--) {
                Point p = u.points.get(i);
                if (p.time < from) continue;
                if (p.type == 1) got += p.amount; else used += p.amount;
                if (type != 0 && p.type != type) continue;
                rows.add(obj("description", p.description, "create_time", fmt(p.time),
                        "type", String.valueOf(p.type), "integral", p.amount));
            }
            return obj("getcount", got, "usecount", used, "datas", rows);
        };
        on("user/app_user_integral2", integral);
        on("user/app_user_integral", integral);

        // cars and grants
        on("car/app_lists", r -> {
            JSONArray a = new JSONArray();
            for (Car c : cars(user(r).uid)) a.add(carJson(c));
            return a;
        });
        on("car/app_detail", r -> carJson(myCar(user(r), r.l("id", 0))));
        on("car/app_check_max", r -> cars(user(r).uid).size() >= maxCars ? 1 : 0);
        on("car/app_check_exists2", r -> {
            String plate = r.s("province", "") + r.need("license");
            return cars(user(r).uid).stream().anyMatch(c -> c.plate().equals(plate)) ? 1 : 0;
        });
        on("car/app_add", r -> {
            if (r.i("wanshan", 0) != 1) { carAdd(r); return new Reply("添加成功", new JSONObject()); }
            Car c = myCar(user(r), r.l("id", 0));
            if (r.s("name") != null) c.name = r.s("name");
            if (r.s("brand") != null) c.brand = r.s("brand");
            if (r.s("color") != null) c.color = r.s("color");
            if (r.s("is_new") != null) c.isNew = r.i("is_new", 0);
            if (c.isNew == 1) c.color = "绿色";
            if (r.s("driving_pic") != null) c.drivingPic = image("car_" + c.id, r.s("driving_pic"));
            return new Reply("保存成功", new JSONObject());
        });
        on("car/unbind", r -> {
            User u = user(r);
            Car c = myCar(u, r.l("id", 0));
            if (orders.stream().anyMatch(o -> o.uid == u.uid && !o.paid && o.plate.equals(c.plate())))
                throw new Fail(-1, "该车牌有未支付的订单，请先支付");
            cars.remove(c);
            if (c.owner) {
                for (Car n : cars) if (n.plate().equals(c.plate())) { n.owner = true; n.usingStatus = "1"; break; }
            }
            return new Reply("解绑成功", new JSONObject());
        });
        on("car/app_applygrant", r -> {
            Car c = myCar(user(r), r.l("carid", 0));
            if (!"0".equals(c.usingStatus)) throw new Fail(1, "该车辆无需申请授权");
            c.usingStatus = "2";
            Car owner = ownerOf(c.plate());
            if (owner != null) message(owner.uid, "授权申请", "用户" + mask(users.get(c.uid).tel) + "申请使用车辆" + c.plate(), "", "");
            return new Reply("已提交申请，等待车主审批", new JSONObject());
        });
        on("car/app_grantdetail", r -> {
            Car mine = myOwnCar(user(r), r.l("carid", 0));
            JSONArray a = new JSONArray();
            for (Car c : cars) {
                if (c == mine || !c.plate().equals(mine.plate())) continue;
                a.add(obj("grant_tel", users.get(c.uid).tel, "grant_carid", c.id,
                        "using_status", Integer.parseInt(c.usingStatus)));
            }
            JSONObject j = new JSONObject();
            j.put("grantlist", a);
            return j;
        });
        on("car/app_applylist", r -> {
            Car mine = myOwnCar(user(r), r.l("carid", 0));
            JSONArray a = new JSONArray();
            for (Car c : cars) {
                if (!c.plate().equals(mine.plate()) || !"2".equals(c.usingStatus)) continue;
                a.add(obj("id", c.id, "touid", c.uid, "license", c.plate(), "grant_carid", c.id,
                        "grant_tel", users.get(c.uid).tel));
            }
            return a;
        });
        on("car/app_grant", r -> {
            Car c = grantee(user(r), r.l("grant_carid", 0));
            c.usingStatus = "1";
            message(c.uid, "授权通知", "车主已授权您使用车辆" + c.plate(), "", "");
            return new Reply("授权成功", new JSONObject());
        });
        on("car/app_ignore", r -> {
            Car c = grantee(user(r), r.l("id", 0));
            if ("2".equals(c.usingStatus)) c.usingStatus = "0";
            return new Reply("已忽略", new JSONObject());
        });

        // charging
        on("H5/app_car_select", r -> {
            User u = user(r);
            Charger ch = charger(r.need("macno"));
            if (ch == null) throw new Fail(1, "无效的充电桩二维码");
            Park p = parks.get(ch.parkId);
            JSONArray a = new JSONArray();
            for (Car c : cars(u.uid)) {
                if (!"1".equals(c.usingStatus)) continue;
                Order o = openOrder(c.plate());
                String no = o != null ? o.orderno : reserved.computeIfAbsent(u.uid + "|" + c.plate(), k -> newOrderNo());
                a.add(obj("license", c.plate(), "pnumber", ch.pnumber, "orderno", no, "photo", c.drivingPic,
                        "parkname", p.name));
            }
            return a;
        });
        on("charge/app_charge", r -> {
            User u = user(r);
            String plate = r.need("license");
            int minutes = r.i("time", 0);
            if (minutes <= 0) throw new Fail(1, "请填写大于0的充电时间");
            Charger ch = null;
            for (Charger c : chargers) if (c.pnumber.equals(r.need("pnumber"))) ch = c;
            if (ch == null) throw new Fail(1, "充电桩不存在");
            if (parks.get(ch.parkId).parkType != 2) throw new Fail(1, "该停车场不提供充电");
            if (cars(u.uid).stream().noneMatch(c -> c.plate().equals(plate) && "1".equals(c.usingStatus)))
                throw new Fail(1, "该车辆未绑定或未获授权");
            if (busy(ch.macno) != null) throw new Fail(1, "该充电桩正在使用中");
            Order o = openOrder(plate);
            if (o == null) o = newOrder(u.uid, plate, ch.parkId, now(), reserved.remove(u.uid + "|" + plate));
            if (o.charge != NONE && o.charge != ENDED) throw new Fail(1, "该车辆正在充电");
            if (o.charge == ENDED) { o.chargedMs = 0; o.chargeStart = 0; o.chargeEnd = 0; }
            o.macno = ch.macno;
            o.pnumber = ch.pnumber;
            o.charge = START_ASKED;
            o.chargeMinutes = minutes;
            JSONObject j = new JSONObject();
            j.put("orderno", o.orderno);
            return new Reply("已发送充电指令", j);
        });
        on("api/test_start_charge_success", r -> {
            Order o = order(r.need("orderno"));
            if (o.charge != START_ASKED) throw new Fail(1, "该订单没有待开始的充电");
            long now = now();
            o.charge = CHARGING;
            o.chargeStart = o.segStart = now;
            o.plannedEnd = now + o.chargeMinutes * 60_000L;
            message(o.uid, "充电提醒", "车辆" + o.plate + "已开始充电", "车辆" + o.plate + "于" + fmt(now) + "在"
                    + parks.get(o.parkId).name + o.pnumber + "号桩开始充电，预计充电" + o.chargeMinutes + "分钟。", o.orderno);
            return null;
        });
        on("charge/app_check_start_charge", r -> {
            Order o = myOrder(r);
            if (o.charge == CHARGING || o.charge == END_ASKED) return new Reply("充电已开始", new JSONObject());
            throw new Fail(1, o.charge == START_ASKED ? "充电桩尚未响应，请稍后重试" : "该订单未在充电");
        });
        on("charge/app_yanchang", r -> {
            Order o = myOrder(r);
            int minutes = r.i("time", 0);
            if (minutes <= 0) throw new Fail(1, "请选择延长时间");
            if (o.charge == CHARGING || o.charge == END_ASKED) {
                o.charge = CHARGING;
                o.plannedEnd += minutes * 60_000L;
            } else if (o.charge == ENDED && !o.paid && o.endTime == 0) {
                if (busy(o.macno) != null) throw new Fail(1, "该充电桩正在使用中");
                o.charge = CHARGING;
                o.segStart = now();
                o.plannedEnd = o.segStart + minutes * 60_000L;
                o.chargeEnd = 0;
            } else throw new Fail(1, "该订单未在充电");
            o.chargeMinutes += minutes;
            return new Reply("已延长充电" + minutes + "分钟", new JSONObject());
        });
        on("charge/app_end_charge", r -> {
            Order o = myOrder(r);
            if (o.charge == CHARGING) o.charge = END_ASKED;
            else if (o.charge != END_ASKED && o.charge != ENDED) throw new Fail(1, "该订单未在充电");
            return new Reply("已发送结束充电指令", new JSONObject());
        });
        on("api/test_end_charge_success", r -> {
            Order o = order(r.need("orderno"));
            if (o.charge == END_ASKED) finishCharge(o, now());
            else if (o.charge != ENDED) throw new Fail(1, "该订单没有待结束的充电");
            return null;
        });
        on("charge/app_is_end", r -> {
            if (myOrder(r).charge == ENDED) return new Reply("充电已结束", new JSONObject());
            throw new Fail(1, "充电桩尚未结束充电，请稍后重试");
        });
        on("charge/app_check_end", r -> {
            int c = order(r.need("orderno")).charge;
            if (c == CHARGING || c == END_ASKED) return new Reply("充电中", new JSONObject());
            throw new Fail(1, "充电已结束");
        });
        on("api/hujiao", r -> {
            user(r);
            Park p;
            if (r.s("orderno") != null) p = parks.get(myOrder(r).parkId);
            else {
                Charger ch = charger(r.need("macno"));
                if (ch == null) throw new Fail(1, "充电桩不存在");
                p = parks.get(ch.parkId);
            }
            return new Reply("已通知" + p.name + "的管理员，请稍候", new JSONObject());
        });

        // parks and search
        on("park/app_datas", r -> parkList(r, r.s("city"), null, r.d("lat", 0), r.d("lon", 0)));
        on("park/app_recommend", r -> {
            JSONArray a = parkList(r, r.s("city"), null, 0, 0);
            a.removeIf(o -> ((JSONObject) o).getIntValue("device_park_can_use_count") <= 0);
            a.sort(Comparator.comparingInt(o -> -((JSONObject) o).getIntValue("device_park_can_use_count")));
            return a;
        });
        on("park/app_search", r -> parkList(r, null, r.s("content"), r.d("lat", 0), r.d("lng", 0)));
        on("park/app_detail", r -> {
            Park p = parks.get(r.l("id", 0));
            if (p == null) throw new Fail(1, "停车场不存在");
            return parkJson(p, 0, 0);
        });
        on("index/app_addrlist", r -> {
            String k = r.s("keyword", "");
            JSONArray a = new JSONArray();
            Set<String> areas = new LinkedHashSet<>();
            for (Park p : parks.values()) {
                if (p.city.contains(k) || p.area.contains(k)) areas.add(p.area + "|" + p.city);
                if (!(p.name + address(p)).contains(k)) continue;
                a.add(obj("title", p.name, "description", address(p)));
            }
            for (String s : areas) {
                a.add(obj("title", s.split("\\|")[0], "description", s.split("\\|")[1] + s.split("\\|")[0]));
            }
            return a;
        });
        on("user/app_search_history", r -> {
            JSONArray a = new JSONArray();
            for (String s : user(r).history) a.add(new JSONObject(Collections.<String, Object>singletonMap("content", s)));
            return a;
        });
        on("user/app_search_history_add", r -> {
            User u = user(r);
            String s = r.need("content");
            u.history.remove(s);
            u.history.add(0, s);
            while (u.history.size() > 10) u.history.remove(10);
            return null;
        });
        on("user/app_search_history_del", r -> { user(r).history.clear(); return null; });

        // orders and payment
        on("order/app_lists", r -> {
            User u = user(r);
            boolean unpaid = r.i("weifu", 1) == 1, invoice = "1".equals(r.s("kaipiao"));
            List<Order> list = mine(orders, o -> o.uid == u.uid && o.paid != unpaid && (!invoice || !o.invoiced));
            list.sort((a, b) -> Long.compare(b.createTime, a.createTime));
            JSONArray a = new JSONArray();
            for (Order o : page(list, r)) a.add(orderJson(o));
            return a;
        });
        on("order/app_detail", r -> orderJson(myOrder(r)));
        on("Alipay/alipay_app", r -> alipay(trade(r, 2)));
        on("Alipay/alipay_app_all", r -> alipay(trade(r, 2)));
        on("Weixinsign/wx_pay", r -> wxpay(trade(r, 1)));
        on("Weixinsign/wx_pay_all", r -> wxpay(trade(r, 1)));
        Route zero = r -> {
            List<Order> os = payOrders(r);
            int payType = r.i("pay_type", 3);
            if (payType == 1 || payType == 2) return paid(os, payType, r.s("user_couponid"));
            long now = now();
            double total = total(os, now);
            UserCoupon c = coupon(os.get(0).uid, r.s("user_couponid"), total);
            double due = r2(total - discount(c, total));
            if (due > 0) throw new Fail(1, "订单还需支付" + m(due) + "元");
            settle(os, c, 3, now);
            return new Reply("支付成功", new JSONObject());
        };
        on("pay/notify_order", zero);
        on("pay/notify_order_all", zero);

        // coupons
        on("coupon/app_lists", r -> {
            User u = user(r);
            int type = r.i("type", 1);
            long now = now();
            JSONArray a = new JSONArray();
            for (UserCoupon c : coupons) {
                if (c.uid != u.uid) continue;
                int t = c.used ? 3 : c.end <= now ? 2 : 1;
                if (t == type) a.add(couponJson(c.id, c.tpl, c.end));
            }
            return a;
        });
        on("coupon/app_can_use_list", r -> {
            User u = user(r);
            double money = r.d("money", 0);
            JSONArray a = new JSONArray();
            for (UserCoupon c : coupons) {
                if (c.uid == u.uid && !c.used && c.end > now() && money >= c.tpl.min) a.add(couponJson(c.id, c.tpl, c.end));
            }
            return a;
        });
        on("coupon/app_receive_list", r -> {
            User u = user(r);
            JSONArray a = new JSONArray();
            for (CouponTpl t : couponTpls.values()) {
                if (t.offer && !received(u, t)) a.add(couponJson(t.id, t, now() + t.days * 86_400_000L));
            }
            return a;
        });
        on("coupon/app_receive", r -> {
            User u = user(r);
            int n = 0;
            for (String id : r.need("oids").split(",")) {
                CouponTpl t = id.trim().matches("\\d+") ? couponTpls.get(Long.parseLong(id.trim())) : null;
                if (t == null || !t.offer || received(u, t)) continue;
                newCoupon(u.uid, t);
                n++;
            }
            if (n == 0) throw new Fail(1, "没有可领取的优惠券");
            return new Reply("领取成功", new JSONObject());
        });

        // invoices
        on("user/app_piaolist", r -> {
            User u = user(r);
            JSONArray a = new JSONArray();
            for (InvoiceTitle t : titles) {
                if (t.uid != u.uid) continue;
                a.add(obj("id", t.id, "taitou", t.taitou, "suihao", t.suihao));
            }
            return a;
        });
        Route addTitle = r -> {
            InvoiceTitle t = new InvoiceTitle();
            t.id = ++nextId;
            t.uid = user(r).uid;
            t.taitou = r.need("taitou");
            t.suihao = r.s("suihao", "");
            titles.add(t);
            return new Reply("添加成功", new JSONObject());
        };
        on("user/app_piaolistadd", addTitle);
        on("user/app_api_set_piaoinfo", addTitle);
        on("user/app_piaolistedit", r -> {
            InvoiceTitle t = myTitle(r);
            t.taitou = r.need("taitou");
            t.suihao = r.s("suihao", "");
            return new Reply("修改成功", new JSONObject());
        });
        on("user/app_piaolistdel", r -> { titles.remove(myTitle(r)); return new Reply("删除成功", new JSONObject()); });
        on("user/kaipiao", r -> {
            User u = user(r);
            Invoice v = new Invoice();
            v.type = r.i("piao_type", 1);
            v.taitou = r.need("taitou");
            v.email = r.need("email");
            v.content = r.s("content", "");
            if (v.type == 2) v.suihao = r.need("suihao");
            List<Order> os = new ArrayList<>();
            for (String id : r.need("oids").split(",")) {
                Order o = orders.stream().filter(x -> String.valueOf(x.id).equals(id.trim())).findFirst().orElse(null);
                if (o == null || o.uid != u.uid) throw new Fail(1, "订单不存在");
                if (!o.paid || o.invoiced) throw new Fail(1, "订单" + o.orderno + "不能开票");
                os.add(o);
            }
            for (Order o : os) { v.money += r2(o.money1 + o.money2 - o.redmoney); o.invoiced = true; }
            v.money = r2(v.money);
            v.id = ++nextId;
            v.uid = u.uid;
            v.created = now();
            v.oids = r.s("oids");
            invoices.add(v);
            message(u.uid, "发票提醒", "您的发票申请已提交", "发票金额" + m(v.money) + "元，开具后将发送至" + v.email, "");
            return new Reply("开票成功", new JSONObject());
        });
        on("user/app_piao_history", r -> {
            User u = user(r);
            List<Invoice> list = mine(invoices, v -> v.uid == u.uid);
            Collections.reverse(list);
            JSONArray a = new JSONArray();
            for (Invoice v : page(list, r)) a.add(invoiceJson(v));
            return a;
        });
        on("user/app_piao_detail", r -> {
            User u = user(r);
            long id = r.l("id", 0);
            for (Invoice v : invoices) if (v.id == id && v.uid == u.uid) return invoiceJson(v);
            throw new Fail(1, "发票不存在");
        });

        // messages
        on("usermessage/app_lists", r -> {
            List<Message> list = messages(user(r).uid);
            Collections.reverse(list);
            JSONArray a = new JSONArray();
            for (Message m : page(list, r)) {
                a.add(obj("id", m.id, "title", m.title, "content", m.content, "description", m.description,
                        "create_time", fmt(m.created), "orderno", m.orderno, "is_read", m.read ? 1 : 0));
            }
            return a;
        });
        on("usermessage/app_read_count", r -> (int) messages(user(r).uid).stream().filter(m -> !m.read).count());
        on("usermessage/app_isread", r -> { myMessage(r).read = true; return null; });
        on("usermessage/app_del", r -> { myMessage(r).deleted = true; return new Reply("删除成功", new JSONObject()); });

        // appeals and reports
        on("appeal/app_types", r -> appealTypes);
        on("user_report/app_types", r -> reportTypes);
        on("appeal/app_add", r -> {
            Order o = myOrder(r);
            if (!o.paid) throw new Fail(1, "只能对已支付的订单申诉");
            if (o.appeal != null) throw new Fail(1, "该订单已申诉");
            Appeal a = new Appeal();
            a.type = r.i("appeal_type", 0);
            a.typeText = typeTitle(appealTypes, a.type);
            a.content = r.s("content", "");
            if (a.content.length() > 200) throw new Fail(1, "申诉内容不能超过200字");
            a.pics = images("appeal_" + o.id, r.s("pics"));
            a.needRefund = r.i("need_refund", 0);
            a.created = now();
            o.appeal = a;
            o.isAppeal = 2;
            if (a.needRefund == 1) o.isTuikuan = 2;
            return new Reply("申诉已提交", new JSONObject());
        });
        on("appeal/app_feedback", r -> {
            Order o = order(r.need("orderno"));
            if (o.appeal == null || o.appeal.status != 1) throw new Fail(1, "申诉尚未处理");
            if (o.appeal.feedback != 0) throw new Fail(1, "已评价过");
            o.appeal.feedback = "1".equals(r.need("feedback")) ? 1 : 2;
            return new Reply("感谢您的评价", new JSONObject());
        });
        on("user_report/app_add", r -> {
            Report p = new Report();
            p.uid = user(r).uid;
            p.type = r.i("user_report_type", 0);
            typeTitle(reportTypes, p.type);
            p.content = r.need("content");
            p.pics = images("report_" + (++nextId), r.s("pics"));
            p.created = now();
            reports.add(p);
            return new Reply("提交成功，感谢您的反馈", new JSONObject());
        });

        // FAQ and banners
        on("commonproblem/app_lists", r -> faqs(f -> true));
        on("commonproblem/app_commonproblem_type", r -> faqTypes);
        on("commonproblem/app_type_lists", r -> { long t = r.l("id", 0); return faqs(f -> f.getLongValue("type") == t); });
        on("commonproblem/app_relevant_lists", r -> {
            long id = r.l("id", 0);
            JSONObject q = faqs.stream().map(o -> (JSONObject) o).filter(f -> f.getLongValue("id") == id).findFirst().orElse(null);
            if (q == null) throw new Fail(1, "问题不存在");
            return faqs(f -> f.getLongValue("type") == q.getLongValue("type") && f.getLongValue("id") != id);
        });
        on("adbanner/app_lists", r -> {
            JSONArray a = new JSONArray();
            for (Object o : banners) {
                a.add(obj("id", ((JSONObject) o).getLongValue("id"),
                        "pic", host + UPLOAD + "banner_" + ((JSONObject) o).getLongValue("id") + ".png"));
            }
            return a;
        });
    }

    // ---------------------------------------------------------------- users, cars, orders

    private User newUser(String tel) {
        User u = new User();
        u.uid = ++nextUid;
        u.tel = tel;
        u.nickname = "用户" + tel.substring(tel.length() - 4);
        u.created = now();
        users.put(u.uid, u);
        for (CouponTpl t : couponTpls.values()) if (t.newUser) newCoupon(u.uid, t);
        return u;
    }

    private static JSONObject loginData(User u, boolean first) {
        return obj("uid", u.uid, "firstlogin", first ? "1" : "0", "tel", u.tel);
    }

    private User user(Req r) {
        User u = users.get(r.i("uid", 0));
        if (u == null) throw new Fail(1, "请先登录");
        return u;
    }

    private Car carAdd(Req r) {
        User u = user(r);
        Car c = new Car();
        c.province = r.need("province");
        c.license = r.need("license").toUpperCase();
        if (cars(u.uid).stream().anyMatch(x -> x.plate().equals(c.plate()))) throw new Fail(1, "该车辆已绑定");
        if (cars(u.uid).size() >= maxCars) throw new Fail(1, "您已达到车辆最大限制");
        c.id = ++nextId;
        c.uid = u.uid;
        c.created = now();
        c.name = r.s("name", "");
        c.brand = r.s("brand", "");
        c.isNew = r.i("is_new", 0);
        c.color = c.isNew == 1 ? "绿色" : r.s("color", "");
        if (r.s("driving_pic") != null) c.drivingPic = image("car_" + c.id, r.s("driving_pic"));
        c.owner = ownerOf(c.plate()) == null;
        c.usingStatus = c.owner ? "1" : "0";
        cars.add(c);
        return c;
    }

    private Car ownerOf(String plate) {
        for (Car c : cars) if (c.owner && c.plate().equals(plate)) return c;
        return null;
    }

    private Car myCar(User u, long id) {
        for (Car c : cars) if (c.id == id && c.uid == u.uid) return c;
        throw new Fail(1, "车辆不存在");
    }

    private Car myOwnCar(User u, long id) {
        Car c = myCar(u, id);
        if (!c.owner) throw new Fail(1, "只有车主可以管理授权");
        return c;
    }

    /** Another user's row of a plate that u owns. */
    private Car grantee(User u, long id) {
        for (Car c : cars) {
            if (c.id != id) continue;
            Car owner = ownerOf(c.plate());
            if (owner == null || owner.uid != u.uid || c == owner) break;
            return c;
        }
        throw new Fail(1, "只有车主可以管理授权");
    }

    private JSONObject carJson(Car c) {
        return obj("id", c.id, "uid", c.uid, "province", c.province, "license", c.license, "color", c.color,
                "bindnum", cars.stream().filter(x -> x.plate().equals(c.plate())).count(), "auto_pay", c.autoPay,
                "using_status", c.usingStatus, "name", c.name, "brand", c.brand, "driving_pic", c.drivingPic,
                "is_new", c.isNew);
    }

    private Charger charger(String macno) {
        for (Charger c : chargers) if (c.macno.equals(macno)) return c;
        return null;
    }

    /** The order whose charge holds this charger. */
    private Order busy(String macno) {
        for (Order o : orders) if (o.macno.equals(macno) && o.charge != NONE && o.charge != ENDED) return o;
        return null;
    }

    private Order openOrder(String plate) {
        for (Order o : orders) if (o.endTime == 0 && !o.paid && o.plate.equals(plate)) return o;
        return null;
    }

    private Order newOrder(int uid, String plate, long parkId, long created, String orderno) {
        Order o = new Order();
        o.id = ++nextId;
        o.orderno = orderno != null ? orderno : newOrderNo();
        o.uid = uid;
        o.plate = plate;
        o.parkId = parkId;
        o.createTime = created;
        for (Car c : cars) if (c.uid == uid && c.plate().equals(plate)) o.carid = c.id;
        orders.add(o);
        return o;
    }

    private String newOrderNo() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (++nextId);
    }

    private Order myOrder(Req r) {
        Order o = order(r.need("orderno"));
        if (o.uid != user(r).uid) throw new Fail(1, "订单不存在");
        return o;
    }

    private void finishCharge(Order o, long at) {
        long end = Math.max(o.segStart, Math.min(at, o.plannedEnd));
        o.chargedMs += end - o.segStart;
        o.chargeEnd = end;
        o.charge = ENDED;
        message(o.uid, "充电提醒", "车辆" + o.plate + "已结束充电", "车辆" + o.plate + "于" + fmt(end) + "结束充电，充电"
                + m(kwh(o, end)) + "度，充电费" + m(chargeFee(o, end)) + "元。", o.orderno);
    }

    private long minutesParked(Order o, long at) {
        return Math.max(0, ((o.endTime > 0 ? o.endTime : at) - o.createTime) / 60_000);
    }

    /** The hours billed, and sent as park_time_hour: free for free_time minutes, then each full hour parked. */
    private long hoursBilled(Order o, long at) {
        long min = minutesParked(o, at);
        return min <= parks.get(o.parkId).freeTime ? 0 : min / 60;
    }

    /** Parking fee: park_price for each hour billed, so that the hours shown times the price is the fee. */
    private double parkFee(Order o, long at) { return r2(hoursBilled(o, at) * parks.get(o.parkId).parkPrice); }

    private long chargedMs(Order o, long at) {
        long ms = o.chargedMs;
        if (o.charge == CHARGING || o.charge == END_ASKED) ms += Math.max(0, Math.min(at, o.plannedEnd) - o.segStart);
        return ms;
    }

    /** Energy: the charger's power over the time charged. */
    private double kwh(Order o, long at) {
        Charger c = charger(o.macno);
        return c == null ? 0 : r2(c.power * chargedMs(o, at) / 3_600_000.0);
    }

    private double chargeFee(Order o, long at) { return r2(kwh(o, at) * parks.get(o.parkId).chargePrice); }

    private double total(List<Order> os, long at) {
        double t = 0;
        for (Order o : os) t += parkFee(o, at) + chargeFee(o, at);
        return r2(t);
    }

    private JSONObject orderJson(Order o) {
        long now = now();
        Park p = parks.get(o.parkId);
        long min = minutesParked(o, now), hours = hoursBilled(o, now);
        JSONObject j = obj("id", o.id, "orderno", o.orderno, "uid", o.uid, "carid", o.carid, "pid", o.parkId,
                "license", o.plate, "addr", address(p), "create_time", fmt(o.createTime), "end_time", fmt(o.endTime),
                "start_charge_time", fmt(o.chargeStart), "end_charge_time", fmt(o.chargeEnd),
                "money1", m(o.paid ? o.money1 : parkFee(o, now)), "money2", m(o.paid ? o.money2 : chargeFee(o, now)),
                "money3", "0.00", "redmoney", m(o.redmoney), "user_couponid", o.userCouponId,
                "charge_power", kwh(o, now), "pnumber", o.pnumber, "macno", o.macno, "order_status", o.status,
                "pay_type", o.payType, "order_type", 3, "is_appeal", o.isAppeal, "is_tuikuan", o.isTuikuan,
                "is_kaipiao", o.invoiced ? 1 : 0, "park_time_hour", hours, "park_time_min", min - 60 * hours,
                "charge_time_min", chargedMs(o, now) / 60_000, "charge_time_min_total", o.chargeMinutes);
        if (o.appeal != null) {
            Appeal a = o.appeal;
            JSONObject k = obj("appeal_status", a.status, "appeal_status_text", a.status == 1 ? "已处理" : "处理中",
                    "appeal_type_text", a.typeText, "orderno", o.orderno, "create_time", fmt(a.created),
                    "content", a.content, "pics", a.pics, "huifu", a.reply, "appeal_feedback", a.feedback);
            j.put("appeal", k);
        }
        JSONObject d = obj("id", p.id, "name", p.name, "free_time", String.valueOf(p.freeTime), "lat", p.lat,
                "lng", p.lng, "park_price", m(p.parkPrice), "charge_price2", m(p.chargePrice),
                "shoufei_desc", parkRule(p), "shoufei_desc2", chargeRule(p), "park_type", p.parkType);
        j.put("park_detail", d);
        return j;
    }

    // ---------------------------------------------------------------- payment

    private List<Order> payOrders(Req r) {
        String s = r.s("ordernos") != null ? r.s("ordernos") : r.need("orderno");
        List<Order> os = new ArrayList<>();
        for (String no : s.split(",")) {
            if (no.trim().isEmpty()) continue;
            Order o = order(no.trim());
            if (o.paid) throw new Fail(1, "订单" + o.orderno + "已支付");
            if (!os.isEmpty() && os.get(0).uid != o.uid) throw new Fail(1, "订单不属于同一用户");
            os.add(o);
        }
        if (os.isEmpty()) throw new Fail(1, "缺少订单号");
        return os;
    }

    private UserCoupon coupon(int uid, String id, double total) {
        if (id == null || id.equals("0") || id.equals("-1")) return null;
        UserCoupon c = coupons.stream().filter(x -> String.valueOf(x.id).equals(id)).findFirst().orElse(null);
        if (c == null || c.uid != uid) throw new Fail(1, "优惠券不存在");
        if (c.used) throw new Fail(1, "优惠券已使用");
        if (c.end <= now()) throw new Fail(1, "优惠券已过期");
        if (total < c.tpl.min) throw new Fail(1, "未满" + m(c.tpl.min) + "元，不能使用该优惠券");
        return c;
    }

    private static double discount(UserCoupon c, double total) {
        if (c == null) return 0;
        return c.tpl.type == 3 ? total : Math.min(total, c.tpl.val);
    }

    /** A payment to hand to Alipay (2) or WeChat (1): the amount is the server's, not the app's. */
    private Trade trade(Req r, int payType) {
        Trade t = new Trade();
        t.orders = payOrders(r);
        t.uid = t.orders.get(0).uid;
        t.time = now();
        double total = total(t.orders, t.time);
        t.coupon = coupon(t.uid, r.s("user_couponid"), total);
        t.amount = r2(total - discount(t.coupon, total));
        if (t.amount <= 0) throw new Fail(1, "应付金额为0，无需在线支付");
        t.payType = payType;
        t.no = "P" + newOrderNo();
        trades.add(t);
        return t;
    }

    private String alipay(Trade t) {
        String nos = String.join(",", t.orders.stream().map(o -> o.orderno).toArray(String[]::new));
        String biz = "{\"out_trade_no\":\"" + t.no + "\",\"total_amount\":\"" + m(t.amount)
                + "\",\"subject\":\"停车充电费\",\"body\":\"" + nos + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
        String s = "app_id=nfm-local&biz_content=" + enc(biz) + "&charset=utf-8&method=alipay.trade.app.pay"
                + "&sign_type=RSA2&timestamp=" + enc(fmt(t.time)) + "&version=1.0";
        // The sign here is Base64 of a plain SHA-256 digest over a per-process random secret
        // followed by the order string, so only this server can reproduce it. Alipay, by contrast,
        // with sign_type RSA2 expects an SHA256withRSA signature made with the merchant's private
        // key and checked against its public key. The SDK would therefore reject this string if it
        // were handed to the real service.
        return s + "&sign=" + enc(Base64.getEncoder().encodeToString(sha256(s)));
    }

    private JSONObject wxpay(Trade t) {
        TreeMap<String, String> p = new TreeMap<>();
        p.put("appid", "wxnfmlocal");
        p.put("partnerid", "1900000109");
        p.put("prepayid", "wx" + t.no);
        p.put("package", "Sign=WXPay");
        p.put("noncestr", Long.toHexString(random.nextLong()));
        p.put("timestamp", String.valueOf(t.time / 1000));
        StringBuilder s = new StringBuilder();
        p.forEach((k, v) -> s.append(k).append('=').append(v).append('&'));
        StringBuilder hex = new StringBuilder();
        // The sign is uppercase hex of SHA-256 over the secret, the sorted key=value pairs and
        // then "key=" plus the same secret again. WeChat Pay instead signs the sorted pairs plus
        // "key=" and the merchant API key with MD5 or HMAC-SHA256. Its client would not accept
        // these parameters.
        for (byte b : sha256(s + "key=" + secret)) hex.append(String.format("%02X", b));
        JSONObject j = new JSONObject(new LinkedHashMap<String, Object>(p));
        j.put("sign", hex.toString());
        j.put("out_trade_no", t.no);
        j.put("total_fee", Math.round(t.amount * 100));
        return j;
    }

    private byte[] sha256(String s) {
        try {
            return MessageDigest.getInstance("SHA-256").digest((secret + s).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    /** Pays orders: ends their parking and charging at {@code at}, fixes fees, uses the coupon, earns points. */
    private void settle(List<Order> os, UserCoupon c, int payType, long at) {
        double total = total(os, at), left = discount(c, total);
        for (Order o : os) {
            if (o.charge == CHARGING || o.charge == END_ASKED) finishCharge(o, at);
            if (o.charge == START_ASKED) o.charge = NONE;
            if (o.endTime == 0) o.endTime = Math.max(at, o.createTime);
            o.status = 1;
            o.money1 = parkFee(o, at);
            o.money2 = chargeFee(o, at);
            o.redmoney = r2(Math.min(left, o.money1 + o.money2));
            left = r2(left - o.redmoney);
            o.paid = true;
            o.payType = payType;
            o.payTime = now();
            o.userCouponId = c == null ? 0 : c.id;
        }
        double paid = r2(total - discount(c, total));
        if (c != null) { c.used = true; c.usedTime = now(); c.orderno = os.get(0).orderno; }
        User u = users.get(os.get(0).uid);
        int pts = (int) Math.floor(paid * pointsPerYuan);
        if (u != null && pts > 0) {
            Point p = new Point();
            p.time = now();
            p.type = 1;
            p.amount = pts;
            p.description = "停车充电缴费";
            u.points.add(p);
        }
        message(os.get(0).uid, "账单提醒", "您的订单已支付" + m(paid) + "元", "订单" + os.stream().map(o -> o.orderno)
                .reduce((a, b) -> a + "、" + b).get() + "合计" + m(total) + "元，优惠" + m(r2(total - paid)) + "元，实付"
                + m(paid) + "元" + (pts > 0 ? "，获得" + pts + "积分" : "") + "。", os.get(0).orderno);
    }

    // ---------------------------------------------------------------- the rest

    private JSONArray parkList(Req r, String city, String keyword, double lat, double lng) {
        String c = city == null ? "" : city.replace("市", "");
        List<JSONObject> list = new ArrayList<>();
        for (Park p : parks.values()) {
            if (!p.city.replace("市", "").contains(c)) continue;
            if (keyword != null && !(p.name + address(p)).contains(keyword)) continue;
            list.add(parkJson(p, lat, lng));
        }
        if (lat != 0 || lng != 0) list.sort(Comparator.comparingDouble(j -> j.getDoubleValue("meters")));
        JSONArray a = new JSONArray();
        for (JSONObject j : list) { j.remove("meters"); a.add(j); }
        return a;
    }

    private JSONObject parkJson(Park p, double lat, double lng) {
        long used = orders.stream().filter(o -> o.parkId == p.id && o.endTime == 0 && !o.paid).count();
        long chargerCount = chargers.stream().filter(c -> c.parkId == p.id).count();
        long chargersFree = chargers.stream().filter(c -> c.parkId == p.id && busy(c.macno) == null).count();
        JSONObject j = obj("id", p.id, "name", p.name, "addr_province", p.province, "addr_city", p.city,
                "addr_area", p.area, "addr_detail", p.detail, "lat", String.valueOf(p.lat),
                "lng", String.valueOf(p.lng), "center_lat", String.valueOf(p.lat),
                "center_lng", String.valueOf(p.lng), "park_type", p.parkType, "device_park_count", p.spaces,
                "device_park_can_use_count", Math.max(0, p.spaces - used), "device_charge_count", chargerCount,
                "device_charge_can_use_count", chargersFree, "park_price", m(p.parkPrice),
                "charge_price", m(p.chargePrice), "free_time", String.valueOf(p.freeTime),
                "shoufei_desc", parkRule(p), "shoufei_desc2", chargeRule(p));
        if (lat != 0 || lng != 0) {
            double d = meters(lat, lng, p.lat, p.lng);
            j.put("meters", d);
            j.put("distance", d < 1000 ? Math.round(d) + "m" : BigDecimal.valueOf(d / 1000).setScale(1, RoundingMode.HALF_UP) + "km");
        } else j.put("distance", "");
        return j;
    }

    private static String parkRule(Park p) {
        return (p.freeTime > 0 ? "停车" + p.freeTime + "分钟内免费，超出后" : "") + "每小时" + m(p.parkPrice) + "元，不足1小时的部分不计费";
    }

    private static String chargeRule(Park p) {
        return p.parkType == 2 ? "充电费" + m(p.chargePrice) + "元/度，按实际充电量计费，停车费另计" : "";
    }

    private static String address(Park p) { return p.province + p.city + p.area + p.detail; }

    private static double meters(double lat1, double lng1, double lat2, double lng2) {
        double r = Math.PI / 180, a = Math.sin((lat2 - lat1) * r / 2), b = Math.sin((lng2 - lng1) * r / 2);
        double h = a * a + Math.cos(lat1 * r) * Math.cos(lat2 * r) * b * b;
        return 2 * 6_371_000 * Math.asin(Math.sqrt(h));
    }

    private boolean received(User u, CouponTpl t) {
        return coupons.stream().anyMatch(c -> c.uid == u.uid && c.tpl == t);
    }

    private UserCoupon newCoupon(int uid, CouponTpl t) {
        if (t == null) throw new Fail(1, "优惠券不存在");
        UserCoupon c = new UserCoupon();
        c.id = ++nextId;
        c.uid = uid;
        c.tpl = t;
        c.created = now();
        c.end = c.created + t.days * 86_400_000L;
        coupons.add(c);
        return c;
    }

    private static JSONObject couponJson(long id, CouponTpl t, long end) {
        JSONObject c = obj("title", t.title, "val_price", m(t.val), "min_price", m(t.min), "coupon_type", t.type);
        return obj("id", String.valueOf(id), "end_time", fmt(end), "coupon", c);
    }

    private InvoiceTitle myTitle(Req r) {
        User u = user(r);
        long id = r.l("id", 0);
        for (InvoiceTitle t : titles) if (t.id == id && t.uid == u.uid) return t;
        throw new Fail(1, "发票抬头不存在");
    }

    private static JSONObject invoiceJson(Invoice v) {
        return obj("id", v.id, "piao_type", v.type, "piao_status", v.status, "taitou", v.taitou,
                "suihao", v.suihao, "money", m(v.money), "content", v.content, "email", v.email, "oids", v.oids,
                "create_time", fmt(v.created));
    }

    private Message message(int uid, String title, String content, String description, String orderno) {
        Message m = new Message();
        m.id = ++nextId;
        m.uid = uid;
        m.title = title;
        m.content = content;
        m.description = description;
        m.orderno = orderno == null ? "" : orderno;
        m.created = now();
        messages.add(m);
        return m;
    }

    private Message myMessage(Req r) {
        User u = user(r);
        long id = r.l("id", 0);
        for (Message m : messages) if (m.id == id && m.uid == u.uid && !m.deleted) return m;
        throw new Fail(1, "消息不存在");
    }

    private JSONArray faqs(java.util.function.Predicate<JSONObject> f) {
        JSONArray a = new JSONArray();
        for (Object o : faqs) if (f.test((JSONObject) o)) a.add(o);
        return a;
    }

    private static String typeTitle(JSONArray types, int type) {
        for (Object o : types) if (((JSONObject) o).getIntValue("type") == type) return ((JSONObject) o).getString("title");
        throw new Fail(1, "请选择类型");
    }

    /** Stores a Base64 picture and returns its URL. */
    private String image(String name, String base64) {
        String b = base64.substring(base64.indexOf(',') + 1);
        try {
            byte[] data = Base64.getMimeDecoder().decode(b);
            if (data.length == 0) throw new IllegalArgumentException();
            String file = name + "_" + (++nextId) + ".jpg";
            files.put(file, data);
            return host + UPLOAD + file;
        } catch (IllegalArgumentException e) {
            throw new Fail(1, "图片格式错误");
        }
    }

    /** Pictures joined with ###AND### in, their URLs joined with commas out. */
    private String images(String name, String joined) {
        if (joined == null) return "";
        List<String> urls = new ArrayList<>();
        for (String s : joined.split("###AND###")) if (!s.trim().isEmpty()) urls.add(image(name, s.trim()));
        return String.join(",", urls);
    }

    private static byte[] png(Color color) throws IOException {
        BufferedImage img = new BufferedImage(750, 300, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 750, 300);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static <T> List<T> page(List<T> list, Req r) {
        if (r.s("page") == null) return list;
        int limit = Math.max(1, r.i("limit", 10)), from = (Math.max(1, r.i("page", 1)) - 1) * limit;
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + limit));
    }

    private static <T> List<T> mine(List<T> list, java.util.function.Predicate<T> f) {
        List<T> out = new ArrayList<>();
        for (T t : list) if (f.test(t)) out.add(t);
        return out;
    }

    private static String mask(String tel) { return tel.length() < 11 ? tel : tel.substring(0, 3) + "****" + tel.substring(7); }

    private static long monthStart() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    static long now() { return System.currentTimeMillis(); }

    /** A time as the screens print it; a time not set is the empty string. */
    static String fmt(long t) { return t == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t)); }

    static double r2(double v) { return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue(); }

    static String m(double v) { return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).toPlainString(); }
}
