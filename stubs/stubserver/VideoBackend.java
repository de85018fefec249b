// Stand-in: the video identification's backends of StubServer, under video/: the mobile API
// (mobile/: Translate, Order/{id} (get, post photos), getDocumentList/{id}, checkStatus/{id},
// changeProcedure/{id}, getPusher/{id}, sendTan/checkTan/updateMobile/{id}) and the video API (api/:
// identifications, the photo upload; the call: set_locale, ready (202), TAN check, summary,
// confirmation, screenshot upload, pusher/auth, and the chat under /app/chat/), with their orders,
// identifications and uploads in memory. The order's document data goes out encrypted as the mobile
// API sends it (AES-256-CBC, key SHA-256 of the order's token, the IV before the data). The agent
// side (instructions, TAN request, summary, chat, screenshot request, verification result) is driven
// by the agent* methods, which send the events over PusherService. The SDKs reach them through their
// base-URL settings (UrlConfig.Mobile.endpointUrl, UrlConfig.Vos.videoApiBase,
// UrlConfig.Vos.pusherHost; the all-in-one's aio_base_url).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoBackend {

    public static final String PATH = "/video/";
    public static final String CHAT_PATH = "/app/chat/";

    /** An order the server knows; its long code is also the identification hash. */
    public static class Order {
        public final String orderId;
        public final String surname;
        public final String shortCode;
        public final String longCode;
        public volatile String workflow;
        /** The customer confirms the summary (instead of the TAN step). */
        public volatile boolean summaryConfirmation;
        /** The TAN is checked after the call (the customer only confirms the summary in it). */
        public volatile boolean asynchronousTan;
        public final String purpose;
        /** The all-in-one's order data: procedures offered, documents ("ID"; "FS": video at once), the IDnow token. */
        public final String token = UUID.randomUUID().toString();
        public volatile String[] procedures = {"video"};
        public volatile String documents = "ID";
        public volatile String idnowToken = "";
        public volatile boolean verifyMobileNumber;
        /** Whether the OCR scan and the document photos are asked for, on the eID and on the video path. */
        public volatile boolean ocrEid, imageCaptureEid, ocrVideo = true, imageCaptureVideo = true;
        public volatile String mobile;
        /** The identification's result for checkStatus ("success", "continue", "fail"); null: still running (304). */
        public volatile String result;
        /** getPusher's answer: 202 with the channel, 409 (ended: check the status) or another code. */
        public volatile int pusherCode = 202;
        public volatile String procedure;
        public volatile String tan;
        public volatile int wrongTans;
        public volatile JsonObject photos;
        /** Photo uploads whose connection the server drops (the connection is lost) before one is taken. */
        public volatile int uploadsToDrop;
        /** The status the server answers the next photo uploads with (200: the photos are taken). */
        public volatile int uploadStatus = 200;
        /** The status the server answers the summary request with. */
        public volatile int summaryStatus = 200;

        public Order(String orderId, String surname, String shortCode, String longCode, String workflow, String purpose) {
            this.orderId = orderId;
            this.surname = surname;
            this.shortCode = shortCode;
            this.longCode = longCode;
            this.workflow = workflow;
            this.purpose = purpose;
        }
    }

    private final Map<String, Order> orders = new ConcurrentHashMap<>();
    /** Identification hash -> photo category -> uploaded screenshot. */
    private final Map<String, Map<String, String>> uploads = new ConcurrentHashMap<>();
    /** Identification hash -> the identification handed out for it. */
    private final Map<String, JsonObject> identifications = new ConcurrentHashMap<>();
    /** Identification hash -> what happened in its call. */
    private final Map<String, Call> calls = new ConcurrentHashMap<>();
    private final StubServer server;

    /** What the customer's app did in the call of one identification. */
    public static class Call {
        public volatile String locale;
        public volatile boolean ready;
        public volatile String tan;
        public volatile String confirmation;
        public final List<String> chat = new CopyOnWriteArrayList<>();
    }

    VideoBackend(StubServer server) {
        this.server = server;
    }

    public String mobileUrl() {
        return server.baseUrl() + "video/mobile/";
    }

    public String vosUrl() {
        return server.baseUrl() + "video/api/";
    }

    public String pusherHost() {
        return server.pusher().hostAndPort();
    }

    /** The identification of an order's hash, as PUT identifications hands it out. */
    public JsonObject identificationOf(String hash) {
        return identification(hash);
    }

    /** Whether the customer's app is subscribed to the channel on the Pusher service. */
    public boolean isSubscribed(String channel) {
        return server.pusher().isSubscribed(channel);
    }

    public Call call(String hash) {
        return calls.computeIfAbsent(hash, h -> new Call());
    }

    /** The agent shows an instruction (dialog 1-5) with its message lines. */
    public void agentInstruction(String hash, int dialogId, String... messages) {
        instruction(hash, "instruction", dialogId, messages);
    }

    /** The agent shows the second instruction (with an asynchronous TAN: the summary follows). */
    public void agentSecondInstruction(String hash, int dialogId, String... messages) {
        instruction(hash, "second_instruction", dialogId, messages);
    }

    private void instruction(String hash, String event, int dialogId, String... messages) {
        JsonObject data = new JsonObject();
        data.addProperty("show_dialog_inst_id", dialogId);
        JsonArray lines = new JsonArray();
        for (String message : messages) {
            lines.add(message);
        }
        data.add("msg", lines);
        progress(hash, event, data);
    }

    /** The agent sends a TAN to the customer's phone (kept as Call.tan) and asks for it. */
    public void agentRequestTan(String hash) {
        int length = identification(hash).get("tan_length").getAsInt();
        StringBuilder tan = new StringBuilder();
        java.util.Random random = new java.security.SecureRandom();
        for (int i = 0; i < length; i++) {
            tan.append(random.nextInt(10));
        }
        call(hash).tan = tan.toString();
        JsonObject data = new JsonObject();
        data.addProperty("show_dialog_inst_id", 6);
        JsonArray lines = new JsonArray();
        lines.add("TAN");
        data.add("msg", lines);
        progress(hash, "tan_instruction", data);
    }

    /** The agent asks the customer to confirm the summary of the identification's data. */
    public void agentConfirmSummary(String hash) {
        JsonObject data = new JsonObject();
        data.add("summary", summary(hash));
        progress(hash, "user_data_confirmation", data);
    }

    /** The agent asks for a screenshot of the customer's camera. */
    public void agentScreenshot(String hash, String type, long index) {
        JsonObject data = new JsonObject();
        data.addProperty("identification_hash", hash);
        data.addProperty("type", type);
        data.addProperty("index", index);
        data.addProperty("session_uuid", UUID.randomUUID().toString());
        progress(hash, "take_screenshot", data);
    }

    /** The agent ends the identification with its result. */
    public void agentResult(String hash, boolean verified) {
        JsonObject data = new JsonObject();
        data.addProperty("verified", verified);
        progress(hash, "verification_result", data);
    }

    /** The agent writes in the chat. */
    public void agentChat(String hash, String text) {
        JsonObject data = new JsonObject();
        data.addProperty("message", text);
        data.addProperty("published", new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").format(new java.util.Date()));
        data.addProperty("chat_side", "agent");
        JsonObject image = new JsonObject();
        image.addProperty("url", "");
        JsonObject actor = new JsonObject();
        actor.add("image", image);
        data.add("actor", actor);
        server.pusher().trigger(identification(hash).get("chat_channel").getAsString(), "chat_message", data);
    }

    private void progress(String hash, String event, JsonObject data) {
        server.pusher().trigger(identification(hash).get("progress_channel").getAsString(), event, data);
    }

    private JsonObject summary(String hash) {
        JsonObject summary = new JsonObject();
        for (Order order : orders.values()) {
            if (order.longCode.equals(hash)) {
                summary.addProperty("name", order.surname);
            }
        }
        return summary;
    }

    /** The identification service sends the order's final result ("continue", "success", "fail") on its getPusher channel. */
    public void sendResult(Order order, String message) {
        JsonObject data = new JsonObject();
        data.addProperty("message", message);
        server.pusher().trigger("result-" + order.orderId, "result", data);
    }

    public void addOrder(Order order) {
        orders.put(order.orderId, order);
    }

    /** The photos uploaded for an identification, by category. */
    public Map<String, String> uploads(String identificationHash) {
        return uploads.getOrDefault(identificationHash, Collections.emptyMap());
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(PATH.length());
        if (path.startsWith("mobile/")) {
            mobile(exchange, path.substring("mobile/".length()).split("/"));
        } else if (path.startsWith("api/")) {
            video(exchange, path.substring("api/".length()).split("/"));
        } else {
            reply(exchange, 404, null);
        }
    }

    private void mobile(HttpExchange exchange, String[] path) throws IOException {
        String method = exchange.getRequestMethod();
        if (path[0].equals("Translate") && method.equals("POST")) {
            JsonObject body = json(exchange);
            Order order = findOrder(body);
            if (order == null) {
                reply(exchange, 404, null);
                return;
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("orderid", order.orderId);
            reply.addProperty("longcode", order.longCode);
            reply.addProperty("surname", order.surname);
            reply.addProperty("shortcode", order.shortCode);
            reply.addProperty("purpose", order.purpose);
            reply(exchange, 200, reply);
        } else if (path[0].equals("Order") && path.length == 2 && method.equals("GET")) {
            Order order = orders.get(path[1]);
            if (order == null) {
                reply(exchange, 404, null);
                return;
            }
            reply(exchange, 200, order(order));
        } else if (path[0].equals("changeProcedure") && path.length == 2 && method.equals("POST")) {
            Order order = orders.get(path[1]);
            JsonObject body = json(exchange);
            String procedure = body.has("procedure") ? body.get("procedure").getAsString() : null;
            if (order == null) {
                reply(exchange, 404, null);
                return;
            }
            if (!"video".equals(procedure)) {
                boolean offered = Arrays.asList(order.procedures).contains(procedure);
                order.procedure = offered ? procedure : order.procedure;
                reply(exchange, offered ? 200 : 420, offered ? new JsonObject() : null);
                return;
            }
            order.procedure = procedure;
            order.workflow = "VIDEO";
            JsonObject video = new JsonObject();
            video.addProperty("shortcode", order.shortCode);
            video.addProperty("longcode", order.longCode);
            video.addProperty("url", vosUrl());
            video.add("networkTest", identification(order.longCode).get("network_test_data"));
            JsonObject reply = new JsonObject();
            reply.add("video", video);
            reply(exchange, 200, reply);
        } else if (path.length == 2 && orders.get(path[1]) != null) {
            aioMobile(exchange, method + " " + path[0], orders.get(path[1]));
        } else {
            reply(exchange, 404, null);
        }
    }

    /** The mobile API's calls of the all-in-one flow. */
    private void aioMobile(HttpExchange exchange, String call, Order order) throws IOException {
        JsonObject body = json(exchange);
        JsonObject reply = new JsonObject();
        switch (call) {
            case "POST Order":
                if (order.uploadsToDrop > 0) {
                    order.uploadsToDrop--;
                    exchange.close();
                    return;
                }
                if (order.uploadStatus == 200) {
                    order.photos = body;
                }
                reply(exchange, order.uploadStatus, reply);
                return;
            case "GET getDocumentList":
                reply(exchange, 200, JsonParser.parseString(DOCUMENTS).getAsJsonObject());
                return;
            case "POST checkStatus":
                if (!order.token.equals(body.has("token") ? body.get("token").getAsString() : "")) {
                    reply(exchange, 409, null);
                } else if (order.result == null) {
                    reply(exchange, 304, null);
                } else {
                    reply.addProperty("result", order.result);
                    reply(exchange, 200, reply);
                }
                return;
            case "GET getPusher":
                JsonObject pusher = new JsonObject();
                JsonObject identification = identification(order.longCode);
                pusher.addProperty("app_id", order.orderId);
                pusher.addProperty("key", identification.get("pusher_key").getAsString());
                pusher.addProperty("cluster", identification.get("pusher_cluster").getAsString());
                pusher.addProperty("channel", "result-" + order.orderId);
                reply.add("pusher", pusher);
                reply(exchange, order.pusherCode, order.pusherCode == 202 ? reply : null);
                return;
            case "POST updateMobile":
                order.mobile = body.has("mobile") ? body.get("mobile").getAsString() : order.mobile;
                reply(exchange, 200, reply);
                return;
            case "POST sendTan":
                order.tan = String.format("%05d", new java.security.SecureRandom().nextInt(100000));
                reply(exchange, order.mobile == null ? 400 : 200, order.mobile == null ? null : reply);
                return;
            case "POST checkTan":
                boolean right = order.tan != null && order.wrongTans < 3
                        && body.has("tan") && order.tan.equals(body.get("tan").getAsString());
                order.wrongTans += right ? 0 : 1;
                reply(exchange, right ? 200 : order.wrongTans >= 3 ? 429 : 400, right ? reply : null);
                return;
            default:
                reply(exchange, 404, null);
        }
    }

    /** The documents the server asks for, with the countries that issue them (Prio 1: listed first). */
    private static final String DOCUMENTS = "{\"IdentificationCard\":{\"Required\":true,\"Label\":\"ID card\",\"Pages\":2,"
            + "\"Countries\":[{\"Country\":\"DE\",\"Prio\":1,\"AllowNFC\":true},{\"Country\":\"AT\"},{\"Country\":\"CH\"}]},"
            + "\"Passport\":{\"Required\":true,\"Label\":\"Passport\",\"Pages\":1,"
            + "\"Countries\":[{\"Country\":\"DE\",\"Prio\":1},{\"Country\":\"AT\"},{\"Country\":\"CH\"}]}}";

    /** The order as Order/{id} sends it, its document instances encrypted with the order's token. */
    private JsonObject order(Order order) {
        JsonObject reply = new JsonObject();
        reply.addProperty("orderId", order.orderId);
        reply.addProperty("workflow", order.workflow);
        reply.addProperty("videoApiBase", vosUrl());
        reply.addProperty("token", order.token);
        reply.addProperty("tokenExpiration", "");
        reply.add("procedures", new Gson().toJsonTree(order.procedures));
        reply.addProperty("documents", order.documents);
        reply.addProperty("idnowToken", order.idnowToken);
        reply.addProperty("verifyMobileNumber", order.verifyMobileNumber);
        reply.addProperty("ocr.eid", order.ocrEid);
        reply.addProperty("imageCapture.eid", order.imageCaptureEid);
        reply.addProperty("ocr.video", order.ocrVideo);
        reply.addProperty("imageCapture.video", order.imageCaptureVideo);
        reply.addProperty("mobile", order.mobile);
        JsonObject redirect = new JsonObject();
        redirect.addProperty("success", server.baseUrl() + "done/" + order.orderId);
        redirect.addProperty("fail", server.baseUrl() + "failed/" + order.orderId);
        reply.add("redirecturl", redirect);
        JsonObject instances = new JsonObject();
        instances.addProperty("ID", "id-" + order.orderId);
        instances.addProperty("SubscriptionID", "sub-" + order.orderId);
        try {
            String iv = UUID.randomUUID().toString().substring(0, 16);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE,
                    new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(order.token.getBytes(StandardCharsets.UTF_8)), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            byte[] encrypted = cipher.doFinal(instances.toString().getBytes(StandardCharsets.UTF_8));
            byte[] data = new byte[16 + encrypted.length];
            System.arraycopy(iv.getBytes(StandardCharsets.UTF_8), 0, data, 0, 16);
            System.arraycopy(encrypted, 0, data, 16, encrypted.length);
            JsonObject docInstanceData = new JsonObject();
            docInstanceData.addProperty("data", Base64.getEncoder().encodeToString(data));
            docInstanceData.addProperty("initializationvector", iv);
            reply.add("docInstanceData", docInstanceData);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        return reply;
    }

    private Order findOrder(JsonObject request) {
        for (Order order : orders.values()) {
            if (request.has("longcode") && order.longCode.equals(request.get("longcode").getAsString())
                    || request.has("selectid") && order.orderId.equals(request.get("selectid").getAsString())
                    || request.has("surname") && request.has("shortcode")
                    && order.surname.equalsIgnoreCase(request.get("surname").getAsString())
                    && order.shortCode.equalsIgnoreCase(request.get("shortcode").getAsString())) {
                return order;
            }
        }
        return null;
    }

    private void video(HttpExchange exchange, String[] path) throws IOException {
        String method = exchange.getRequestMethod();
        if (path.length == 1 && path[0].equals("identifications") && method.equals("PUT")) {
            Map<String, String> params = params(exchange);
            String hash = params.get("identification_hash");
            if (hash == null) {
                for (Order order : orders.values()) {
                    if (order.surname.equalsIgnoreCase(params.get("last_name")) && order.shortCode.equalsIgnoreCase(params.get("short_code"))) {
                        hash = order.longCode;
                    }
                }
            }
            if (hash == null || !isKnownHash(hash)) {
                reply(exchange, hash == null ? 400 : 404, null);
                return;
            }
            reply(exchange, 200, identification(hash));
        } else if (path.length == 3 && path[0].equals("identifications") && path[2].equals("upload_initial_screenshot")
                && method.equals("POST")) {
            JsonObject body = json(exchange);
            if (!isKnownHash(path[1]) || !body.has("screenshot") || !body.has("category")) {
                reply(exchange, isKnownHash(path[1]) ? 400 : 404, null);
                return;
            }
            uploads.computeIfAbsent(path[1], h -> new ConcurrentHashMap<>())
                    .put(body.get("category").getAsString(), body.get("screenshot").getAsString());
            JsonObject reply = new JsonObject();
            reply.addProperty("identification_hash", path[1]);
            reply(exchange, 200, reply);
        } else if (path.length == 4 && path[0].equals("identifications") && path[2].equals("set_locale") && isKnownHash(path[1])) {
            call(path[1]).locale = path[3];
            reply(exchange, 200, new JsonObject());
        } else if (path.length == 2 && path[0].equals("identifications") && path[1].equals("ready") && method.equals("POST")) {
            Map<String, String> params = params(exchange);
            String hash = params.get("identification_hash");
            if (hash == null || !isKnownHash(hash) || !identification(hash).get("p2p_session_id").getAsString().equals(params.get("p2p_session_id"))) {
                reply(exchange, 400, null);
                return;
            }
            call(hash).ready = true;
            reply(exchange, 202, new JsonObject());
        } else if (path.length == 3 && path[0].equals("identifications") && path[2].equals("check") && isKnownHash(path[1])) {
            String tan = call(path[1]).tan;
            JsonObject reply = new JsonObject();
            if (tan != null && tan.equals(params(exchange).get("tan_code"))) {
                reply.addProperty("client_transaction_id", UUID.randomUUID().toString());
            }
            reply(exchange, 200, reply);
        } else if (path.length == 3 && path[0].equals("identifications") && path[2].equals("summary") && isKnownHash(path[1])) {
            reply(exchange, orderOf(path[1]).summaryStatus, summary(path[1]));
        } else if (path.length == 2 && path[0].equals("identifications") && path[1].equals("confirmation") && method.equals("POST")) {
            Map<String, String> params = params(exchange);
            String hash = hashOfSession(params.get("p2p_session_id"));
            if (hash == null) {
                reply(exchange, 400, null);
                return;
            }
            call(hash).confirmation = params.get("answer");
            reply(exchange, 200, new JsonObject());
        } else if (path.length == 3 && path[0].equals("identifications") && path[2].equals("upload_screenshot") && method.equals("POST")) {
            JsonObject body = json(exchange);
            if (!isKnownHash(path[1]) || !body.has("screenshot") || !body.has("category")) {
                reply(exchange, isKnownHash(path[1]) ? 400 : 404, null);
                return;
            }
            uploads.computeIfAbsent(path[1], h -> new ConcurrentHashMap<>())
                    .put("screenshot-" + body.get("category").getAsString(), body.get("screenshot").getAsString());
            reply(exchange, 200, new JsonObject());
        } else if (path.length == 2 && path[0].equals("pusher") && path[1].equals("auth") && method.equals("POST")) {
            pusherAuth(exchange);
        } else {
            reply(exchange, 404, null);
        }
    }

    /** Signs a socket's subscription to a channel of a known identification. */
    private void pusherAuth(HttpExchange exchange) throws IOException {
        Map<String, String> params = params(exchange);
        String channel = params.get("channel_name");
        for (JsonObject data : identifications.values()) {
            if (channel != null && (channel.equals(data.get("progress_channel").getAsString())
                    || channel.equals(data.get("chat_channel").getAsString())
                    || channel.equals(data.get("presence_channel").getAsString()))) {
                JsonObject reply = new JsonObject();
                String channelData = null;
                if (channel.startsWith("presence-")) {
                    JsonObject member = new JsonObject();
                    member.addProperty("user_id", params.get("socket_id"));
                    channelData = member.toString();
                    reply.addProperty("channel_data", channelData);
                }
                reply.addProperty("auth", server.pusher().sign(data.get("pusher_key").getAsString(), params.get("socket_id"), channel, channelData));
                reply(exchange, 200, reply);
                return;
            }
        }
        reply(exchange, 403, null);
    }

    /** The chat messages the customer sends to the agent. */
    void handleChat(HttpExchange exchange) throws IOException {
        JsonObject body = json(exchange);
        String hash = body.has("p2p_session_id") ? hashOfSession(body.get("p2p_session_id").getAsString()) : null;
        if (hash == null || !body.has("chat_info")) {
            reply(exchange, 400, null);
            return;
        }
        call(hash).chat.add(body.getAsJsonObject("chat_info").get("text").getAsString());
        reply(exchange, 200, new JsonObject());
    }

    private String hashOfSession(String p2pSessionId) {
        for (JsonObject data : identifications.values()) {
            if (data.get("p2p_session_id").getAsString().equals(p2pSessionId)) {
                return data.get("identification_hash").getAsString();
            }
        }
        return null;
    }

    private Order orderOf(String hash) {
        for (Order order : orders.values()) {
            if (order.longCode.equals(hash)) {
                return order;
            }
        }
        return null;
    }

    private boolean isKnownHash(String hash) {
        for (Order order : orders.values()) {
            if (order.longCode.equals(hash)) {
                return true;
            }
        }
        return false;
    }

    /** The identification of a hash: its session keys, made once and then kept. */
    private JsonObject identification(String hash) {
        return identifications.computeIfAbsent(hash, h -> {
            JsonObject data = new JsonObject();
            data.addProperty("identification_hash", h);
            data.addProperty("api_key", UUID.randomUUID().toString());
            data.addProperty("p2p_session_id", UUID.randomUUID().toString());
            data.addProperty("p2p_token", UUID.randomUUID().toString());
            data.addProperty("pusher_key", server.pusher().newApp());
            data.addProperty("pusher_cluster", "eu");
            data.addProperty("progress_channel", "private-progress-" + h);
            data.addProperty("chat_channel", "chat-" + h);
            data.addProperty("presence_channel", "presence-customer-" + h);
            data.addProperty("summary_confirmation", orderOf(h).summaryConfirmation);
            data.addProperty("asynchronous_tan", orderOf(h).asynchronousTan);
            data.addProperty("tan_length", 5);
            JsonObject networkTest = new JsonObject();
            networkTest.addProperty("network_test_required", true);
            networkTest.addProperty("session_id", UUID.randomUUID().toString());
            networkTest.addProperty("token", UUID.randomUUID().toString());
            networkTest.addProperty("api_key", data.get("api_key").getAsString());
            data.add("network_test_data", networkTest);
            return data;
        });
    }

    private static JsonObject json(HttpExchange exchange) throws IOException {
        String body = StubServer.body(exchange);
        return body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
    }

    /** A form-encoded or JSON body as a map of strings. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        String body = StubServer.body(exchange);
        Map<String, String> params = new LinkedHashMap<>();
        if (body.trim().startsWith("{")) {
            JsonParser.parseString(body).getAsJsonObject().entrySet()
                    .forEach(e -> params.put(e.getKey(), e.getValue().getAsString()));
        } else if (!body.isEmpty()) {
            for (String pair : body.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }

    /** Replies with the body, or with {"status": status} (Volley reads an error's status only with a body). */
    private static void reply(HttpExchange exchange, int status, JsonObject body) throws IOException {
        if (body == null) {
            body = new JsonObject();
            body.addProperty("status", status);
        }
        StubServer.reply(exchange, status, new Gson().toJson(body));
    }
}
