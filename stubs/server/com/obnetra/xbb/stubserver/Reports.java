package com.obnetra.xbb.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.obnetra.xbb.stubserver.State.cents;
import static com.obnetra.xbb.stubserver.State.fail;
import static com.obnetra.xbb.stubserver.State.m;
import static com.obnetra.xbb.stubserver.State.money;
import static com.obnetra.xbb.stubserver.State.str;

/**
 * Credit reports: products, orders (paid from the balance; outside billing channels never pay, see Wallet),
 * the user's reports, their pages, PDF and mail.
 */
final class Reports {

    static void register(Map<String, StubServer.Api> m) {
        m.put("getReportProducts", Reports::getReportProducts);
        m.put("getReportUpdate", Reports::getReportUpdate);
        m.put("getReportOrder", Reports::getReportOrder);
        m.put("getReportPay", c -> {
            Wallet.payFromBalance(c, c.s("notice_sn"));
            return null;
        });
        m.put("getExpertAnalysis", Reports::getExpertAnalysis);
        m.put("getExpertOrders", Reports::getExpertOrders);
        m.put("getExpertBalance", c -> {
            State.Order o = Wallet.payFromBalance(c, c.s("notice_sn"));
            return m("money", money(o.cents), "notice_sn", o.sn, "report_sn", o.reportSn, "order_money", money(o.cents),
                    "analysis_id", c.st.obj("expert").get("id").getAsInt(), "discount_money", 0, "payment_id", Integer.parseInt(o.paymentId));
        });
        m.put("getOrderList", Reports::getOrderList);
        m.put("getReportUse", Reports::getReportUse);
        m.put("getReportAddress", Reports::getReportAddress);
        m.put("getSingleUrl", Reports::getSingleUrl);
        m.put("getReportMenu", Reports::getReportMenu);
        m.put("getCreatePdf", Reports::getCreatePdf);
        m.put("getAllReportAddress", c -> {
            State.Report r = c.st.ownedReport(c.need(), c.s("sn"));
            if (r.pdf == null) throw fail("请先生成报告");
            return m("url", c.base + "files/" + r.sn + ".pdf");
        });
        m.put("getSendEmail", Reports::getSendEmail);
        m.put("getCallRecord", Reports::getCallRecord);
    }

    static Map<String, Object> product(JsonObject p, long price) {
        long sub = cents(str(p, "base_money")) - price;
        return m("base_money", str(p, "base_money"), "current_money", money(price), "sub_money", sub > 0 ? money(sub) : "",
                "is_recomm", p.get("is_recomm").getAsInt(), "report_level", p.get("report_level").getAsInt(),
                "name", str(p, "name"), "id", str(p, "id"));
    }

