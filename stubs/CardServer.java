/*
 * Stand-in for the card server (a licence server: card use, heartbeat, trial, app info) that the
 * app's Urlconfig names and that cannot be had here. It listens on a loopback port and refuses
 * every request: HTTP 403 with a short JSON body naming the request's method and path. It prints
 * each request that it gets. Nothing makes it accept a card.
 *
 * Run: java stubs/CardServer.java PORT
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class CardServer {
    private final HttpServer server;

    /** Starts on the given loopback port; 0 takes a free one. */
    public CardServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", CardServer::refuse);
        server.start();
    }

    /** The address to set Urlconfig.BASE_URL to. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static void refuse(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        System.out.println("card server: " + method + " " + path + " " + body);
        byte[] reply = ("{\"code\":403,\"msg\":\"refused: " + method + " " + path.replace("\"", "") + "\"}")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(403, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    public static void main(String[] args) throws IOException {
        CardServer server = new CardServer(Integer.parseInt(args[0]));
        System.out.println("card server: refusing every request at " + server.baseUrl());
    }
}
