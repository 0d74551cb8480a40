package com.obnetra.xbb.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.obnetra.xbb.stubserver.State.fail;
import static com.obnetra.xbb.stubserver.State.m;
import static com.obnetra.xbb.stubserver.State.str;

/**
 * Identity and data authorisations. Plain stand-ins for outside services: ID-card OCR (fields derived from the
 * image bytes), face check, Zhima (Alipay) certification, Limu data SDK signing, the carrier (operator) check
 * and CHSI (学信网) registration and password recovery.
 */
final class Identity {

    static void register(Map<String, StubServer.Api> m) {
        m.put("getIdcardFront", c -> ocr(c, true));
        m.put("getIdcardBack", c -> ocr(c, false));
        m.put("getIdcardSubmit", Identity::getIdcardSubmit);
        m.put("getUploadFace", c -> State.uploadDatas(c, c.st.store(c, c.need(), c.s("img"))));
        m.put("getSubmitVerify", Identity::getSubmitVerify);
        m.put("getZhiMaCertInfo", Identity::getZhiMaCertInfo);
        m.put("getZhiMaQuery", Identity::getZhiMaQuery);
        m.put("getCertIndex", Identity::getCertIndex);
        m.put("getLimuApi", c -> m("uid", "u" + c.need().id, "key", str(c.st.obj("limu"), "key")));
        m.put("getLimuSign", c -> {
            c.need();
            String s = c.s("params") + str(c.st.obj("limu"), "secret");
            return m("sign", State.toHex(State.sha256(s.getBytes(StandardCharsets.UTF_8))));
        });
        m.put("getLimuToken", Identity::getLimuToken);
        m.put("getPhoneLocation", Identity::getPhoneLocation);
        m.put("getMobileLogin", Identity::getMobileLogin);
        m.put("getMobileCode", Identity::getMobileCode);
        m.put("getChsiImgCode", c -> m("captcha", "data:image/png;base64," + Base64.getEncoder().encodeToString(c.st.newCaptcha()),
                "clst", "", "description", ""));
        m.put("getChsiPwdType", Identity::getChsiPwdType);
        m.put("getChsiRetrieveByEmail", Identity::getChsiRetrieveByEmail);
        m.put("getChsiRetrieveByPhone", Identity::getChsiRetrieveByPhone);
        m.put("getChsiRetrieveByPhone2", Identity::getChsiRetrieveByPhone2);
    }

    /** OCR stand-in: the same image always reads the same; a verified identity reads as itself. */
    static Object ocr(State.Call c, boolean front) {
        State.User u = c.need();
        State.Upload up = c.st.store(c, u, c.s("img"));
        Map<String, String> r = new HashMap<>();
        byte[] h = State.sha256(up.data);
        JsonObject ocr = c.st.obj("ocr");
        JsonArray regions = ocr.getAsJsonArray("regions");
        if (u.identity != null) {
            r.putAll(u.identity);
        } else if (front) {
            JsonObject reg = regions.get(n(h, 0) % regions.size()).getAsJsonObject();
            String sur = str(ocr, "surnames"), given = str(ocr, "given");
            String name = "" + sur.charAt(n(h, 1) % sur.length()) + given.charAt(n(h, 2) % given.length())
                    + (n(h, 3) % 2 == 0 ? "" : "" + given.charAt(n(h, 4) % given.length()));
            int year = 1960 + n(h, 5) % 40, month = 1 + n(h, 6) % 12, day = 1 + n(h, 7) % 28, seq = n(h, 8) * 4 + n(h, 9) % 4;
            String id17 = str(reg, "code") + String.format("%04d%02d%02d%03d", year, month, day, seq % 1000);
            r.put("realname", name);
            r.put("idno", id17 + check(id17));
            r.put("nation", "汉");
            r.put("gendor", seq % 2 == 1 ? "男" : "女");
            r.put("birthday", year + "/" + month + "/" + day);
            r.put("address", str(reg, "address") + (1 + n(h, 10) % 200) + "号");
        } else {
            JsonObject reg = regions.get(n(h, 0) % regions.size()).getAsJsonObject();
            int year = 2008 + n(h, 1) % 12, month = 1 + n(h, 2) % 12, day = 1 + n(h, 3) % 28;
            r.put("issue_by", str(reg, "office"));
            r.put("valid_start", year + "/" + month + "/" + day);
            r.put("valid_end", (year + 20) + "/" + month + "/" + day);
        }
        r.put(front ? "front_image" : "back_image", State.url(c, up));
        Map<String, Object> out = new HashMap<>(r);
        out.put("modifiable", u.identity == null ? 1 : 0);
        return out;
    }

