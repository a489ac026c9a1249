/*
 * Stand-in for the app's backend server, which can't be had: a small HTTP server on this machine
 * (the address is the heg.baseUrl setting in pom.xml) that does the server's work on data it holds.
 * Each endpoint comes with the job that calls it.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public final class StubServer {

    static final Gson GSON = new Gson();
    private static final Map<String, Handler> ROUTES = new HashMap<>();
    private static HttpServer server;
    static URI base;

    private StubServer() {
    }

    /** An endpoint: answers one request. */
    interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** A request's query parameters and JSON body. */
    static final class Req {
        final Map<String, String> query = new HashMap<>();
        final JsonObject body;
        final String rawBody;
        final byte[] raw;

        Req(HttpExchange exchange) throws IOException {
            String q = exchange.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    int i = pair.indexOf('=');
                    if (i > 0) {
                        query.put(decode(pair.substring(0, i)), decode(pair.substring(i + 1)));
                    }
                }
            }
            raw = exchange.getRequestBody().readAllBytes();
            rawBody = new String(raw, StandardCharsets.UTF_8);
            JsonElement parsed = null;
            try {
                parsed = JsonParser.parseString(rawBody);
            } catch (RuntimeException notJson) {
                // a multipart or empty body
            }
            body = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }

        /** A query parameter, else a body field as text, else "". */
        String get(String key) {
            if (query.containsKey(key)) {
                return query.get(key);
            }
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        int getInt(String key, int fallback) {
            try {
                return Integer.parseInt(get(key));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    /** A binary reply (a PDF). */
    static final class Bytes {
        final String type;
        final byte[] data;

        Bytes(String type, byte[] data) {
            this.type = type;
            this.data = data;
        }
    }

    static void route(String path, Handler handler) {
        ROUTES.put("/" + path, handler);
    }

    /** A JSON object from alternating keys and values. */
    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            o.add((String) keyValues[i], GSON.toJsonTree(keyValues[i + 1]));
        }
        return o;
    }

    /** A data file of the stand-in (stubs/server/data). */
    static String data(String name) throws IOException {
        Path dir = Paths.get(System.getProperty("heg.stubData", "stubs/server/data"));
        return Files.readString(dir.resolve(name), StandardCharsets.UTF_8);
    }

    /** Starts the server once per JVM; a server already listening on the port is reused. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        base = URI.create(System.getProperty("heg.baseUrl"));
        try {
            server = HttpServer.create(new InetSocketAddress(base.getHost(), base.getPort()), 0);
        } catch (BindException alreadyRunning) {
            return;
        }
        Flights.register();
        AddOns.register();
        Trips.register();
        Users.register();
        Accounts.register();
        Content.register();
        Wallet.register();
        Refer.register();
        Promotions.register();
        Booking.register();
        Payments.register();
        MyTrips.register();
        Home.register();
        Hotels.register();
        ShakeFlashTransfer.register();
        Profile.register();
        server.createContext("/", StubServer::dispatch);
        server.start();
    }

    private static void dispatch(HttpExchange exchange) throws IOException {
        String prefix = base.getPath().endsWith("/") ? base.getPath().substring(0, base.getPath().length() - 1) : base.getPath();
        String path = exchange.getRequestURI().getPath();
        Handler handler = path.startsWith(prefix) ? ROUTES.get(path.substring(prefix.length())) : null;
        if (handler == null) {
            notFound(exchange);
            return;
        }
        try {
            Object reply;
            synchronized (StubServer.class) {
                reply = handler.handle(new Req(exchange));
            }
            if (reply instanceof Bytes) {
                Bytes bytes = (Bytes) reply;
                exchange.getResponseHeaders().set("Content-Type", bytes.type);
                exchange.sendResponseHeaders(200, bytes.data.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes.data);
                }
            } else if (reply == null) {
                notFound(exchange);
            } else {
                send(exchange, 200, GSON.toJson(reply));
            }
        } catch (Exception e) {
            send(exchange, 500, GSON.toJson(obj("success", false, "msg", String.valueOf(e.getMessage()))));
        }
    }

    private static void notFound(HttpExchange exchange) throws IOException {
        send(exchange, 404, "{\"success\":false,\"message\":\"no such endpoint\"}");
    }

    static void send(HttpExchange exchange, int code, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("stub server on " + System.getProperty("heg.baseUrl"));
    }
}
