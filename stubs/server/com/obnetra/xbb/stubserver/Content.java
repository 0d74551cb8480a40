package com.obnetra.xbb.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.obnetra.xbb.stubserver.State.fail;
import static com.obnetra.xbb.stubserver.State.m;
import static com.obnetra.xbb.stubserver.State.str;

/** Start-up, home page, articles, version, help questions, feedback and the plain content pages. */
final class Content {

    static void register(Map<String, StubServer.Api> m) {
        m.put("getInitInfo", Content::getInitInfo);
        m.put("getVersion", Content::getVersion);
        m.put("getIndex", Content::getIndex);
        m.put("getArtileList", Content::getArtileList);
        m.put("getQuestions", Content::getQuestions);
        m.put("getQuestionDetail", Content::getQuestionDetail);
        m.put("getSuggestType", c -> c.st.arr("suggest_types"));
        m.put("getSuggestSubmit", Content::getSuggestSubmit);
    }

    static int cmp(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = num(i < x.length ? x[i] : "0") - num(i < y.length ? y[i] : "0");
            if (d != 0) return d;
        }
        return 0;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static Object getInitInfo(State.Call c) {
        c.st.devices.put(c.s("device_id"), c.in);
        JsonObject rel = c.st.obj("release");
        String latest = str(rel, "version");
        boolean newer = cmp(latest, c.s("app_version")) > 0;
        StringBuilder info = new StringBuilder();
        for (JsonElement e : rel.getAsJsonArray("info")) info.append(info.length() > 0 ? "\n" : "").append(e.getAsString());
        Map<String, Object> version = m("download_url", c.base + "download/" + str(rel, "file"),
                "msg", newer ? "发现新版本" : "已是最新版本", "lastest_version", latest, "upgrade_msg", info.toString(),
                "forced_upgrade", cmp(str(rel, "min_version"), c.s("app_version")) > 0 ? 1 : 0, "status", newer ? 1 : 0);
        State.User u = c.user;
        return m("user_name", u == null ? "" : u.mobile, "is_logined", u == null ? "0" : "1", "has_user_name", u != null,
                "version", version, "contact_info", c.st.obj("contact"),
                "others", m("mobile_forget_url", c.base + "view/protocol/mobile_forget"));
    }

    static Object getVersion(State.Call c) {
        if (!"android".equalsIgnoreCase(c.s("os"))) throw fail("暂不支持该系统");
        JsonObject rel = c.st.obj("release");
        return m("lastest_version", str(rel, "version"), "download_url", c.base + "download/" + str(rel, "file"),
                "forced_upgrad", rel.get("forced").getAsInt(), "name", str(rel, "name"), "os", "Android", "info", rel.get("info"));
    }

    static Object getIndex(State.Call c) {
        State st = c.st;
        State.User u = c.user;
        Map<String, Object> user;
        int max = 0;
        for (JsonElement e : st.arr("certs")) max += e.getAsJsonObject().get("score").getAsInt();
        if (u == null) {
            user = m("is_logined", "0", "realname", "", "mobile", "", "credit_score", 0, "credit_quota", 0, "credit_level", "",
                    "report_sn", "", "report_level", "", "report_status", "", "report_use_finish_time", "",
                    "overdue_num", "0", "allow_up_score", "0", "borrow_money", "0.00");
        } else {
            int score = st.score(u);
            State.Report r = st.current(u);
            user = m("is_logined", "1", "realname", u.realname, "mobile", u.mobile, "credit_score", score,
                    "credit_quota", st.quota(u), "credit_level", st.level(score),
                    "report_sn", r == null ? "" : r.sn, "report_level", r == null ? "" : String.valueOf(r.level),
                    "report_status", r == null ? "" : r.status, "report_use_finish_time", r == null ? "" : String.valueOf(r.useFinish),
                    "overdue_num", "0", "allow_up_score", String.valueOf(max), "borrow_money", State.money(st.borrowed(u)));
        }
        List<Object> menus = new ArrayList<>();
        for (JsonElement e : st.arr("certs")) {
            JsonObject o = e.getAsJsonObject();
            String biz = str(o, "biztype");
            menus.add(m("biztype", biz, "name", str(o, "name"), "has_get", st.cert(u, biz) ? 1 : 0,
                    "icon", c.base + "icon/" + biz + ".png", "auth_show", o.get("auth_show").getAsInt(), "is_auth", o.get("is_auth").getAsInt()));
        }
        List<Object> news = new ArrayList<>();
        JsonArray arts = st.arr("articles");
        for (int i = 0; i < Math.min(3, arts.size()); i++) {
            JsonObject o = arts.get(i).getAsJsonObject();
            news.add(m("id", str(o, "id"), "title", str(o, "title"), "image", c.base + "icon/article" + str(o, "id") + ".png",
                    "link_url", str(o, "link_url"), "created_at", str(o, "created_at"), "is_link", str(o, "is_link")));
        }
        List<Object> questions = new ArrayList<>();
        for (JsonElement g : st.arr("questions")) {
            for (JsonElement e : g.getAsJsonObject().getAsJsonArray("list")) {
                JsonObject o = e.getAsJsonObject();
                questions.add(m("id", str(o, "id"), "title", str(o, "title"), "image", "", "link_url", "",
                        "created_at", str(o, "created_at"), "is_link", "0"));
            }
        }
        return m("user", user, "scoreMenus", menus, "news", news, "questions", questions);
    }

