// Stand-in: one small local replacement for the project's backends (the real servers can't be
// had here). In-memory state, listening on 127.0.0.1 at the port of the setting
// -Dstubserver.port (0 or unset: any free port). Each backend adds its routes under its own path.
// The Pusher service (websocket, another protocol) listens beside it at a free port.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class StubServer {

    private final HttpServer server;
    private final PusherService pusher = new PusherService();
    private final EidBackend eid = new EidBackend(this);
    private final VideoBackend video = new VideoBackend(this);

    public StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(EidBackend.PATH, eid::handle);
        server.createContext(VideoBackend.PATH, video::handle);
        server.createContext(EidBackend.TC_TOKEN_PATH, eid::tcToken);
        server.createContext(VideoBackend.CHAT_PATH, video::handleChat);
        server.start();
    }

    /** Starts the server at the port of -Dstubserver.port. */
    public static StubServer start() throws IOException {
        return new StubServer(Integer.getInteger("stubserver.port", 0));
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start();
        System.out.println("stub server listening on " + s.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Adds a backend's routes under its own path. */
    public void addBackend(String path, HttpHandler handler) {
        server.createContext(path, handler);
    }

    public EidBackend eid() {
        return eid;
    }

    public VideoBackend video() {
        return video;
    }

    public PusherService pusher() {
        return pusher;
    }

    public void stop() {
        server.stop(0);
        try {
            pusher.stop();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    static String body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static void reply(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
