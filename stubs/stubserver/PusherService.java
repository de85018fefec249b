// Stand-in: the Pusher service (the real one can't be had here), one extra listener of StubServer
// on 127.0.0.1. It speaks Pusher's websocket protocol (version 7): connection_established with a
// socket id, ping/pong, subscribe to public channels, and to private and presence channels only
// with the signature that the video API's pusher/auth gives (HMAC-SHA256 of the app's secret), and
// the events the backend triggers on a channel.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class PusherService extends WebSocketServer {

    /** App key -> app secret. */
    private final Map<String, String> apps = new ConcurrentHashMap<>();
    /** Channel -> the sockets subscribed to it. */
    private final Map<String, Set<WebSocket>> channels = new ConcurrentHashMap<>();
    private final AtomicLong socketIds = new AtomicLong(1000);
    private final CountDownLatch started = new CountDownLatch(1);

    PusherService() {
        super(new InetSocketAddress("127.0.0.1", 0));
        setReuseAddr(true);
        start();
        try {
            started.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** "host:port" of this service. */
    public String hostAndPort() {
        return "127.0.0.1:" + getPort();
    }

    /** A new app: its key, with a secret that only this server and the auth endpoint know. */
    String newApp() {
        String key = UUID.randomUUID().toString();
        apps.put(key, UUID.randomUUID().toString());
        return key;
    }

    /** The auth signature of a socket for a channel ("key:hex"), as the auth endpoint hands it out. */
    String sign(String key, String socketId, String channel, String channelData) {
        String secret = apps.get(key);
        if (secret == null) {
            return null;
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            String text = socketId + ":" + channel + (channelData != null ? ":" + channelData : "");
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return key + ":" + hex;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sends an event to every socket subscribed to the channel; the number of sockets reached. */
    public int trigger(String channel, String event, JsonObject data) {
        Set<WebSocket> sockets = channels.getOrDefault(channel, Set.of());
        for (WebSocket socket : sockets) {
            send(socket, event, channel, data.toString());
        }
        return sockets.size();
    }

    /** Whether a socket is subscribed to the channel. */
    public boolean isSubscribed(String channel) {
        return !channels.getOrDefault(channel, Set.of()).isEmpty();
    }

    private static void send(WebSocket socket, String event, String channel, String data) {
        JsonObject message = new JsonObject();
        message.addProperty("event", event);
        if (channel != null) {
            message.addProperty("channel", channel);
        }
        message.addProperty("data", data);
        socket.send(message.toString());
    }

    @Override
    public void onOpen(WebSocket socket, ClientHandshake handshake) {
        String path = handshake.getResourceDescriptor();
        String key = path.startsWith("/app/") ? path.substring(5).split("\\?")[0] : null;
        if (key == null || !apps.containsKey(key)) {
            JsonObject error = new JsonObject();
            error.addProperty("message", "App key not in this cluster");
            error.addProperty("code", 4001);
            send(socket, "pusher:error", null, error.toString());
            socket.close(4001);
            return;
        }
        String socketId = socketIds.incrementAndGet() + "." + socketIds.incrementAndGet();
        socket.setAttachment(new String[]{key, socketId});
        JsonObject established = new JsonObject();
        established.addProperty("socket_id", socketId);
        established.addProperty("activity_timeout", 120);
        send(socket, "pusher:connection_established", null, established.toString());
    }

    @Override
    public void onMessage(WebSocket socket, String text) {
        JsonObject message = JsonParser.parseString(text).getAsJsonObject();
        String event = message.get("event").getAsString();
        JsonObject data = message.has("data") && message.get("data").isJsonObject()
                ? message.getAsJsonObject("data") : new JsonObject();
        String[] client = socket.getAttachment();
        switch (event) {
            case "pusher:ping":
                send(socket, "pusher:pong", null, "{}");
                break;
            case "pusher:subscribe":
                subscribe(socket, client, data);
                break;
            case "pusher:unsubscribe":
                channels.getOrDefault(data.get("channel").getAsString(), Set.of()).remove(socket);
                break;
            default:
                break;
        }
    }

    private void subscribe(WebSocket socket, String[] client, JsonObject data) {
        String channel = data.get("channel").getAsString();
        String channelData = data.has("channel_data") ? data.get("channel_data").getAsString() : null;
        boolean restricted = channel.startsWith("private-") || channel.startsWith("presence-");
        if (restricted && (!data.has("auth") || !data.get("auth").getAsString().equals(sign(client[0], client[1], channel, channelData)))) {
            JsonObject error = new JsonObject();
            error.addProperty("type", "AuthError");
            error.addProperty("error", "Invalid signature");
            error.addProperty("status", 401);
            send(socket, "pusher:subscription_error", channel, error.toString());
            return;
        }
        channels.computeIfAbsent(channel, c -> ConcurrentHashMap.newKeySet()).add(socket);
        JsonObject succeeded = new JsonObject();
        if (channel.startsWith("presence-")) {
            JsonObject member = JsonParser.parseString(channelData).getAsJsonObject();
            JsonObject presence = new JsonObject();
            JsonArray ids = new JsonArray();
            ids.add(member.get("user_id"));
            JsonObject hash = new JsonObject();
            hash.add(member.get("user_id").getAsString(), member.has("user_info") ? member.get("user_info") : new JsonObject());
            presence.add("ids", ids);
            presence.add("hash", hash);
            presence.addProperty("count", 1);
            succeeded.add("presence", presence);
        }
        send(socket, "pusher_internal:subscription_succeeded", channel, succeeded.toString());
    }

    @Override
    public void onClose(WebSocket socket, int code, String reason, boolean remote) {
        channels.values().forEach(sockets -> sockets.remove(socket));
    }

    @Override
    public void onError(WebSocket socket, Exception e) {
    }

    @Override
    public void onStart() {
        started.countDown();
    }
}
