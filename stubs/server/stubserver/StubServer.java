/*
 * Stand-in for the app's backend server, which can't be had: a small HTTP server on this machine
 * (the address is the heg.baseUrl setting in pom.xml) that does the server's work on data it holds.
 * Each endpoint comes with the job that calls it.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;

public final class StubServer {

    private static HttpServer server;

    private StubServer() {
    }

    /** Starts the server once per JVM; a server already listening on the port is reused. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        URI base = URI.create(System.getProperty("heg.baseUrl"));
        try {
            server = HttpServer.create(new InetSocketAddress(base.getHost(), base.getPort()), 0);
        } catch (BindException alreadyRunning) {
            return;
        }
        server.createContext("/", StubServer::notFound);
        server.start();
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
