/* Stand-in for the app's backend, which cannot be had: a small working server (JDK HttpServer + Gson) that computes
 * its answers from its own data set (server/data.json) and from the request. It serves what the start needs (device
 * init, user info, saved score, upgrade) and the VIP screen (price, coupon, an order that is never paid); the screens'
 * issues add their endpoints. Used by the tests and the start command. */
package com.hb.gaokao.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ReplacementServer {

    /** The key the app signs the device registration with (util.RequestUtil). */
    static final String SIGN_KEY = "gaokao_sign_key_2020";

    interface Route {
        Object handle(Request request) throws Exception;
    }

    /** One request: its query and form parameters merged, its JSON body if any, and the caller's token. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        /** Every value of each parameter, for repeated ones such as likable_ids[]. */
        public final Map<String, java.util.List<String>> multi = new LinkedHashMap<>();
        public String body = "";
        public String token = "";
        /** The Content-Type header (a multipart body is kept in body, one char a byte, ISO-8859-1). */
        public String contentType = "";

        Request(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String get(String key) {
            String value = params.get(key);
            return value == null ? "" : value;
        }

        public java.util.List<String> all(String key) {
            return multi.getOrDefault(key, new java.util.ArrayList<>());
        }

        public int getInt(String key, int fallback) {
            try {
                return Integer.parseInt(get(key).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    /** A registered device and what its user saved. */
    public static class User {
        public String userId;
        public String deviceId;
        public String oaid;
        public String token;
        public int bindStatus;
        public int isVip;
        public String name = "";
        public String iconurl = "";
        public String score;
        public String born;
        public String type;
        /** When the device registered (ms); the coupon offer runs for data.couponSeconds from then. */
        public long registeredAt = System.currentTimeMillis();
        /** What the user follows, as "type:id" (college:3, news:2, career:5; the program's majors as major:name). */
        public final java.util.Set<String> likes = ConcurrentHashMap.newKeySet();
        /** A VIP coupon was redeemed: this user sees the special price. */
        public boolean coupon;
        public final java.util.List<Order> orders = new java.util.ArrayList<>();
        /** What the user sent as feedback (意见反馈). */
        public final java.util.List<String> feedback = new java.util.ArrayList<>();
        /** The other version's account: phone, role (1 student, 2 parent), chosen subjects, avatar URL; born and score above. */
        public String mobile;
        public int role;
        public String subjects;
        public String avatar;
        /** Why the account was deleted (then no token reaches it). */
        public String deletedReason;
        /** The user's volunteer tables, newest last. */
        public final java.util.List<VolunteerRoutes.Form> forms = new java.util.concurrent.CopyOnWriteArrayList<>();
    }

    /** A WeChat prepay order; the billing stand-in never pays it. */
    public static class Order {
        public String prepayId;
        public int price;
    }

    public Data data;
    public final Map<String, User> usersByToken = new ConcurrentHashMap<>();
    /** The sign-in stand-in's SMS codes by phone number, until used. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Uploaded files by name, served under /files/. */
    public final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    /** Partner sign-ups (name, mobile, wechat, province_name, city_name). */
    public final java.util.List<Map<String, String>> cooperations = new java.util.concurrent.CopyOnWriteArrayList<>();
    final Map<String, Route> routes = new HashMap<>();
    /** Paths (as routed, e.g. "/user/info") that answer a server error until the next reset: a failed request. */
    public final java.util.Set<String> failing = ConcurrentHashMap.newKeySet();
    private final Gson gson = new Gson();
    private HttpServer http;

    public ReplacementServer() {
        data = Data.load();
        new MvpRoutes(this).register();
        new OtherRoutes(this).register();
        new HomeRoutes(this).register();
        new MatriculateRoutes(this).register();
        new MajorRoutes(this).register();
        new MeRoutes(this).register();
        new OtherCollegeRoutes(this).register();
        new CollegePageRoutes(this).register();
        new FollowRoutes(this).register();
        new AccountRoutes(this).register();
        new CollegeListRoutes(this).register();
        new VolunteerRoutes(this).register();
    }

    /** Back to the data set as shipped, with no registered device. */
    public void reset() {
        data = Data.load();
        usersByToken.clear();
        smsCodes.clear();
        uploads.clear();
        cooperations.clear();
        failing.clear();
    }

    /** Starts on 127.0.0.1 at the given port (0: any free port). */
    public static ReplacementServer start(int port) throws IOException {
        ReplacementServer server = new ReplacementServer();
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.http.createContext("/", server::serve);
        server.http.start();
        return server;
    }

    /** Scheme, host and port, no trailing slash: the form Constants.BASE_URL takes. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    void route(String method, String path, Route route) {
        routes.put(method + " " + path, route);
    }

    User user(Request request) {
        return usersByToken.get(request.token);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
        if (path.startsWith("/api/v2/")) {
            // the program's second base URL (http://<fixed address>/api/), reached through the proxy setting
            path = path.substring("/api".length());
        }
        Request request = new Request(exchange.getRequestMethod(), path);
        parse(exchange.getRequestURI().getRawQuery(), request.params, request.multi);
        byte[] body = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        String text = new String(body, StandardCharsets.UTF_8);
        if (contentType != null && contentType.startsWith("application/json")) {
            request.body = text;
        } else if (contentType != null && contentType.startsWith("multipart/")) {
            request.body = new String(body, StandardCharsets.ISO_8859_1);
            request.contentType = contentType;
        } else if (!text.isEmpty() && !text.startsWith("{") && !text.startsWith("[")) {
            parse(text, request.params, request.multi);
        } else {
            request.body = text;
        }
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization != null && authorization.toLowerCase().startsWith("bearer")) {
            request.token = authorization.substring("bearer".length()).trim();
        }
        try {
            if (path.startsWith("/files/")) {
                sendFile(exchange, path.substring("/files/".length()));
                return;
            }
            Route route = routes.get(request.method + " " + path);
            if (failing.contains(path)) {
                send(exchange, 500, error(500, "failing: " + path));
                return;
            }
            if (route == null) {
                send(exchange, 404, error(404, "not found: " + request.method + " " + path));
                return;
            }
            send(exchange, 200, route.handle(request));
        } catch (Exception e) {
            send(exchange, 500, error(500, String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    static Map<String, Object> error(int code, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status_code", code);
        answer.put("status", code);
        answer.put("message", message);
        return answer;
    }

    private void send(HttpExchange exchange, int status, Object answer) throws IOException {
        byte[] bytes = (answer instanceof String ? (String) answer : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        boolean page = answer instanceof String && ((String) answer).startsWith("<");
        exchange.getResponseHeaders().set("Content-Type", (page ? "text/html" : "application/json") + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void sendFile(HttpExchange exchange, String name) throws IOException {
        try (InputStream in = uploads.containsKey(name) ? new java.io.ByteArrayInputStream(uploads.get(name))
                : ReplacementServer.class.getResourceAsStream("/server/files/" + name)) {
            if (in == null || name.contains("..")) {
                send(exchange, 404, error(404, "no file " + name));
                return;
            }
            byte[] bytes = readAll(in);
            exchange.getResponseHeaders().set("Content-Type", name.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    static void parse(String encoded, Map<String, String> into, Map<String, java.util.List<String>> multi) throws UnsupportedEncodingException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            multi.computeIfAbsent(key, k -> new java.util.ArrayList<>()).add(into.get(key));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** The signature util.RequestUtil makes: sorted k=v (URL-encoded values), "&key=" + SIGN_KEY, MD5 hex. */
    static String sign(Map<String, String> params) throws Exception {
        TreeMap<String, String> sorted = new TreeMap<>(params);
        sorted.remove("sign");
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        text.append("&key=").append(SIGN_KEY);
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }

    static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static InputStreamReader resource(String name) {
        InputStream in = ReplacementServer.class.getResourceAsStream(name);
        if (in == null) {
            throw new IllegalStateException("missing resource " + name);
        }
        return new InputStreamReader(in, StandardCharsets.UTF_8);
    }

    /** Runs the server alone: java ... com.hb.gaokao.server.ReplacementServer [port]. */
    public static void main(String[] args) throws IOException {
        ReplacementServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("replacement server at " + server.url());
    }
}