    private static int n(byte[] h, int i) {
        return h[i] & 0xff;
    }

    private static char check(String id17) {
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int s = 0;
        for (int i = 0; i < 17; i++) s += (id17.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(s % 11);
    }

    static Object getIdcardSubmit(State.Call c) {
        State.User u = c.need();
        String[] keys = {"realname", "idno", "front_image", "back_image", "hand_image", "birthday", "gendor", "address",
                "nation", "valid_start", "valid_end", "issue_by"};
        Map<String, String> p = new HashMap<>();
        for (String k : keys) p.put(k, c.s(k));
        if (p.get("realname").isEmpty() || p.get("idno").isEmpty()) throw fail("请填写姓名和身份证号");
        c.st.owned(u, p.get("front_image"), "请上传身份证正面照片");
        c.st.owned(u, p.get("back_image"), "请上传身份证反面照片");
        if (!p.get("hand_image").isEmpty()) c.st.owned(u, p.get("hand_image"), "请重新上传手持身份证照片");
        for (State.User o : c.st.users.values()) {
            if (o != u && o.idno.equalsIgnoreCase(p.get("idno"))) throw fail("该身份证已被其他账号认证");
        }
        if (u.identity != null && !u.idno.equalsIgnoreCase(p.get("idno"))) throw fail("已实名认证，身份证号不可更改");
        u.pending = p;
        c.msg = "提交成功";
        return m("realname", p.get("realname"), "idno", p.get("idno"));
    }

    static Object getSubmitVerify(State.Call c) {
        State.User u = c.need();
        if (u.pending == null) throw fail("请先提交身份证信息");
        // Unlike a real face check, no face is compared with the ID card here: any upload this
        // user owns counts as the face photo, and the only identity check is that name and ID
        // number match the pending submission.
        c.st.owned(u, c.s("face_photo"), "请先完成人脸识别");
        if (!u.pending.get("idno").equalsIgnoreCase(c.s("idno")) || !u.pending.get("realname").equals(c.s("realname"))) {
            throw fail("身份信息与提交的不一致");
        }
        u.identity = u.pending;
        u.realname = u.identity.get("realname");
        u.idno = u.identity.get("idno");
        c.st.setCert(u, "idcard");
        c.msg = "认证成功";
        return null;
    }

    static Object getZhiMaCertInfo(State.Call c) {
        State.User u = c.need();
        if (c.s("realname").isEmpty() || c.s("idno").isEmpty()) throw fail("请填写姓名和身份证号");
        if (u.identity != null && (!u.idno.equalsIgnoreCase(c.s("idno")) || !u.realname.equals(c.s("realname")))) {
            throw fail("与实名认证信息不一致");
        }
        String biz = c.st.token("zhima", u, "schema", c.s("schema"), "realname", c.s("realname"), "idno", c.s("idno"));
        return m("biz_no", biz, "url", c.base + "zhima/cert?biz_no=" + biz);
    }

    static Object getZhiMaQuery(State.Call c) {
        State.User u = c.need();
        State.Tok t = c.st.tok("zhima", u, c.s("biz_no"), "芝麻认证记录不存在");
        if (!t.data.containsKey("confirmed")) throw fail("芝麻认证未完成");
        c.st.setCert(u, "zmcredit");
        c.msg = "芝麻认证成功";
        return null;
    }

    /** zhima/cert asks the user to confirm; zhima/confirm records it and links back to the app. */
    static String zhimaPage(State.Call c, String name) {
        State.Tok t = c.st.tokens.get(c.s("biz_no"));
        if (t == null || !t.kind.equals("zhima")) return null;
        boolean confirm = name.equals("confirm");
        if (confirm) t.data.put("confirmed", "1");
        String link = confirm ? t.data.get("schema") + "?biz_no=" : c.base + "zhima/confirm?biz_no=";
        return State.html("芝麻认证", "<p>" + State.esc(t.data.get("realname")) + " " + State.esc(State.mask(t.data.get("idno"), 4, 4))
                + "</p><p><a href=\"" + State.esc(link) + State.esc(c.s("biz_no")) + "\">" + (confirm ? "返回应用" : "确认授权") + "</a></p>");
    }

    static Object getCertIndex(State.Call c) {
        State.User u = c.need();
        List<Object> out = new ArrayList<>();
        for (JsonElement e : c.st.arr("certs")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("step").getAsInt() == 1) {
                // the app adds 认证 to the step's name itself
                out.add(m("name", str(o, "name").replaceFirst("认证$", ""), "biztype", str(o, "biztype"), "isVertify", c.st.cert(u, str(o, "biztype"))));
            }
        }
        return out;
    }

