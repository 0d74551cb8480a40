package com.obnetra.xbb.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stands in for the app's backend (which can't be had): an in-process HTTP server on loopback.
 * POST /api/{name}[/{arg}] with the bean as JSON (form and query parameters are read too) answers
 * {"status","msg","datas"}; the session is the XBBSID cookie. Other routes serve what the answers point at.
 */
public final class StubServer {

    interface Api {
        Object run(State.Call c);
    }

    static {
        System.setProperty("java.awt.headless", "true");
    }

    private static StubServer running;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final State st;
    private final Map<String, Api> apis = new HashMap<>();

    private StubServer(int port) throws IOException {
        st = new State();
        Account.register(apis);
        Identity.register(apis);
        Bank.register(apis);
        Wallet.register(apis);
        Reports.register(apis);
        Loans.register(apis);
        Content.register(apis);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
        http.start();
    }

    public static synchronized StubServer start(int port) {
        if (running == null) {
            try {
                running = new StubServer(port);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return running;
    }

    private void handle(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath();
            JsonObject in = new JsonObject();
            params(in, x.getRequestURI().getRawQuery());
            String body = new String(read(x.getRequestBody()), StandardCharsets.UTF_8).trim();
            if (body.startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : new JsonParser().parse(body).getAsJsonObject().entrySet()) {
                    in.add(e.getKey(), e.getValue());
                }
            } else {
                params(in, body);
            }
            String host = x.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + http.getAddress().getPort()) + "/";
            String[] p = path.substring(1).split("/", 3);
            String arg = p.length > 2 ? p[2] : "";
            synchronized (st) {
                State.Call c = new State.Call(st, in, base, x.getRemoteAddress().getAddress().getHostAddress(),
                        arg, sid(x.getRequestHeaders().getFirst("Cookie")));
                route(x, c, p[0], p.length > 1 ? p[1] : "", arg);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(x, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            x.close();
        }
    }

    private void route(HttpExchange x, State.Call c, String head, String name, String arg) throws IOException {
        switch (head) {
            case "api":
                api(x, c, name);
                return;
            case "sms": {
                String code = st.lastSms.get(c.s("mobile"));
                send(x, code == null ? 404 : 200, "text/plain", (code == null ? "" : code).getBytes(StandardCharsets.UTF_8));
                return;
            }
            case "mail": { // the mailbox of an address, as its owner would read it
                java.util.List<Object> box = new java.util.ArrayList<>();
                for (Map<String, Object> mail : st.outbox) if (c.s("to").equals(mail.get("to"))) box.add(mail);
                json(x, null, box);
                return;
            }
            case "test": {
                State.User u = st.byMobile(c.s("mobile"));
                if (u == null) {
                    json(x, null, State.m("status", "44", "msg", "用户不存在"));
                    return;
                }
                st.addLedger(u, 1, State.cents(c.s("money")), "测试入账", "充值", st.sn("T"));
                json(x, null, State.m("status", "00", "msg", "成功", "datas", State.m("balance", State.money(u.balance))));
                return;
            }
            case "uploads": {
                String id = name.contains(".") ? name.substring(0, name.indexOf('.')) : name;
                State.Upload up = st.uploads.get(id);
                if (up == null) break;
                send(x, 200, "png".equals(up.ext) ? "image/png" : "image/jpeg", up.data);
                return;
            }
            case "icon":
                send(x, 200, "image/png", State.icon(name.replace(".png", "")));
                return;
            case "files": {
                State.Report r = st.reports.get(name.replace(".pdf", ""));
                if (r == null || r.pdf == null) break;
                send(x, 200, "application/pdf", r.pdf);
                return;
            }
            case "chsi": {
                Object o = Identity.chsi(c, name);
                if (o instanceof byte[]) send(x, 200, "image/png", (byte[]) o);
                else send(x, 200, "text/plain; charset=utf-8", String.valueOf(o).getBytes(StandardCharsets.UTF_8));
                return;
            }
            default:
                break;
        }
        String page = null;
        if (head.equals("report")) page = Reports.page(c, name, arg);
        else if (head.equals("pay")) page = Wallet.sharePage(c, arg);
        else if (head.equals("bankcard")) page = Bank.sharePage(c, name);
        else if (head.equals("zhima")) page = Identity.zhimaPage(c, name);
        else if (head.equals("articles") || head.equals("view")) page = Content.page(c, head, arg);
        if (page == null) send(x, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        else send(x, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private void api(HttpExchange x, State.Call c, String name) throws IOException {
        Map<String, Object> out;
        Api a = apis.get(name);
        try {
            if (a == null) throw new State.Fail("44", "接口不存在");
            Object datas = a.run(c);
            out = State.m("status", "00", "msg", c.msg, "datas", datas);
        } catch (State.Fail f) {
            out = State.m("status", f.status, "msg", f.getMessage(), "datas", f.datas);
        }
        json(x, c.cookie, out);
    }

    private void json(HttpExchange x, String cookie, Object out) throws IOException {
        if (cookie != null) x.getResponseHeaders().add("Set-Cookie", cookie);
        send(x, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange x, int code, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream o = x.getResponseBody();
            o.write(body);
            o.close();
        }
    }

    private static String sid(String cookies) {
        if (cookies == null) return null;
        for (String part : cookies.split(";")) {
            String t = part.trim();
            if (t.startsWith("XBBSID=")) return t.substring(7);
        }
        return null;
    }

    private static void params(JsonObject in, String raw) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i <= 0) continue;
            in.addProperty(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        return out.toByteArray();
    }
}
