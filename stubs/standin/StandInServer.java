package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's own REST backend: every call of lib_common/api/BaseApi.java that the app makes, plus the SMS
 * gateway (the codes it "sends" are logged and kept for GET sms/inbox?phone=...) and the file store behind uploads and
 * banner images. Plain JDK HTTP server on 127.0.0.1, state in memory. Replies use the envelope
 * {"code":200,"message":"...","data":...}; a refusal has another code and a message the app toasts.
 * Start: main (port from system property standin.port, default 8686) or start(port) in-process (0 = a free port).
 */
public final class StandInServer {

    interface Route {
        Object answer(Call call) throws Exception;
    }

    /** A refusal: the reply gets this code and message. */
    static final class Refused extends RuntimeException {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }

        Refused(String message) {
            this(400, message);
        }
    }

    /** A reply that is not JSON (a served file). */
    static final class Raw {
        final String type;
        final byte[] bytes;

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** One request: its query, form or multipart fields in params, its uploaded files in files. */
    static final class Call {
        final String method, path, base, authorization;
        final Map<String, String> params = new HashMap<>();
        final Map<String, Raw> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();

        Call(String method, String path, String base, String authorization) {
            this.method = method;
            this.path = path;
            this.base = base;
            this.authorization = authorization;
        }

        String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value.trim();
        }

        int getInt(String name, int fallback) {
            try {
                return Integer.parseInt(get(name));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** A changing request that repeats one answered with 200 within this time is a retry: it gets that reply again. */
    private static final long RETRY_MILLIS = Long.getLong("standin.retryMillis", 2000);

    private final HttpServer server;
    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> changing = new HashSet<>();
    private final Map<String, Object[]> recent = new LinkedHashMap<>();

    private StandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        Store store = new Store();
        Accounts.register(this, store);
        Coins.register(this, store);
        Tasks.register(this, store);
        Content.register(this, store);
        server.createContext("/", this::dispatch);
        // Other stand-in route groups, one line each.
        WeChatSignIn.register(server);
        TaskWallStandIn.register(server);
        OfferWallStandIn.register(server);
        // The app's own routes answer one at a time (dispatch is synchronized); the APK host streams beside them.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public static void main(String[] args) {
        StandInServer server = start(Integer.getInteger("standin.port", 8686));
        log("backend stand-in listening on http://127.0.0.1:" + server.getPort() + "/");
    }

    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** A route that only reads. A path ending in "*" takes every path that starts with the rest. */
    void on(String method, String path, Route route) {
        routes.put(method + " " + path, route);
    }

    /** A route that changes state: a retry of it takes effect once. */
    void change(String method, String path, Route route) {
        on(method, path, route);
        changing.add(method + " " + path);
    }

    static Map<String, Object> ok(String message, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", 200);
        reply.put("message", message);
        reply.put("data", data);
        return reply;
    }

    static Map<String, Object> ok(Object data) {
        return ok("ok", data);
    }

    static void log(String line) {
        System.out.println("[standin] " + line);
    }

    private synchronized void dispatch(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        String host = exchange.getRequestHeaders().getFirst("Host");
        Call call = new Call(method, path, "http://" + (host == null ? "127.0.0.1:" + getPort() : host),
                exchange.getRequestHeaders().getFirst("Authorization"));
        byte[] body = readAll(exchange.getRequestBody());
        parseInto(call.params, exchange.getRequestURI().getRawQuery());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseInto(call.params, new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/form-data")) {
            parseMultipart(call, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"), body);
        }

        String key = method + " " + path;
        Route route = routes.get(key);
        for (Iterator<String> it = routes.keySet().iterator(); route == null && it.hasNext(); ) {
            String pattern = it.next();
            if (pattern.endsWith("*") && key.startsWith(pattern.substring(0, pattern.length() - 1))) {
                route = routes.get(pattern);
                key = pattern;
            }
        }
        String retryKey = method + " " + exchange.getRequestURI() + " " + Arrays.hashCode(body) + " " + body.length;
        long now = System.currentTimeMillis();
        recent.values().removeIf(entry -> now - (Long) entry[0] > RETRY_MILLIS);
        Object[] earlier = recent.get(retryKey);

        Object reply;
        if (route == null) {
            reply = new Refused(404, "not found: " + key);
        } else if (earlier != null) {
            reply = earlier[1];
            log(key + " repeated within " + RETRY_MILLIS + " ms: answered as before, no effect");
        } else {
            try {
                reply = route.answer(call);
            } catch (Refused refused) {
                reply = refused;
            } catch (Exception e) {
                e.printStackTrace();
                reply = new Refused(500, "服务器错误：" + e);
            }
            if (changing.contains(key) && !(reply instanceof Refused)) {
                recent.put(retryKey, new Object[]{now, reply});
            }
        }

        if (reply instanceof Raw) {
            send(exchange, 200, ((Raw) reply).type, ((Raw) reply).bytes);
            return;
        }
        if (reply instanceof Refused) {
            Refused refused = (Refused) reply;
            Map<String, Object> envelope = new LinkedHashMap<>();
            envelope.put("code", refused.code);
            envelope.put("message", refused.getMessage());
            reply = envelope;
        }
        log(method + " " + path + " " + call.params + " -> " + ((Map<?, ?>) reply).get("code") + " " + ((Map<?, ?>) reply).get("message"));
        send(exchange, Integer.valueOf(404).equals(((Map<?, ?>) reply).get("code")) ? 404 : 200, "application/json;charset=utf-8",
                GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static void parseInto(Map<String, String> params, String encoded) throws IOException {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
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

    /** Splits a multipart/form-data body: text parts go to params, file parts to files. */
    private static void parseMultipart(Call call, String boundary, byte[] body) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote("--" + boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
            String name = headers.replaceFirst("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            if (headers.contains("filename=\"")) {
                String type = headers.matches("(?si).*Content-Type:\\s*([^\\r\\n]+).*")
                        ? headers.replaceFirst("(?si).*Content-Type:\\s*([^\\r\\n]+).*", "$1").trim() : "application/octet-stream";
                call.files.put(name, new Raw(type, content.getBytes(StandardCharsets.ISO_8859_1)));
                call.fileNames.put(name, new String(headers.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1")
                        .getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            } else {
                call.params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }
}