    static Object getLimuToken(State.Call c) {
        State.User u = c.need();
        String biz = c.s("biztype");
        if (c.st.find("certs", "biztype", biz) == null) throw fail("未知的认证类型");
        if ("2".equals(c.s("code"))) {
            c.st.setCert(u, biz);
            c.msg = "认证成功";
        } else {
            c.msg = "已记录";
        }
        return m("type", biz, "code", c.s("code"), "token", c.s("token"), "msg", c.msg);
    }

    // ---- carrier (operator) check stand-in
    static JsonObject carrier(State.Call c, String mobile) {
        if (mobile.length() == 11) {
            for (JsonElement e : c.st.arr("carriers")) {
                for (JsonElement p : e.getAsJsonObject().getAsJsonArray("prefixes")) {
                    if (mobile.startsWith(p.getAsString())) return e.getAsJsonObject();
                }
            }
        }
        throw fail("无法识别该号码的运营商");
    }

    static Object getPhoneLocation(State.Call c) {
        c.need();
        JsonObject o = carrier(c, c.s("phone"));
        return m("type", str(o, "name"), "city", "", "areaCode", "", "province", "", "input", o.get("input").getAsInt());
    }

    static Object getMobileLogin(State.Call c) {
        State.User u = c.need();
        String mobile = c.s("mobile");
        if (!mobile.equals(u.mobile)) throw fail("请使用本人手机号认证");
        // The service password's value is never checked, only that it is not empty, whereas a real
        // carrier login verifies it with the operator; the check then rests only on the SMS code
        // sent to the account's own mobile.
        if (carrier(c, mobile).get("input").getAsInt() == 1 && c.s("password").isEmpty()) throw fail("请输入服务密码");
        c.st.sendSms(mobile);
        String token = c.st.token("mobile", u, "mobile", mobile);
        c.msg = "验证码已发送";
        return m("type", "sms", "waitSeconds", "60", "code", "", "msg", "请输入发送至" + mobile + "的验证码", "token", token, "value", "");
    }

    static Object getMobileCode(State.Call c) {
        State.User u = c.need();
        State.Tok t = c.st.tok("mobile", u, c.s("token"), "认证已失效，请重新开始");
        c.st.takeSms(t.data.get("mobile"), c.s("code"));
        c.st.tokens.remove(c.s("token"));
        c.st.setCert(u, "mobile");
        c.msg = "认证成功";
        return m("type", "", "waitSeconds", "0", "code", "0000", "msg", "认证成功", "token", c.s("token"), "value", "");
    }

    // ---- CHSI (学信网) stand-in: accounts live here, registered through /chsi/*
    private static String dec(State.Call c, String k) {
        try {
            return URLDecoder.decode(c.s(k), "UTF-8");
        } catch (Exception e) {
            return c.s(k);
        }
    }

    private static State.Fail chsiFail(String msg) {
        return fail(msg).with(m("captcha", "", "clst", "", "description", msg));
    }

    static Object getChsiPwdType(State.Call c) {
        try {
            c.st.takeCaptcha(dec(c, "captcha"));
            String account = dec(c, "account");
            for (Map<String, String> a : c.st.chsi.values()) {
                if (a.get("mobile").equals(account) || a.get("email").equalsIgnoreCase(account)) {
                    String ctoken = c.st.token("chsi", null, "mobile", a.get("mobile"));
                    return m("ctoken", ctoken, "mobile", State.mask(a.get("mobile"), 3, 4), "email", a.get("email"));
                }
            }
            throw fail("账号不存在");
        } catch (State.Fail f) {
            throw f.with(m("ctoken", "", "mobile", "", "email", ""));
        }
    }

