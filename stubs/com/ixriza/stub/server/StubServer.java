package com.ixriza.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Stand-in for the SDK's own backend (user center, billing validation, report, CTK, config, log report):
 * one small JDK HTTP server on 127.0.0.1. The SDK config asset (onemt-sdk-config.json, urlHostConfig)
 * points every host name at http://127.0.0.1:18080/&lt;hostName&gt;/, so a route path starts with the
 * host name, e.g. "/sdkCommon/config/getServerConfig". Answers use the envelope SdkHttpResult reads:
 * {"rtnCode": "0" on success, "rtnMsg": ..., "rspData": ...}, computed from the request.
 *
 * Extension point: each part adds its routes in its own file {@code <Part>Routes.java} in this package
 * with {@code public static void register(StubServer server)} calling {@link #route(String, Handler)}.
 * {@link #PART_ROUTES} names every part; a part whose file is not there yet is skipped.
 *
 * Tests start it in-process with {@code StubServer.start(0)} (a free port) and point the hosts at
 * {@link #port()}; the start command uses the configured port ({@link #DEFAULT_PORT}, or -Dixriza.stub.port).
 */
public final class StubServer {

    public static final int DEFAULT_PORT = 18080;

    /** Every part's routes, registered in this order. */
    static final String[] PART_ROUTES = {
            "CoreRoutes", "ComponentRoutes", "AccountRoutes", "UsercenterRoutes", "ReportRoutes", "BillingRoutes",
            "AdvertRoutes", "ShareRoutes", "PushRoutes", "SocialRoutes", "StartRoutes",
    };

    /** Answers one request; the value returned is written as JSON (see {@link #ok} / {@link #error}). */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** A received request. */
    public static final class Request {
        public final String method;
        public final String path;
        public final String query;
        public final Map<String, String> headers;
        public final byte[] body;
        final StubServer server;

        Request(String method, String path, String query, Map<String, String> headers, byte[] body, StubServer server) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
            this.server = server;
        }

        public String bodyString() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The JSON body as a map (empty when the body is not a JSON object). */
        @SuppressWarnings("unchecked")
        public Map<String, Object> json() {
            try {
                Map<String, Object> map = GSON.fromJson(bodyString(), Map.class);
                return map == null ? new LinkedHashMap<String, Object>() : map;
            } catch (RuntimeException e) {
                return new LinkedHashMap<>();
            }
        }

        /**
         * The business parameters of an SDK request body (SdkRequestBodyFactory): the field "data",
         * a URL-encoded JSON object.
         */
        @SuppressWarnings("unchecked")
        public Map<String, Object> data() {
            Object data = json().get("data");
            if (!(data instanceof String) || ((String) data).isEmpty()) {
                return new LinkedHashMap<>();
            }
            try {
                String decoded = java.net.URLDecoder.decode((String) data, "UTF-8");
                Map<String, Object> map = GSON.fromJson(decoded, Map.class);
                return map == null ? new LinkedHashMap<String, Object>() : map;
            } catch (Exception e) {
                return new LinkedHashMap<>();
            }
        }

        /** Base URL of a host name on this server, e.g. baseUrl("avatarPrefix"). */
        public String baseUrl(String hostName) {
            return "http://127.0.0.1:" + server.port() + "/" + hostName + "/";
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private final HttpServer httpServer;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final List<Request> received = new ArrayList<>();

    private StubServer(int port) throws IOException {
        httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        httpServer.createContext("/", this::dispatch);
        httpServer.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        for (String part : PART_ROUTES) {
            Class<?> routes;
            try {
                routes = Class.forName(StubServer.class.getPackage().getName() + "." + part);
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                routes.getMethod("register", StubServer.class).invoke(null, this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot register " + part, e);
            }
        }
    }

    /** Starts the server on 127.0.0.1:port (0 = a free port). */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.httpServer.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(Integer.getInteger("ixriza.stub.port", DEFAULT_PORT));
        System.out.println("stub server on 127.0.0.1:" + server.port());
    }

    public int port() {
        return httpServer.getAddress().getPort();
    }

    public void stop() {
        httpServer.stop(0);
    }

    /** Adds (or replaces) the handler of a path such as "/sdkCommon/config/getServerConfig". */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** The requests received so far, oldest first. */
    public List<Request> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** Waits up to timeoutMs for a request to path; null if none came. */
    public Request await(String path, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (received) {
            while (true) {
                for (Request request : received) {
                    if (request.path.equals(path)) {
                        return request;
                    }
                }
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return null;
                }
                received.wait(left);
            }
        }
    }

    public void clearReceived() {
        synchronized (received) {
            received.clear();
        }
    }

    /** Success envelope. */
    public static Map<String, Object> ok(Object rspData) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("rtnCode", "0");
        envelope.put("rtnMsg", "success");
        envelope.put("rspData", rspData);
        return envelope;
    }

    /** Error envelope (HTTP 200, business error code). */
    public static Map<String, Object> error(String rtnCode, String rtnMsg) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("rtnCode", rtnCode);
        envelope.put("rtnMsg", rtnMsg);
        envelope.put("rspData", null);
        return envelope;
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> headers = new LinkedHashMap<>();
            for (Map.Entry<String, List<String>> e : exchange.getRequestHeaders().entrySet()) {
                headers.put(e.getKey().toLowerCase(java.util.Locale.ROOT), String.join(",", e.getValue()));
            }
            Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                    exchange.getRequestURI().getRawQuery(), headers, readAll(exchange.getRequestBody()), this);
            synchronized (received) {
                received.add(request);
                received.notifyAll();
            }
            Handler handler = routes.get(request.path);
            if (handler == null) {
                write(exchange, 404, error("404", "no route for " + request.path));
                return;
            }
            Object answer;
            try {
                answer = handler.handle(request);
            } catch (Exception e) {
                write(exchange, 500, error("500", String.valueOf(e)));
                return;
            }
            write(exchange, 200, answer);
        } finally {
            exchange.close();
        }
    }

    private static void write(HttpExchange exchange, int status, Object answer) throws IOException {
        byte[] bytes = (answer instanceof String ? (String) answer : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