    static Object getArtileList(State.Call c) {
        JsonArray arts = c.st.arr("articles");
        int page = Math.max(1, c.i("current_page"));
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * 10; i < Math.min(arts.size(), page * 10); i++) {
            JsonObject o = arts.get(i).getAsJsonObject();
            list.add(m("id", str(o, "id"), "link_url", str(o, "link_url"), "is_link", str(o, "is_link"),
                    "created_at", str(o, "created_at"), "title", str(o, "title"), "description", str(o, "description"),
                    "image", c.base + "icon/article" + str(o, "id") + ".png", "index", str(o, "index")));
        }
        return list;
    }

    static Object getQuestions(State.Call c) {
        List<Object> out = new ArrayList<>();
        for (JsonElement g : c.st.arr("questions")) {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : g.getAsJsonObject().getAsJsonArray("list")) {
                list.add(m("id", str(e.getAsJsonObject(), "id"), "title", str(e.getAsJsonObject(), "title")));
            }
            out.add(m("id", str(g.getAsJsonObject(), "id"), "title", str(g.getAsJsonObject(), "title"), "list", list));
        }
        return out;
    }

    static Object getQuestionDetail(State.Call c) {
        for (JsonElement g : c.st.arr("questions")) {
            for (JsonElement e : g.getAsJsonObject().getAsJsonArray("list")) {
                JsonObject o = e.getAsJsonObject();
                if (str(o, "id").equals(c.s("id"))) {
                    return m("id", c.i("id"), "title", str(o, "title"), "content", str(o, "content"),
                            "updated_at", str(o, "created_at"), "created_at", str(o, "created_at"));
                }
            }
        }
        throw fail("问题不存在");
    }

    static Object getSuggestSubmit(State.Call c) {
        String content;
        try {
            content = URLDecoder.decode(c.s("content"), "UTF-8");
        } catch (Exception e) {
            content = c.s("content");
        }
        List<String> photos = new ArrayList<>();
        for (String p : c.s("photo").split(",")) {
            if (p.trim().isEmpty()) continue;
            c.st.owned(c.user, p.trim(), "图片不存在，请重新上传");
            photos.add(p.trim());
        }
        if (content.trim().isEmpty() && photos.isEmpty()) throw fail("请输入反馈内容");
        JsonArray types = c.st.arr("suggest_types");
        int t = c.i("ftype");
        String type = t >= 1 && t <= types.size() ? str(types.get(t - 1).getAsJsonObject(), "key") : "";
        c.st.feedback.add(m("user", c.user == null ? null : c.user.id, "content", content, "from", c.s("from"),
                "type", type, "photos", photos, "time", State.now()));
        c.msg = "感谢您的反馈";
        return null;
    }

    static String page(State.Call c, String head, String arg) {
        if (head.equals("articles")) {
            JsonObject o = c.st.find("articles", "id", arg);
            return o == null ? null : State.html(str(o, "title"), "<p>" + State.esc(str(o, "created_at")) + "</p><p>"
                    + State.esc(str(o, "content")) + "</p>");
        }
        JsonObject pages = c.st.obj("pages");
        if (!pages.has(arg)) return null;
        JsonObject p = pages.getAsJsonObject(arg);
        return State.html(str(p, "title"), "<p>" + State.esc(str(p, "body")) + "</p>");
    }
}
