// Stand-in for the app's backend (its real server can't be had here): a small HTTP server on 127.0.0.1
// with in-memory state seeded from the JSON files in stubs/data/. Each area's endpoints live in a *Routes class
// beside this one and compute their answers from the request and that state.
package com.rallabex.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    /** One request: its path, query and form fields, raw body, and the user its uuid names. */
    public static class Req {
        public String path;
        public String query;
        public final Map<String, String> p = new HashMap<>();
        public byte[] body;
        public String contentType;
        /** The request's Range header, or null. */
        public String range;
        /** The reply's Content-Type when a route sets one (a String reply is otherwise sent as JSON). */
        public String replyType;
        /** The address the request came from. */
        public String remote;

        public String s(String key) {
            String v = p.get(key);
            return v == null ? "" : v;
        }

        public int i(String key, int def) {
            try {
                return Integer.parseInt(s(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The JSON object sent as the field key (the app sends filters as JSON strings). */
        public JSONObject json(String key) {
            String v = s(key);
            return v.startsWith("{") ? JSON.parseObject(v) : new JSONObject();
        }

        /** The logged-in user, or null when uuid is missing or unknown. */
        public JSONObject user() {
            return users().getJSONObject(s("uuid"));
        }
    }

    public interface Handler {
        /** Returns the reply: a JSONObject, a String, or byte[] (a file, which a Range request gets part of). */
        Object handle(Req r) throws Exception;
    }

    private static final Map<String, Handler> ROUTES = new HashMap<>();
    private static final AtomicInteger IDS = new AtomicInteger(1000);
    private static HttpServer server;
    public static JSONObject db;

    public static void route(String path, Handler h) {
        ROUTES.put(path, h);
    }

    /** Starts the server once on 127.0.0.1:port (0 = a free port); returns its root URL. */
    public static synchronized String start(int port) throws IOException {
        if (server == null) {
            db = new JSONObject();
            File[] seeds = new File(System.getProperty("stub.data", "stubs/data")).listFiles((d, n) -> n.endsWith(".json"));
            for (File seed : seeds) {
                db.putAll(JSON.parseObject(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)));
            }
            db.put("users", new JSONObject());
            Routes.registerAll();
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", StubServer::serve);
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The root URL of the running server. */
    public static String root() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        System.out.println("[stub] serving at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }

    private static void serve(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.path = ex.getRequestURI().getPath().replaceAll("/+", "/");
        r.contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        r.range = ex.getRequestHeaders().getFirst("Range");
        r.remote = ex.getRemoteAddress().getAddress().getHostAddress();
        r.query = ex.getRequestURI().getRawQuery();
        parse(r.query, r.p);
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            in.transferTo(buf);
            r.body = buf.toByteArray();
        }
        if (r.contentType.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(r.body, StandardCharsets.UTF_8), r.p);
        }
        Object reply;
        int status = 200;
        Handler h = ROUTES.get(r.path);
        for (String k : ROUTES.keySet()) if (h == null && k.endsWith("/") && r.path.startsWith(k)) h = ROUTES.get(k);
        try {
            if (h == null) {
                status = 404;
                reply = fail(404, "no such endpoint: " + r.path);
            } else {
                synchronized (StubServer.class) {
                    reply = h.handle(r);
                }
                if (reply instanceof JSONObject && ((JSONObject) reply).getIntValue("code") == 404) status = 404;
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            reply = fail(500, String.valueOf(e));
        }
        byte[] out;
        if (reply instanceof byte[]) {
            out = (byte[]) reply;
            ex.getResponseHeaders().set("Content-Type", "image/png");
            // A range "bytes=N-" or "bytes=N-M" that starts inside the file gets its part, as a file server answers.
            Matcher m = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(String.valueOf(r.range));
            if (m.matches() && Long.parseLong(m.group(1)) < out.length) {
                int from = Integer.parseInt(m.group(1));
                int to = m.group(2).isEmpty() ? out.length - 1 : (int) Math.min(Long.parseLong(m.group(2)), out.length - 1);
                ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + out.length);
                out = Arrays.copyOfRange(out, from, to + 1);
                status = 206;
            }
        } else {
            out = (reply instanceof String ? (String) reply : JSON.toJSONString(reply)).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", r.replyType != null ? r.replyType : "application/json;charset=UTF-8");
        }
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parse(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    // ---- replies and state helpers shared by the *Routes classes ----

    public static JSONObject ok(Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", 200);
        o.put("msg", "success");
        o.put("data", data);
        if (data instanceof JSONArray) o.put("totalCount", ((JSONArray) data).size());
        return o;
    }

    public static JSONObject fail(int code, String msg) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("msg", msg);
        return o;
    }

    /** The reply for a call that needs a logged-in user and has none. */
    public static JSONObject notLoggedIn() {
        return fail(10001, "登录已失效，请重新登录");
    }

    /** Page currentPage (1-based) of pageSize items, with totalCount = all items. */
    public static JSONObject page(JSONArray all, Req r) {
        int size = Math.max(1, r.i("pageSize", 20));
        int from = Math.max(0, (r.i("currentPage", 1) - 1) * size);
        JSONArray part = new JSONArray();
        for (int k = from; k < Math.min(all.size(), from + size); k++) part.add(all.get(k));
        JSONObject o = ok(part);
        o.put("totalCount", all.size());
        return o;
    }

    public static int nextId() {
        return IDS.incrementAndGet();
    }

    public static JSONObject users() {
        return db.getJSONObject("users");
    }

    public static JSONArray list(String name) {
        JSONArray a = db.getJSONArray(name);
        if (a == null) {
            a = new JSONArray();
            db.put(name, a);
        }
        return a;
    }

    /** The first item of list name whose field key equals value (compared as strings), or null. */
    public static JSONObject find(String name, String key, Object value) {
        for (Object o : list(name)) {
            JSONObject j = (JSONObject) o;
            if (String.valueOf(j.get(key)).equals(String.valueOf(value))) return j;
        }
        return null;
    }
}
