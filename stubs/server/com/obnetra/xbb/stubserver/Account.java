package com.obnetra.xbb.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.obnetra.xbb.stubserver.State.fail;
import static com.obnetra.xbb.stubserver.State.m;

/**
 * Account calls: SMS login, passwords, profile, address, phone change, uploads.
 * Stand-in: third-party quick sign-in (getQuickLogin/getQuickBind) trusts tp_id as the sign-in SDK would vouch for it.
 */
final class Account {

    static void register(Map<String, StubServer.Api> m) {
        m.put("getCode", Account::sendCode);
        m.put("getModifyCode", c -> {
            c.need();
            return sendCode(c);
        });
        m.put("getLogin", Account::getLogin);
        m.put("getSetPass", Account::getSetPass);
        m.put("getQuickLogin", Account::getQuickLogin);
        m.put("getQuickBind", Account::getQuickBind);
        m.put("getLogout", Account::getLogout);
        m.put("getJPush", c -> {
            c.need();
            return null;
        });
        m.put("getUser", Account::getUser);
        m.put("getUserHome", Account::getUserHome);
        m.put("getEmailCert", Account::getEmailCert);
        m.put("getAddress", Account::getAddress);
        m.put("getAddressSubmit", Account::getAddressSubmit);
        m.put("getModifyCodeCheck", Account::getModifyCodeCheck);
        m.put("getModifyFace", Account::getModifyFace);
        m.put("getModifyChangePhone", Account::getModifyChangePhone);
        m.put("getUpload", c -> State.uploadDatas(c, c.st.store(c, c.user, c.s("img"))));
        m.put("getUploadOther", Account::getUploadOther);
    }

    static Object sendCode(State.Call c) {
        String mobile = c.s("phone").isEmpty() ? c.s("mobile") : c.s("phone");
        c.st.sendSms(mobile);
        c.msg = "验证码已发送";
        return null;
    }

    static Object getLogin(State.Call c) {
        String mobile = c.s("username");
        State.User u = c.st.byMobile(mobile);
        if ("2".equals(c.s("loginWay"))) {
            if (u == null) throw fail("该手机号未注册");
            if (u.pwd.isEmpty()) throw fail("未设置密码，请使用验证码登录");
            if (!u.pwd.equalsIgnoreCase(c.s("password"))) throw fail("密码错误");
        } else {
            c.st.takeSms(mobile, c.s("smscode"));
            if (u == null) u = c.st.newUser(mobile);
        }
        c.msg = "登录成功";
        return c.st.login(c, u);
    }

    static Object getSetPass(State.Call c) {
        State.User u = c.st.byMobile(c.s("mobile"));
        if (u == null) throw fail("该手机号未注册");
        if (c.s("password").isEmpty()) throw fail("请输入密码");
        c.st.takeSms(u.mobile, c.s("code"));
        u.pwd = c.s("password").toLowerCase();
        c.msg = "密码设置成功";
        return null;
    }

    static Object getQuickLogin(State.Call c) {
        if (c.s("tp_id").isEmpty()) throw fail("授权失败");
        Long id = c.st.tpBind.get(c.s("tp_type") + ":" + c.s("tp_id"));
        if (id == null) throw new State.Fail("01", "请绑定手机号");
        c.msg = "登录成功";
        return c.st.login(c, c.st.users.get(id));
    }

    static Object getQuickBind(State.Call c) {
        String key = c.s("tp_type") + ":" + c.s("tp_id");
        if (c.s("tp_id").isEmpty()) throw fail("授权失败");
        String mobile = c.s("mobile");
        c.st.takeSms(mobile, c.s("code"));
        State.User u = c.st.byMobile(mobile);
        if (u == null) u = c.st.newUser(mobile);
        Long bound = c.st.tpBind.get(key);
        if (bound != null && bound != u.id) throw fail("该账号已绑定其他手机号");
        c.st.tpBind.put(key, u.id);
        c.msg = "绑定成功";
        return c.st.login(c, u);
    }

    static Object getLogout(State.Call c) {
        if (c.sid != null) c.st.sessions.remove(c.sid);
        c.cookie = "XBBSID=; Path=/; Max-Age=0";
        c.msg = "已退出登录";
        return null;
    }

    static Object getUser(State.Call c) {
        State.User u = c.need();
        return m("username", u.mobile, "realname", u.realname, "mobile", u.mobile, "idno", u.idno, "email", u.email,
                "set_passwd", u.pwd.isEmpty() ? "0" : "1", "account", c.st.account(u));
    }

    static Object getUserHome(State.Call c) {
        State.User u = c.need();
        List<Object> tools = new ArrayList<>();
        for (JsonElement e : c.st.arr("tools")) {
            JsonObject o = e.getAsJsonObject();
            tools.add(m("name", State.str(o, "name"), "icon", c.base + "icon/" + State.str(o, "menu_key") + ".png",
                    "menu_key", State.str(o, "menu_key")));
        }
        Object card = u.card == null ? null : m("realname", u.card.realname, "mobile", u.card.mobile,
                "bankcard", u.card.number, "bankzone", "");
        return m("account", c.st.account(u), "bankcard", card, "tools", tools);
    }

    static Object getEmailCert(State.Call c) {
        State.User u = c.need();
        if (!c.s("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail("邮箱格式不正确");
        u.email = c.s("email");
        c.msg = "邮箱绑定成功";
        return null;
    }

    static Object getAddress(State.Call c) {
        State.User u = c.need();
        return u.address != null ? u.address : m("realname", "", "mobile", "", "province", "", "city", "", "area", "",
                "address", "", "is_default", 0);
    }

    static Object getAddressSubmit(State.Call c) {
        State.User u = c.need();
        u.address = m("realname", c.s("realname"), "mobile", c.s("mobile"), "province", c.s("province"), "city", c.s("city"),
                "area", c.s("area"), "address", c.s("address"), "zip_code", c.s("zip_code"), "is_default", c.i("is_default"));
        c.msg = "地址保存成功";
        return u.address;
    }

    static Object getModifyCodeCheck(State.Call c) {
        State.User u = c.need();
        if (!u.mobile.equals(c.s("mobile"))) throw fail("手机号与当前账号不一致");
        c.st.takeSms(u.mobile, c.s("verify_code"));
        return m("verify_token", c.st.token("verify", u));
    }

    static Object getModifyFace(State.Call c) {
        State.User u = c.need();
        if (c.s("face").isEmpty()) throw fail("请上传自拍照");
        c.st.owned(u, c.s("face"), "请上传自拍照");
        return m("verify_token", c.st.token("verify", u));
    }

    static Object getModifyChangePhone(State.Call c) {
        State.User u = c.need();
        c.st.tok("verify", u, c.s("token"), "身份验证已失效，请重新验证");
        String mobile = c.s("mobile");
        State.User other = c.st.byMobile(mobile);
        if (other == u) throw fail("新手机号与当前手机号相同");
        if (other != null) throw fail("该手机号已被注册");
        c.st.takeSms(mobile, c.s("verify_code"));
        c.st.tokens.remove(c.s("token"));
        u.mobile = mobile;
        c.msg = "手机号修改成功";
        return null;
    }

    static Object getUploadOther(State.Call c) {
        State.User u = c.need();
        String type = c.arg.isEmpty() ? c.s("type") : c.arg;
        if (c.st.find("certs", "biztype", type) == null) throw fail("不支持的资料类型");
        c.st.owned(u, c.s("img"), "请先上传图片");
        c.st.setCert(u, type);
        c.msg = "提交成功";
        return null;
    }
}