    private static Map<String, String> chsiAccount(State.Call c, boolean phone) {
        State.Tok t = c.st.tokens.get(c.s("ctoken"));
        if (t == null || !t.kind.equals("chsi")) throw chsiFail("请重新查询账号");
        Map<String, String> a = c.st.chsi.get(t.data.get("mobile"));
        if (phone) {
            try {
                c.st.takeCaptcha(dec(c, "captcha"));
            } catch (State.Fail f) {
                throw chsiFail(f.getMessage());
            }
        }
        if (!a.get("realname").equals(dec(c, "realname")) || !a.get("idno").equalsIgnoreCase(c.s("idno"))) {
            throw chsiFail("姓名或证件号码与账号信息不一致");
        }
        return a;
    }

    static Object getChsiRetrieveByEmail(State.Call c) {
        Map<String, String> a = chsiAccount(c, false);
        if (a.get("email").isEmpty() || !a.get("email").equalsIgnoreCase(c.s("email"))) throw chsiFail("邮箱与账号信息不一致");
        c.st.outbox.add(m("to", a.get("email"), "subject", "学信网密码重置", "time", State.now()));
        c.msg = "邮件已发送";
        return m("captcha", "", "clst", "", "description", "重置密码的邮件已发送至" + a.get("email"));
    }

    static Object getChsiRetrieveByPhone(State.Call c) {
        Map<String, String> a = chsiAccount(c, true);
        if (!a.get("mobile").equals(c.s("mobile"))) throw chsiFail("手机号与账号信息不一致");
        c.st.sendSms(a.get("mobile"));
        c.msg = "短信验证码已发送";
        return m("captcha", "", "clst", c.st.token("chsiclst", null, "mobile", a.get("mobile")), "description", c.msg);
    }

    static Object getChsiRetrieveByPhone2(State.Call c) {
        State.Tok t = c.st.tokens.get(c.s("clst"));
        if (t == null || !t.kind.equals("chsiclst")) throw chsiFail("请重新获取短信验证码");
        try {
            c.st.takeSms(t.data.get("mobile"), c.s("code"));
        } catch (State.Fail f) {
            throw chsiFail(f.getMessage());
        }
        if (c.s("password").isEmpty()) throw chsiFail("请输入新密码");
        c.st.chsi.get(t.data.get("mobile")).put("password", c.s("password"));
        c.st.tokens.remove(c.s("clst"));
        c.msg = "找回成功";
        return m("captcha", "", "clst", "", "description", "密码已重置，请使用新密码登录学信网");
    }

    /** The /chsi/* pages the registration screen reads: plain text, a JSON text or the captcha image. */
    static Object chsi(State.Call c, String name) {
        String mobile = c.s("mobile").isEmpty() ? c.s("phone") : c.s("mobile");
        switch (name) {
            case "checkMobile":
                return c.st.chsi.containsKey(mobile) ? "false" : "true";
            case "captcha":
                return c.st.newCaptcha();
            case "lastCaptcha":
                return c.st.captcha == null ? "" : c.st.captcha;
            case "sendCode":
                try {
                    c.st.takeCaptcha(c.s("captcha"));
                    if (c.st.chsi.containsKey(mobile)) return "{\"status\":\"0\",\"tips\":\"[该手机号已注册]\"}";
                    c.st.sendSms(mobile);
                    return "{\"status\":\"2\",\"tips\":\"短信验证码已发送\"}";
                } catch (State.Fail f) {
                    return "{\"status\":\"0\",\"tips\":\"[" + f.getMessage() + "]\"}";
                }
            case "register": {
                String realname = c.s("realname");
                if (realname.contains("%")) realname = dec(c, "realname");
                for (Map<String, String> a : c.st.chsi.values()) {
                    if (a.get("idno").equalsIgnoreCase(c.s("idno"))) return "证件号码已注册";
                }
                try {
                    c.st.takeSms(mobile, c.s("code"));
                } catch (State.Fail f) {
                    return "短信校验码有误";
                }
                Map<String, String> a = new HashMap<>();
                a.put("mobile", mobile);
                a.put("realname", realname);
                a.put("idno", c.s("idno"));
                a.put("password", c.s("password"));
                a.put("email", "");
                c.st.chsi.put(mobile, a);
                return "学信网账号注册成功";
            }
            default:
                return "";
        }
    }
}
