package com.obnetra.xbb.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.Function;

import javax.imageio.ImageIO;

/**
 * The stub server's state (all in memory) and the helpers its call groups share.
 * Also the SMS gateway stand-in: sendSms keeps a code per mobile instead of sending it; GET /sms shows the last one.
 */
final class State {
    final JsonObject cat;
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Long> sessions = new HashMap<>();
    final Map<String, String> sms = new HashMap<>();
    final Map<String, String> lastSms = new HashMap<>();
    final Map<String, Upload> uploads = new HashMap<>();
    final Map<String, Long> tpBind = new HashMap<>();
    final Map<String, Tok> tokens = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, Report> reports = new LinkedHashMap<>();
    final List<Ledger> ledger = new ArrayList<>();
    final List<Deal> deals = new ArrayList<>();
    final List<Map<String, Object>> outbox = new ArrayList<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    final Map<String, JsonObject> devices = new HashMap<>();
    final Map<String, Map<String, String>> chsi = new LinkedHashMap<>();
    String captcha;
    long seq = 1000;
    final SecureRandom rnd = new SecureRandom();

    State() throws IOException {
        String path = System.getProperty("xbb.stub.catalog");
        File f = new File(path != null ? path : "stubs/server/catalog.json");
        cat = new JsonParser().parse(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        // accounts made on the CHSI site itself, before the app was used
        for (JsonElement e : arr("chsi")) {
            Map<String, String> a = new HashMap<>();
            for (Map.Entry<String, JsonElement> k : e.getAsJsonObject().entrySet()) a.put(k.getKey(), k.getValue().getAsString());
            chsi.put(a.get("mobile"), a);
        }
    }

    static final class User {
        long id, balance;
        String mobile, pwd = "", email = "", realname = "", idno = "", lastTime = "", lastIp = "";
        String bankFront = "", bankBack = "";
        Map<String, Object> address;
        Map<String, String> pending, identity;
        final Map<String, Integer> certs = new HashMap<>();
        final Map<String, Long> certTime = new HashMap<>();
        Card card;
    }

    static final class Card {
        long id;
        String number, mobile, realname;
    }

    static final class Upload {
        String id, ext;
        Long owner;
        byte[] data;
    }

    static final class Tok {
        String kind;
        Long user;
        Map<String, String> data = new HashMap<>();
    }

    static final class Order {
        String sn, kind, title, productId, reportSn = "", paymentId, channel, state = "UNPAID";
        long user, cents, time;
    }

    static final class Report {
        String sn, productId, status = "1";
        long user, created, useFinish, paid;
        int level;
        boolean expert;
        byte[] pdf;
    }

    static final class Ledger {
        int id, style;
        long user, cents, after, time;
        String title, ftypeText, payment = "", bankname = "", bankcard = "", sn, memo = "";
    }

    static final class Deal {
        int id, status;
        long user, amount, time;
        String name, contractSn, contract;
    }

    /** A failed call: status other than "00", the msg the app shows, datas left out unless set. */
    static final class Fail extends RuntimeException {
        final String status;
        Object datas;

        Fail(String status, String msg) {
            super(msg, null, false, false);
            this.status = status;
        }

        Fail with(Object d) {
            datas = d;
            return this;
        }
    }

    /** One API call: its parameters, the session user and what the answer carries back. */
    static final class Call {
        final State st;
        final JsonObject in;
        final String base, ip, arg, sid;
        User user;
        String msg = "成功", cookie;

        Call(State st, JsonObject in, String base, String ip, String arg, String sid) {
            this.st = st;
            this.in = in;
            this.base = base;
            this.ip = ip;
            this.arg = arg;
            this.sid = sid;
            Long id = sid == null ? null : st.sessions.get(sid);
            user = id == null ? null : st.users.get(id);
        }

        String s(String k) {
            JsonElement e = in.get(k);
            return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
        }

        int i(String k) {
            try {
                return new BigDecimal(s(k)).intValue();
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        User need() {
            if (user == null) throw new Fail("10", "请先登录");
            return user;
        }
    }

    static Fail fail(String msg) {
        return new Fail("40", msg);
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    // ---- catalog
    JsonArray arr(String k) {
        return cat.getAsJsonArray(k);
    }

    JsonObject obj(String k) {
        return cat.getAsJsonObject(k);
    }

    static String str(JsonObject o, String k) {
        return o.has(k) ? o.get(k).getAsString() : "";
    }

    JsonObject find(String list, String key, String value) {
        for (JsonElement e : arr(list)) if (str(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        return null;
    }

    // ---- money and time
    static String money(long c) {
        return (c < 0 ? "-" : "") + Math.abs(c) / 100 + "." + String.format("%02d", Math.abs(c) % 100);
    }

    static long cents(String s) {
        try {
            return new BigDecimal(s.trim()).movePointRight(2).longValueExact();
        } catch (RuntimeException e) {
            throw fail("金额格式不正确");
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String date(long sec, String fmt) {
        SimpleDateFormat f = new SimpleDateFormat(fmt);
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return f.format(new Date(sec * 1000));
    }

    static String mask(String s, int head, int tail) {
        if (s == null || s.length() <= head + tail) return s == null ? "" : s;
        StringBuilder b = new StringBuilder(s.substring(0, head));
        for (int i = head; i < s.length() - tail; i++) b.append('*');
        return b.append(s.substring(s.length() - tail)).toString();
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        rnd.nextBytes(b);
        return toHex(b);
    }

    static String toHex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    static byte[] sha256(byte[] in) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(in);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    String sn(String prefix) {
        return prefix + date(now(), "yyyyMMddHHmmss") + (++seq);
    }

    // ---- SMS gateway stand-in
    String sendSms(String mobile) {
        if (!mobile.matches("1\\d{10}")) throw fail("请输入正确的手机号");
        String code = String.format("%06d", rnd.nextInt(1000000));
        sms.put(mobile, code);
        lastSms.put(mobile, code);
        return code;
    }

    void takeSms(String mobile, String code) {
        String c = sms.get(mobile);
        if (c == null || code.isEmpty() || !c.equals(code)) throw fail("验证码错误");
        sms.remove(mobile);
    }

    // ---- users and sessions
    User byMobile(String mobile) {
        for (User u : users.values()) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    User newUser(String mobile) {
        User u = new User();
        u.id = ++seq;
        u.mobile = mobile;
        users.put(u.id, u);
        return u;
    }

    Map<String, Object> login(Call c, User u) {
        String sid = hex(16);
        sessions.put(sid, u.id);
        c.cookie = "XBBSID=" + sid + "; Path=/";
        c.user = u;
        Map<String, Object> d = m("mobile", u.mobile, "realname", u.realname, "idno", u.idno, "email", u.email,
                "last_time", u.lastTime, "last_ip", u.lastIp);
        u.lastTime = date(now(), "yyyy-MM-dd HH:mm:ss");
        u.lastIp = c.ip;
        return d;
    }

    // ---- uploads
    Upload store(Call c, User owner, String b64) {
        String s = b64 == null ? "" : b64;
        if (s.startsWith("data:")) s = s.substring(s.indexOf(',') + 1);
        byte[] data;
        try {
            data = Base64.getMimeDecoder().decode(s);
        } catch (IllegalArgumentException e) {
            throw fail("图片格式不正确");
        }
        if (data.length == 0) throw fail("请上传图片");
        Upload up = new Upload();
        up.id = hex(12);
        up.ext = data.length > 3 && data[1] == 'P' && data[2] == 'N' ? "png" : "jpg";
        up.owner = owner == null ? null : owner.id;
        up.data = data;
        uploads.put(up.id, up);
        return up;
    }

    static String url(Call c, Upload up) {
        return c.base + "uploads/" + up.id + "." + up.ext;
    }

    static Map<String, Object> uploadDatas(Call c, Upload up) {
        return m("short_url", "uploads/" + up.id + "." + up.ext, "url", url(c, up));
    }

    /** The upload an URL names, when it belongs to this user (null user: an anonymous upload). */
    Upload owned(User u, String url, String msg) {
        String id = url.substring(url.lastIndexOf('/') + 1);
        if (id.contains(".")) id = id.substring(0, id.indexOf('.'));
        Upload up = uploads.get(id);
        Long uid = u == null ? null : u.id;
        if (up == null || (up.owner == null ? uid != null : !up.owner.equals(uid))) throw fail(msg);
        return up;
    }

    // ---- tokens
    String token(String kind, User u, String... kv) {
        Tok t = new Tok();
        t.kind = kind;
        t.user = u == null ? null : u.id;
        for (int i = 0; i < kv.length; i += 2) t.data.put(kv[i], kv[i + 1]);
        String id = hex(12);
        tokens.put(id, t);
        return id;
    }

    Tok tok(String kind, User u, String id, String msg) {
        Tok t = tokens.get(id);
        Long uid = u == null ? null : u.id;
        if (t == null || !t.kind.equals(kind) || (t.user == null ? uid != null : !t.user.equals(uid))) throw fail(msg);
        return t;
    }

    // ---- certs, score and account
    boolean cert(User u, String biz) {
        return u != null && Integer.valueOf(1).equals(u.certs.get(biz));
    }

    void setCert(User u, String biz) {
        u.certs.put(biz, 1);
        u.certTime.put(biz, now());
    }

    int score(User u) {
        int s = 0;
        for (JsonElement e : arr("certs")) {
            JsonObject o = e.getAsJsonObject();
            if (cert(u, str(o, "biztype"))) s += o.get("score").getAsInt();
        }
        return s;
    }

    String level(int score) {
        if (score == 0) return "";
        for (JsonElement e : arr("levels")) {
            if (score >= e.getAsJsonObject().get("min").getAsInt()) return str(e.getAsJsonObject(), "name");
        }
        return "";
    }

    int quota(User u) {
        return u.realname.isEmpty() ? 0 : score(u) * 100;
    }

    long borrowed(User u) {
        long s = 0;
        for (Deal d : deals) if (d.user == u.id && d.status != 7 && d.status != 9) s += d.amount;
        return s;
    }

    Map<String, Object> account(User u) {
        int score = score(u);
        return m("total", money(u.balance), "balance", money(u.balance), "freeze", "0.00", "collection", "0.00",
                "total_repay_money", "0.00", "current_repay_money", 0, "credit_score", String.valueOf(score),
                "credit_quota", String.valueOf(quota(u)), "credit_level", level(score), "overdue_number", "0",
                "borrow_amount", money(borrowed(u)));
    }

    Ledger addLedger(User u, int style, long cents, String title, String ftypeText, String sn) {
        Ledger l = new Ledger();
        l.id = ledger.size() + 1;
        l.user = u.id;
        l.style = style;
        l.cents = cents;
        u.balance += cents;
        l.after = u.balance;
        l.title = title;
        l.ftypeText = ftypeText;
        l.sn = sn;
        l.time = now();
        ledger.add(l);
        return l;
    }

    /** The user's current report: the newest one in use, else the newest bought. */
    Report current(User u) {
        Report best = null;
        for (Report r : reports.values()) {
            if (r.user != u.id) continue;
            if (best == null || ("2".equals(r.status) && !"2".equals(best.status))
                    || r.status.equals(best.status) && r.created >= best.created) best = r;
        }
        return best;
    }

    Report ownedReport(User u, String sn) {
        Report r = reports.get(sn);
        if (r == null || r.user != u.id) throw fail("报告不存在");
        return r;
    }

    // ---- paging
    static <T> Map<String, Object> page(List<T> items, int page, int per, Function<T, Object> f) {
        if (per <= 0) per = 15;
        if (page <= 0) page = 1;
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * per; i < Math.min(items.size(), page * per); i++) list.add(f.apply(items.get(i)));
        return m("page", m("per_page", per, "total", items.size(), "current_page", page,
                "last_page", Math.max(1, (items.size() + per - 1) / per)), "list", list);
    }

    // ---- images: plain placeholders (one solid shape) and the captcha
    static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] icon(String key) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((key.hashCode() & 0xff) / 255f, 0.55f, 0.85f));
        g.fillOval(4, 4, 56, 56);
        g.dispose();
        return png(img);
    }

    /** Digits drawn as seven-segment bars (no fonts needed). */
    static byte[] captchaPng(String text) {
        int[] seg = {0x3f, 0x06, 0x5b, 0x4f, 0x66, 0x6d, 0x7d, 0x07, 0x7f, 0x6f};
        int[][] r = {{2, 0, 12, 2}, {14, 2, 2, 10}, {14, 14, 2, 10}, {2, 24, 12, 2}, {0, 14, 2, 10}, {0, 2, 2, 10}, {2, 12, 12, 2}};
        BufferedImage img = new BufferedImage(48 * text.length() + 16, 72, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xF0F4F8));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.scale(2, 2);
        g.setColor(new Color(0x1F3A5F));
        for (int i = 0; i < text.length(); i++) {
            int d = seg[text.charAt(i) - '0'];
            for (int s = 0; s < 7; s++) {
                if ((d >> s & 1) == 1) g.fillRect(6 + i * 24 + r[s][0], 5 + r[s][1], r[s][2], r[s][3]);
            }
        }
        g.dispose();
        return png(img);
    }

    byte[] newCaptcha() {
        captcha = String.format("%04d", rnd.nextInt(10000));
        return captchaPng(captcha);
    }

    void takeCaptcha(String typed) {
        String c = captcha;
        captcha = null;
        if (c == null || !c.equalsIgnoreCase(typed)) throw fail("图片验证码错误");
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h2>" + esc(title) + "</h2>" + body + "</body></html>";
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
