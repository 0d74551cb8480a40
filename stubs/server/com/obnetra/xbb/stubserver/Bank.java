package com.obnetra.xbb.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.obnetra.xbb.stubserver.State.fail;
import static com.obnetra.xbb.stubserver.State.m;
import static com.obnetra.xbb.stubserver.State.str;

/** Bank card: list, bind (verified name, SMS checked; creates the card or updates the one there), card photos and their share page. */
final class Bank {

    static void register(Map<String, StubServer.Api> m) {
        m.put("getBankList", Bank::getBankList);
        m.put("getCodeSms", c -> {
            c.need();
            return Account.sendCode(c);
        });
        m.put("getBindBank", Bank::getBindBank);
        m.put("getBankCheck", Bank::getBankCheck);
        m.put("getBankImage", Bank::getBankImage);
    }

    static Object getBankList(State.Call c) {
        State.User u = c.need();
        List<Object> out = new ArrayList<>();
        if (u.card != null) {
            JsonObject b = c.st.obj("bank");
            out.add(m("bank_id", (int) u.card.id, "bankname", name(c.st, u.card), "icon", c.base + "icon/bank.png",
                    "card_type", str(b, "card_type"), "bankcard", State.mask(u.card.number, 4, 4)));
        }
        return out;
    }

    /** No BIN table: the name says which card it is by what was sent, the number's last four digits. */
    static String name(State st, State.Card card) {
        return str(st.obj("bank"), "bankname") + "(尾号" + card.number.substring(Math.max(0, card.number.length() - 4)) + ")";
    }

    static Object getBindBank(State.Call c) {
        State.User u = c.need();
        String number = c.s("bankcard").replaceAll("\\s", "");
        if (!number.matches("\\d+")) throw fail("请输入正确的银行卡号");
        if (u.realname.isEmpty()) throw fail("请先完成实名认证");
        if (!u.realname.equals(c.s("realname"))) throw fail("持卡人须为本人");
        c.st.takeSms(c.s("mobile"), c.s("smscode"));
        State.Card card = u.card != null ? u.card : new State.Card();
        if (card.id == 0) card.id = ++c.st.seq;
        card.number = number;
        card.mobile = c.s("mobile");
        card.realname = u.realname;
        u.card = card;
        c.msg = "绑定成功";
        return null;
    }

    static Object getBankCheck(State.Call c) {
        State.User u = c.need();
        Map<String, String> id = u.identity != null ? u.identity : u.pending;
        return m("idcard", m("front_img", id == null ? "" : id.get("front_image"), "back_img", id == null ? "" : id.get("back_image")),
                "bankcard", m("front_img", u.bankFront, "back_img", u.bankBack));
    }

    static Object getBankImage(State.Call c) {
        State.User u = c.need();
        c.st.owned(u, c.s("front_img"), "请上传银行卡正面照片");
        c.st.owned(u, c.s("back_img"), "请上传银行卡反面照片");
        u.bankFront = c.s("front_img");
        u.bankBack = c.s("back_img");
        String token = c.st.token("bankshare", u, "front", u.bankFront, "back", u.bankBack);
        return m("title", "我的银行卡信息", "description", (u.realname.isEmpty() ? u.mobile : u.realname) + "分享的银行卡照片",
                "image", u.bankFront, "url", c.base + "bankcard/" + token);
    }

    static String sharePage(State.Call c, String token) {
        State.Tok t = c.st.tokens.get(token);
        if (t == null || !t.kind.equals("bankshare")) return null;
        return State.html("银行卡信息", "<p><img style=\"width:100%\" src=\"" + State.esc(t.data.get("front")) + "\"></p>"
                + "<p><img style=\"width:100%\" src=\"" + State.esc(t.data.get("back")) + "\"></p>");
    }
}
