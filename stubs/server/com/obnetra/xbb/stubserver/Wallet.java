package com.obnetra.xbb.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.obnetra.xbb.stubserver.State.fail;
import static com.obnetra.xbb.stubserver.State.m;
import static com.obnetra.xbb.stubserver.State.money;
import static com.obnetra.xbb.stubserver.State.str;

/**
 * Wallet: ledger, recharge, withdraw, orders and paying them.
 * Stand-in for the billing channels (BeeCloud Alipay/WeChat/UnionPay, pay-for-me share page): they never pay, so an
 * order sent to them stays unpaid. Paying from the account balance is real (debit, ledger entry, the goods appear).
 */
final class Wallet {

    static void register(Map<String, StubServer.Api> m) {
        m.put("getAccountLogs", Wallet::getAccountLogs);
        m.put("getAccountDetail", Wallet::getAccountDetail);
        m.put("getRechargeList", c -> c.st.arr("recharge"));
        m.put("getPayType", Wallet::getPayType);
        m.put("getRecharge", Wallet::getRecharge);
        m.put("getPaymentResult", Wallet::getPaymentResult);
        m.put("getWithdraw", Wallet::getWithdraw);
        m.put("getAdvanceShare", Wallet::getAdvanceShare);
    }

    static Object getAccountLogs(State.Call c) {
        State.User u = c.need();
        List<State.Ledger> mine = new ArrayList<>();
        for (State.Ledger l : c.st.ledger) if (l.user == u.id) mine.add(0, l);
        return State.page(mine, c.i("current_page"), c.i("per_page"), l -> m("id", l.id,
                "created_at", State.date(l.time, "yyyy-MM-dd"), "money", (l.cents >= 0 ? "+" : "") + money(l.cents),
                "ftype_text", l.ftypeText, "ftype", l.style));
    }

    static Object getAccountDetail(State.Call c) {
        State.User u = c.need();
        for (State.Ledger l : c.st.ledger) {
            if (l.id == c.i("id") && l.user == u.id) {
                return m("title", l.title, "money", (l.cents >= 0 ? "+" : "") + money(l.cents), "created_at", l.time,
                        "style", String.valueOf(l.style), "bankcard", l.bankcard, "bankname", l.bankname, "payment", l.payment,
                        "notice_sn", l.sn, "ftype_text", l.ftypeText, "pay_memo", l.memo, "balance", money(l.after));
            }
        }
        throw fail("记录不存在");
    }

    static Object getPayType(State.Call c) {
        String action = c.s("action");
        if (!action.equals("pay") && !action.equals("recharge")) throw fail("未知的支付场景");
        List<Object> out = new ArrayList<>();
        for (JsonElement e : c.st.arr("pay_channels")) {
            JsonObject o = e.getAsJsonObject();
            if (o.getAsJsonArray("actions").toString().contains("\"" + action + "\"")) {
                out.add(m("id", str(o, "id"), "name", str(o, "name"),
                        "icon", c.base + "icon/" + str(o, "class_name").toLowerCase() + ".png", "class_name", str(o, "class_name")));
            }
        }
        return out;
    }

    static JsonObject channel(State.Call c, String id, String action) {
        JsonObject o = c.st.find("pay_channels", "id", id);
        if (o == null || !o.getAsJsonArray("actions").toString().contains("\"" + action + "\"")) throw fail("请选择支付方式");
        return o;
    }

    static State.Order order(State.Call c, State.User u, String kind, String title, long cents, JsonObject ch) {
        State.Order o = new State.Order();
        o.sn = c.st.sn(kind.substring(0, 1));
        o.kind = kind;
        o.title = title;
        o.user = u.id;
        o.cents = cents;
        o.paymentId = str(ch, "id");
        o.channel = str(ch, "class_name");
        o.time = State.now();
        c.st.orders.put(o.sn, o);
        return o;
    }

    static State.Order owned(State.Call c, State.User u, String sn) {
        State.Order o = c.st.orders.get(sn);
        if (o == null || o.user != u.id) throw fail("订单不存在");
        return o;
    }

