package com.obnetra.xbb.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.obnetra.xbb.stubserver.State.fail;
import static com.obnetra.xbb.stubserver.State.m;
import static com.obnetra.xbb.stubserver.State.str;

/** Loans: the application form, submitting a deal (with its contract), the deal list and contract pages. */
final class Loans {

    static void register(Map<String, StubServer.Api> m) {
        m.put("getDealApply", Loans::getDealApply);
        m.put("getDealSubmit", Loans::getDealSubmit);
        m.put("getDealList", Loans::getDealList);
        m.put("getContractDetail", Loans::getContractDetail);
    }

    static int myQuota(State.Call c, State.User u) {
        return Math.min(c.st.quota(u), c.st.obj("loan").get("max").getAsInt()) / 100 * 100;
    }

    static Object getDealApply(State.Call c) {
        State.User u = c.need();
        JsonObject loan = c.st.obj("loan");
        return m("quota", m("min", loan.get("min").getAsInt(), "max", loan.get("max").getAsInt(), "myquota", myQuota(c, u)),
                "deal_limit", loan.get("terms"), "use_type", loan.get("uses"),
                "bankcard", u.card == null ? "" : State.mask(u.card.number, 4, 4), "has_buy_report", c.st.current(u) == null ? 0 : 1);
    }

    static JsonObject key(JsonObject loan, String list, String key, String msg) {
        for (JsonElement e : loan.getAsJsonArray(list)) if (str(e.getAsJsonObject(), "key").equals(key)) return e.getAsJsonObject();
        throw fail(msg);
    }

    static Object getDealSubmit(State.Call c) {
        State.User u = c.need();
        if (u.realname.isEmpty()) throw fail("请先完成实名认证");
        if (u.card == null) throw fail("请先绑定银行卡");
        JsonObject loan = c.st.obj("loan");
        int min = loan.get("min").getAsInt(), my = myQuota(c, u);
        long amount;
        try {
            amount = new BigDecimal(c.s("borrow_amount")).longValueExact();
        } catch (RuntimeException e) {
            amount = -1;
        }
        if (amount < min || amount > my || amount % 100 != 0) {
            throw fail(my < min ? "您的可借额度不足" : "借款金额须在" + min + "到" + my + "元之间，且为100的整数倍");
        }
        JsonObject term = key(loan, "terms", c.s("deal_limit"), "请选择借款期限");
        JsonObject use = key(loan, "uses", c.s("use_type"), "请选择借款用途");
        for (State.Deal d : c.st.deals) if (d.user == u.id && d.status < 2) throw fail("您有一笔借款正在审核中");
        State.Deal d = new State.Deal();
        d.id = c.st.deals.size() + 1;
        d.user = u.id;
        d.amount = amount * 100;
        d.time = State.now();
        d.name = "借款" + amount + "元（" + str(term, "name") + "）";
        d.contractSn = State.date(d.time, "yyyyMMddHHmmss") + String.format("%06d", c.st.rnd.nextInt(1000000));
        d.contract = "<h3>借款合同</h3><p>合同编号：" + d.contractSn + "</p><p>借款人：" + State.esc(u.realname) + "（"
                + State.esc(State.mask(u.idno, 4, 4)) + "）</p><p>借款金额：" + State.money(d.amount) + "元</p><p>借款期限："
                + State.esc(str(term, "name")) + "</p><p>借款用途：" + State.esc(str(use, "name")) + "</p><p>收款账户："
                + State.mask(u.card.number, 4, 4) + "</p><p>签订日期：" + State.date(d.time, "yyyy-MM-dd") + "</p>";
        c.st.deals.add(d);
        c.msg = "借款申请已提交";
        return m("id", d.id, "name", d.name, "borrow_amount", State.money(d.amount), "deal_status", 0, "deal_status_text", "等待确认");
    }

    static Object getDealList(State.Call c) {
        State.User u = c.need();
        List<State.Deal> mine = new ArrayList<>();
        for (State.Deal d : c.st.deals) if (d.user == u.id) mine.add(0, d);
        return State.page(mine, c.i("current_page"), c.i("per_page"), d -> m("id", d.id, "name", d.name, "type_id", 1,
                "deal_status", d.status, "repay_start_time", 0, "created_at", State.date(d.time, "yyyy-MM-dd"),
                "contract_sn", d.contractSn));
    }

    static Object getContractDetail(State.Call c) {
        State.User u = c.need();
        for (State.Deal d : c.st.deals) {
            if (d.user == u.id && d.contractSn.equals(c.s("contract_sn"))) {
                String t = State.date(d.time, "yyyy-MM-dd HH:mm:ss");
                return m("id", d.id, "contract_sn", d.contractSn, "user_id", (int) u.id, "name", "借款合同", "content", d.contract,
                        "pdf_url", "", "created_at", t, "updated_at", t);
            }
        }
        throw fail("合同不存在");
    }
}