    static Object getReportProducts(State.Call c) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : c.st.arr("products")) out.add(product(e.getAsJsonObject(), cents(str(e.getAsJsonObject(), "current_money"))));
        return out;
    }

    static long upgradePrice(JsonObject p, State.Report r) {
        return Math.max(1, cents(str(p, "current_money")) - r.paid);
    }

    static Object getReportUpdate(State.Call c) {
        State.Report r = c.st.ownedReport(c.need(), c.s("report_sn"));
        List<Object> out = new ArrayList<>();
        for (JsonElement e : c.st.arr("products")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("report_level").getAsInt() > r.level) out.add(product(p, upgradePrice(p, r)));
        }
        return out;
    }

    static Object getReportOrder(State.Call c) {
        State.User u = c.need();
        JsonObject p = c.st.find("products", "id", c.s("product_id"));
        if (p == null) throw fail("请选择报告版本");
        long price = cents(str(p, "current_money"));
        boolean up = "1".equals(c.s("upgrade"));
        State.Report r = null;
        if (up) {
            r = c.st.ownedReport(u, c.s("report_sn"));
            if (p.get("report_level").getAsInt() <= r.level) throw fail("请选择更高的版本");
            price = upgradePrice(p, r);
        }
        if (cents(c.s("order_money")) != price) throw fail("订单金额有误，请刷新后重试");
        State.Order o = Wallet.order(c, u, up ? "UPGRADE" : "REPORT", (up ? "升级" : "购买") + str(p, "name"), price,
                Wallet.channel(c, c.s("payment_id"), "pay"));
        o.productId = str(p, "id");
        if (r != null) o.reportSn = r.sn;
        return m("title", o.title, "product_id", o.productId, "name", str(p, "name"), "money", money(price),
                "discount_money", "0.00", "order_money", money(price), "timestamps", String.valueOf(o.time), "channel", o.channel,
                "bill_timeout", "1800", "notice_sn", o.sn, "payment_id", o.paymentId);
    }

    static State.Report expertReport(State.Call c) {
        State.Report r = c.st.ownedReport(c.need(), c.s("report_sn"));
        if (r.expert) throw fail("已购买专家解读");
        return r;
    }

    static Object getExpertAnalysis(State.Call c) {
        State.Report r = expertReport(c);
        JsonObject e = c.st.obj("expert");
        return m("id", str(e, "id"), "name", str(e, "name"), "base_money", str(e, "base_money"),
                "current_money", str(e, "current_money"), "report_level", r.level);
    }

    static Object getExpertOrders(State.Call c) {
        State.Report r = expertReport(c);
        JsonObject e = c.st.obj("expert");
        if (!str(e, "id").equals(c.s("analysis_id"))) throw fail("请选择专家解读服务");
        long price = cents(str(e, "current_money"));
        if (cents(c.s("order_money")) != price) throw fail("订单金额有误，请刷新后重试");
        State.Order o = Wallet.order(c, c.user, "EXPERT", str(e, "name"), price, Wallet.channel(c, c.s("payment_id"), "pay"));
        o.reportSn = r.sn;
        return m("money", money(price), "notice_sn", o.sn, "report_sn", r.sn, "order_money", money(price), "title", o.title,
                "analysis_id", e.get("id").getAsInt(), "discount_money", 0, "payment_id", Integer.parseInt(o.paymentId));
    }

    static Object getOrderList(State.Call c) {
        State.User u = c.need();
        int hasUse = c.i("has_use");
        long now = State.now();
        List<State.Report> list = new ArrayList<>();
        for (State.Report r : c.st.reports.values()) {
            if (r.user != u.id) continue;
            boolean usable = "1".equals(r.status) || r.useFinish > now;
            if (hasUse == 1 ? usable : "2".equals(r.status)) list.add(0, r);
        }
        int top = 0;
        for (JsonElement e : c.st.arr("products")) top = Math.max(top, e.getAsJsonObject().get("report_level").getAsInt());
        final int max = top;
        return State.page(list, c.i("current_page"), c.i("per_page"), r -> m("report_sn", r.sn, "report_status", r.status,
                "created_at", r.created, "use_finish_time", r.useFinish, "order_money", money(r.paid), "discount_money", "0.00",
                "money", money(r.paid), "is_up", r.level < max ? 1 : 0, "name", str(c.st.find("products", "id", r.productId), "name"),
                "product_id", Integer.parseInt(r.productId), "use_type", hasUse, "rest_number", "1".equals(r.status) ? 1 : 0));
    }

    static Object getReportUse(State.Call c) {
        State.Report r = c.st.ownedReport(c.need(), c.s("report_sn"));
        if (!"1".equals(r.status)) throw fail("该报告已在使用中");
        r.status = "2";
        r.useFinish = State.now() + c.st.find("products", "id", r.productId).get("days").getAsLong() * 86400;
        c.msg = "报告已启用";
        return null;
    }

    static State.Report report(State.Call c, String sn) {
        State.User u = c.need();
        if (!sn.isEmpty()) return c.st.ownedReport(u, sn);
        State.Report r = c.st.current(u);
        if (r == null) throw fail("您还没有购买信用报告");
        return r;
    }

    static Map<String, Object> address(State.Call c, State.Report r, String url, String againAuth) {
        State.User u = c.st.users.get(r.user);
        return m("title", (u.realname.isEmpty() ? u.mobile : u.realname) + "的信用报告", "image", c.base + "icon/report.png",
                "again_auth", againAuth, "basic_url", url, "expert_url", r.expert ? c.base + "report/" + r.sn + "/expert" : "",
                "description", "信用分" + c.st.score(u) + "分，" + State.date(State.now(), "yyyy-MM-dd") + "生成");
    }

    static Object getReportAddress(State.Call c) {
        State.Report r = report(c, c.s("report_sn"));
        String ftype = c.s("ftype");
        if (ftype.isEmpty() || ftype.equals("html")) return address(c, r, c.base + "report/" + r.sn, "0");
        r.pdf = pdf(c, r);
        return address(c, r, c.base + "files/" + r.sn + ".pdf", "0");
    }

    static Object getSingleUrl(State.Call c) {
        State.Report r = report(c, "");
        String biz = c.s("biztype");
        if (c.st.find("certs", "biztype", biz) == null) throw fail("未知的认证类型");
        State.User u = c.user;
        Long t = u.certTime.get(biz);
        boolean fresh = c.st.cert(u, biz) && t != null && State.now() - t < 90L * 86400;
        return address(c, r, c.base + "report/" + r.sn + "/" + biz, fresh ? "0" : "1");
    }

    static Object getReportMenu(State.Call c) {
        report(c, "");
        List<Object> out = new ArrayList<>();
        for (JsonElement e : c.st.arr("certs")) {
            JsonObject o = e.getAsJsonObject();
            out.add(m("name", str(o, "name"), "biztype", str(o, "biztype")));
        }
        return out;
    }

    static Object getCreatePdf(State.Call c) {
        State.User u = c.need();
        String url = c.s("url");
        int i = url.indexOf("/report/");
        if (i < 0) throw fail("报告地址有误");
        String sn = url.substring(i + 8).split("[/?#]")[0];
        State.Report r = c.st.ownedReport(u, sn);
        r.pdf = pdf(c, r);
        c.msg = "报告已生成";
        return m("filename", r.sn + ".pdf");
    }

    static Object getSendEmail(State.Call c) {
        State.User u = c.need();
        State.Report r = c.st.ownedReport(u, c.s("sn"));
        if (u.email.isEmpty()) throw fail("请先绑定邮箱");
        c.st.outbox.add(m("to", u.email, "subject", "信用报告" + r.sn, "url", c.base + "report/" + r.sn, "time", State.now()));
        c.msg = "报告已发送至" + u.email;
        return null;
    }

    static Object getCallRecord(State.Call c) {
        State.User u = c.need();
        State.Report r = c.st.current(u);
        String url = r != null && c.st.cert(u, "mobile") ? c.base + "report/" + r.sn + "/calls" : "";
        return m("url", url, "title", "通话详单", "description", "本机号码" + State.mask(u.mobile, 3, 4) + "的运营商数据",
                "image", c.base + "icon/callrecord.png");
    }

    // ---- pages and files
    static String certName(State.Call c, String biz) {
        JsonObject o = c.st.find("certs", "biztype", biz);
        return o == null ? biz : str(o, "name");
    }

    static String page(State.Call c, String sn, String part) {
        State.Report r = c.st.reports.get(sn);
        if (r == null) return null;
        State.User u = c.st.users.get(r.user);
        int score = c.st.score(u);
        String who = "<p>" + State.esc(u.realname) + " " + State.esc(State.mask(u.idno, 4, 4)) + "</p>";
        StringBuilder b = new StringBuilder();
        if (part.isEmpty()) {
            b.append(who).append("<p>").append(State.esc(str(c.st.find("products", "id", r.productId), "name")))
                    .append("，信用分 ").append(score).append("，等级 ").append(c.st.level(score)).append("</p>");
            if ("2".equals(r.status)) b.append("<p>有效期至 ").append(State.date(r.useFinish, "yyyy-MM-dd")).append("</p>");
            for (JsonElement e : c.st.arr("certs")) {
                String biz = str(e.getAsJsonObject(), "biztype");
                b.append("<h3 id=\"").append(biz).append("\">").append(State.esc(str(e.getAsJsonObject(), "name"))).append("</h3><p>")
                        .append(c.st.cert(u, biz) ? "已认证 " + State.date(u.certTime.get(biz), "yyyy-MM-dd") : "未认证").append("</p>");
            }
            b.append("<script>function anchor(b){location.hash=b;}</script>");
            return State.html("信用报告", b.toString());
        }
        if (part.equals("expert")) {
            if (!r.expert) return null;
            b.append(who).append("<p>当前信用分 ").append(score).append("。建议完成以下认证以提升信用：</p><ul>");
            for (JsonElement e : c.st.arr("certs")) {
                if (!c.st.cert(u, str(e.getAsJsonObject(), "biztype"))) {
                    b.append("<li>").append(State.esc(str(e.getAsJsonObject(), "name"))).append("</li>");
                }
            }
            return State.html("专家解读", b.append("</ul>").toString());
        }
        if (part.equals("calls")) {
            if (!c.st.cert(u, "mobile")) return null;
            return State.html("通话详单", who + "<p>本机号码 " + State.mask(u.mobile, 3, 4) + "，运营商认证于 "
                    + State.date(u.certTime.get("mobile"), "yyyy-MM-dd") + "</p>");
        }
        if (c.st.find("certs", "biztype", part) == null) return null;
        return State.html(certName(c, part), who + "<p>" + (c.st.cert(u, part) ? "已认证 "
                + State.date(u.certTime.get(part), "yyyy-MM-dd") : "未认证") + "</p>");
    }

    /** A one-page PDF (Helvetica, ASCII text) built from the report. */
    static byte[] pdf(State.Call c, State.Report r) {
        State.User u = c.st.users.get(r.user);
        int score = c.st.score(u);
        List<String> lines = new ArrayList<>();
        lines.add("Credit report " + r.sn);
        lines.add("Mobile: " + State.mask(u.mobile, 3, 4) + "   ID: " + State.mask(u.idno, 4, 4));
        lines.add("Level: " + r.level + "   Score: " + score + " " + c.st.level(score));
        for (JsonElement e : c.st.arr("certs")) {
            String biz = str(e.getAsJsonObject(), "biztype");
            lines.add(biz + ": " + (c.st.cert(u, biz) ? "verified " + State.date(u.certTime.get(biz), "yyyy-MM-dd") : "-"));
        }
        lines.add("Generated " + State.date(State.now(), "yyyy-MM-dd HH:mm:ss"));
        StringBuilder t = new StringBuilder("BT /F1 12 Tf 50 790 Td 16 TL\n");
        for (String l : lines) t.append('(').append(l.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        t.append("ET");
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + t.length() + " >>\nstream\n" + t + "\nendstream"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        int[] off = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            off[i] = out.length();
            out.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int o : off) out.append(String.format("%010d 00000 n \n", o));
        out.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