    static Object getRecharge(State.Call c) {
        State.User u = c.need();
        long cents = State.cents(c.s("money"));
        if (cents <= 0) throw fail("请输入充值金额");
        State.Order o = order(c, u, "RECHARGE", "账户充值", cents, channel(c, c.s("payment_id"), "recharge"));
        return m("order_money", money(cents), "notice_sn", o.sn);
    }

    static Object getPaymentResult(State.Call c) {
        State.Order o = owned(c, c.need(), c.s("notice_sn"));
        if ("1".equals(c.s("pay_status"))) {
            if (!"PAID".equals(o.state)) throw fail("未收到支付结果，订单未支付");
            c.msg = "支付成功";
        } else {
            if ("UNPAID".equals(o.state)) o.state = "FAILED";
            c.msg = "支付未完成";
        }
        return null;
    }

    /** Pays an order from the account balance and delivers what it bought. */
    static State.Order payFromBalance(State.Call c, String sn) {
        State.User u = c.need();
        State.Order o = owned(c, u, sn);
        if ("PAID".equals(o.state)) throw fail("订单已支付");
        if ("RECHARGE".equals(o.kind)) throw fail("充值订单不能使用余额支付");
        if (u.balance < o.cents) throw fail("账户余额不足");
        c.st.addLedger(u, 3, -o.cents, o.title, "消费", o.sn).payment = "余额支付";
        o.state = "PAID";
        State st = c.st;
        if ("REPORT".equals(o.kind)) {
            State.Report r = new State.Report();
            r.sn = st.sn("R");
            r.user = u.id;
            r.productId = o.productId;
            r.level = st.find("products", "id", o.productId).get("report_level").getAsInt();
            r.created = State.now();
            r.paid = o.cents;
            st.reports.put(r.sn, r);
            o.reportSn = r.sn;
        } else if ("UPGRADE".equals(o.kind)) {
            State.Report r = st.reports.get(o.reportSn);
            r.productId = o.productId;
            r.level = st.find("products", "id", o.productId).get("report_level").getAsInt();
            r.paid += o.cents;
        } else if ("EXPERT".equals(o.kind)) {
            st.reports.get(o.reportSn).expert = true;
        }
        c.msg = "支付成功";
        return o;
    }

    static Object getWithdraw(State.Call c) {
        State.User u = c.need();
        if (u.card == null) throw fail("请先绑定银行卡");
        long cents = State.cents(c.s("money"));
        long fee = State.cents(str(c.st.cat, "withdraw_fee"));
        if (cents <= fee) throw fail("提现金额须大于手续费" + money(fee) + "元");
        if (cents > u.balance) throw fail("账户余额不足");
        String sn = c.st.sn("W");
        State.Ledger l = c.st.addLedger(u, 2, -cents, "提现", "提现", sn);
        l.bankname = Bank.name(c.st, u.card);
        l.bankcard = State.mask(u.card.number, 4, 4);
        l.memo = "手续费" + money(fee) + "元，实际到账" + money(cents - fee) + "元";
        c.msg = "提现申请已提交";
        return m("order_money", money(cents), "notice_sn", sn);
    }

    static Object getAdvanceShare(State.Call c) {
        State.User u = c.need();
        State.Order o = owned(c, u, c.s("order_no"));
        if (!"UNPAID".equals(o.state)) throw fail("订单状态已变更");
        if (State.cents(c.s("money")) != o.cents) throw fail("订单金额有误");
        String token = c.st.token("payshare", u, "sn", o.sn);
        return m("title", "请帮我支付一笔订单", "description", o.title + " " + money(o.cents) + "元",
                "image", c.base + "icon/advance_share.png", "url", c.base + "pay/share/" + token);
    }

    static String sharePage(State.Call c, String token) {
        State.Tok t = c.st.tokens.get(token);
        if (t == null || !t.kind.equals("payshare")) return null;
        State.Order o = c.st.orders.get(t.data.get("sn"));
        return State.html("代付订单", "<p>" + State.esc(o.title) + "</p><p>金额：" + money(o.cents) + "元</p><p>状态："
                + ("PAID".equals(o.state) ? "已支付" : "待支付（支付通道未开通）") + "</p>");
    }
}
