/*
 * Stand-in for the auto-ident servers (not part of the SDK): the REST API of
 * de.valvidex.core.domain.network.IDnowRestInterface (a backend of the shared stand-in server,
 * stubserver.StubServer, under /autoident/) and the capture websocket (MessagePack frames as
 * MessagePackHelper makes them, over Java-WebSocket, its one extra listener: another protocol),
 * with in-memory identifications and sessions, on 127.0.0.1 (websocket port 0 = any free port).
 * The screens' texts (api/v2/resources) are plain English, whatever the language asked for.
 * A session steps through the states its identification lists, one request each, and then
 * accepts FINISH (once the liveness screen recording is uploaded, where it asks for one).
 */
package de.valvidex.stub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import de.valvidex.ai.websocket.SessionState;
import de.valvidex.ai.websocket.messagepack.MessagePackHelper;
import de.valvidex.core.domain.network.IDnowEndpoint;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import stubserver.StubServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class AutoIdentStubServer {

    /** An identification the server knows, and the state of its capture session. */
    public static class Session {
        public final String token;
        public final String shortname;
        public final List<SessionState> steps;
        public final String documentType;
        public final List<String> commands = new ArrayList<>();
        /** The identification asks for a screen recording of its liveness steps. */
        public boolean recordLiveness;
        /** The uploaded screen recording (the multipart part "data") and its component. */
        public byte[] recording;
        public String recordingComponent;
        /** The images (and the selfie video) received, by step. */
        public final Map<SessionState, byte[]> images = new LinkedHashMap<>();
        /** What the client announced in its start request (platform, features). */
        public Map<String, Object> startData;
        public String sessionKey;
        public int next;
        public boolean finished;
        public boolean aborted;
        public boolean cancelled;
        WebSocket connection;

        Session(String token, String shortname, String documentType, List<SessionState> steps) {
            this.token = token;
            this.shortname = shortname;
            this.documentType = documentType;
            this.steps = steps;
        }
    }

    /** The websocket protocol version the REST start reports. */
    public String websocketVersion = "2.12.0";

    private final Map<String, Session> byToken = new ConcurrentHashMap<>();
    private final Map<String, Session> byKey = new ConcurrentHashMap<>();
    private static final String PATH = "/autoident/";
    /** The screens' texts by key, beside the ones each document type gets (see resources). */
    private static final Map<String, String> TEXTS = Map.ofEntries(
            Map.entry("idnow.platform.abort.message", "Do you really want to stop the identification?"),
            Map.entry("idnow.platform.abort.confirm", "Stop"),
            Map.entry("idnow.platform.abort.continue", "Go on"),
            Map.entry("idnow.platform.recording.error", "The screen could not be recorded."),
            Map.entry("idnow.platform.ocr.manual.instruction.frontside.title", "Front side"),
            Map.entry("idnow.platform.ocr.manual.instruction.frontside.message", "Take a picture of the front of your ID document."),
            Map.entry("idnow.platform.ocr.manual.instruction.backside.title", "Back side"),
            Map.entry("idnow.platform.ocr.manual.instruction.backside.message", "Now take a picture of the back."),
            Map.entry("idnow.platform.ocr.manual.continueButton", "Use this picture"),
            Map.entry("idnow.platform.ocr.manual.retakeButton", "Take again"),
            Map.entry("idnow.platform.ocr.manual.preview.message", "Can every word of the document be read?"),
            Map.entry("idnow.platform.documentcapture.v2.preview.continueButton", "Send"),
            Map.entry("idnow.platform.documentcapture.v2.preview.redoButton", "Take again"),
            Map.entry("idnow.platform.documentcapture.v2.preview.message", "Can every word of the document be read?"),
            Map.entry("idnow.platform.documentcapture.v2.success.message", "Sent"),
            Map.entry("idnow.platform.documentcapture.v2.upload.buttonPicture", "Choose a picture"),
            Map.entry("idnow.platform.documentcapture.v2.upload.buttonFile", "Choose a PDF file"),
            Map.entry("idnow.platform.additionalDocument.convertFail.title", "Sorry"),
            Map.entry("idnow.platform.additionalDocument.convertFail.message", "The chosen file could not be read."),
            Map.entry("idnow.platform.additionalDocument.convertFail.okAction", "OK"),
            Map.entry("idnow.platform.label.capture", "Take a picture"),
            Map.entry("idnow.platform.label.close", "Close"),
            Map.entry("idnow.platform.tick.success", "Done"),
            Map.entry("idnow.platform.tf.moveCloser", "Move the document closer"),
            Map.entry("idnow.platform.tf.moveFurther", "Move the document away"),
            Map.entry("idnow.platform.tf.moveUp", "Move the document up"),
            Map.entry("idnow.platform.tf.moveDown", "Move the document down"),
            Map.entry("idnow.platform.tf.moveLeft", "Move the document left"),
            Map.entry("idnow.platform.tf.moveRight", "Move the document right"),
            Map.entry("idnow.platform.tf.poorQuality", "The picture is blurred; hold the document in the light"),
            Map.entry("idnow.platform.tf.holdSteady", "Keep still"),
            Map.entry("idnow.platform.facetec.instruction.message", "Next, a short video of your face shows that you are here in person."),
            Map.entry("idnow.platform.facetec.instruction.startButton", "Start the face scan"));

    private final StubServer http;
    private final Socket socket;

    public AutoIdentStubServer(StubServer http, int websocketPort) {
        this.http = http;
        http.addBackend(PATH, this::handleRest);
        socket = new Socket(new InetSocketAddress("127.0.0.1", websocketPort));
    }

    public void addIdentification(String token, String shortname, String documentType, SessionState... steps) {
        byToken.put(token, new Session(token, shortname, documentType, Arrays.asList(steps)));
    }

    public Session session(String token) {
        return byToken.get(token);
    }

    public void start() throws InterruptedException {
        socket.setReuseAddr(true);
        socket.start();
        if (!socket.started.await(5, TimeUnit.SECONDS)) {
            throw new IllegalStateException("websocket server did not start");
        }
    }

    public void stop() throws InterruptedException {
        socket.stop(1000);
    }

    /** Routes tokens that start with the prefix (and have the usual shape) to this server. */
    public IDnowEndpoint endpoint(String tokenPrefix) {
        String rest = http.baseUrl() + PATH.substring(1);
        String ws = "ws://127.0.0.1:" + socket.getPort() + "/ws/v1";
        return new IDnowEndpoint(tokenPrefix, rest, ws, rest, ".{3}-.{5}$");
    }

    /** Cuts every socket without a close handshake, as a lost network does. */
    public void dropConnections() {
        for (WebSocket connection : socket.getConnections()) {
            connection.closeConnection(1006, "dropped");
        }
    }

    /** Closes every socket normally (code 1000), which ends the client's session. */
    public void closeConnections() {
        for (WebSocket connection : socket.getConnections()) {
            connection.close(1000, "closed");
        }
    }

    // ---- REST

    private void handleRest(HttpExchange exchange) throws IOException {
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        String[] path = exchange.getRequestURI().getPath().substring(PATH.length()).split("/");
        String method = exchange.getRequestMethod();
        Session session;
        if (method.equals("GET") && path.length == 3 && path[1].equals("v1")) {
            session = byToken.get(path[2]);
            if (session == null) {
                reply(exchange, 404, "{\"errors\":[\"identification not found\"]}");
            } else {
                reply(exchange, 200, "{\"shortname\":\"" + session.shortname + "\",\"recording\":{\"minWidth\":640,\"minHeight\":480,\"minFps\":15,\"livenessEnabled\":" + session.recordLiveness + "}}");
            }
        } else if (method.equals("POST") && path.length == 6 && path[3].equals("identifications")) {
            session = byToken.get(path[4]);
            if (session == null || !session.shortname.equals(path[2])) {
                reply(exchange, 404, "{}");
            } else if (path[5].equals("start")) {
                synchronized (session) {
                    session.sessionKey = UUID.randomUUID().toString();
                    session.next = 0;
                    byKey.put(session.sessionKey, session);
                }
                reply(exchange, 200, "{\"sessionKey\":\"" + session.sessionKey + "\",\"websocketVersion\":\"" + websocketVersion + "\"}");
            } else if (path[5].equals("canceled")) {
                session.cancelled = true;
                reply(exchange, 200, "{}");
            } else {
                reply(exchange, 404, "{}");
            }
        } else if (method.equals("POST") && path.length == 3 && path[2].equals("saveRecording")) {
            saveRecording(exchange, body);
        } else if (method.equals("POST") && path.length == 3 && path[1].equals("v2") && path[2].equals("resources")) {
            resources(exchange, body);
        } else if (path.length >= 3 && (path[2].equals("originalData") || path[2].equals("resources"))) {
            reply(exchange, path[2].equals("resources") && path.length > 3 ? 404 : 200, "{}");
        } else {
            reply(exchange, 404, "{}");
        }
    }

    /** The texts of the identification named in the body: the common ones and its document type's. */
    private void resources(HttpExchange exchange, byte[] body) throws IOException {
        Map<?, ?> request = new Gson().fromJson(new String(body, StandardCharsets.UTF_8), Map.class);
        Session session = byToken.get(String.valueOf(request.get("identificationId")));
        if (session == null) {
            reply(exchange, 404, "{}");
            return;
        }
        Map<String, String> texts = new LinkedHashMap<>(TEXTS);
        if (session.documentType != null) {
            String prefix = "idnow.platform.documentcapture.v2." + session.documentType;
            String document = session.documentType.replaceAll("([A-Z])", " $1").toLowerCase();
            texts.put(prefix + ".initial.message", "Take a picture of your " + document + ".");
            texts.put(prefix + ".capture.hint", "Fit the whole " + document + " between the four corners.");
            texts.put(prefix + ".upload.title", "Your " + document);
            texts.put(prefix + ".upload.message", "Take a picture of your " + document + ", or choose a file.");
        }
        JsonObject reply = new JsonObject();
        reply.add("texts", new Gson().toJsonTree(texts));
        reply(exchange, 200, reply.toString());
    }

    /** The multipart upload: session and identification from the headers, the video from part "data". */
    private void saveRecording(HttpExchange exchange, byte[] body) throws IOException {
        Session session = byKey.get(String.valueOf(exchange.getRequestHeaders().getFirst("X-SessionId")));
        if (session == null || !session.token.equals(exchange.getRequestHeaders().getFirst("X-MDCIdentToken"))) {
            reply(exchange, 401, "{}");
            return;
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        byte[] data = null;
        String component = null;
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int start = part.indexOf("\r\n\r\n");
            if (start < 0) {
                continue;
            }
            String content = part.substring(start + 4, part.length() - 2);
            if (part.contains("name=\"data\"")) {
                data = content.getBytes(StandardCharsets.ISO_8859_1);
            } else if (part.contains("name=\"component\"")) {
                component = content;
            }
        }
        if (data == null || data.length == 0 || component == null) {
            reply(exchange, 400, "{}");
            return;
        }
        synchronized (session) {
            session.recording = data;
            session.recordingComponent = component;
        }
        reply(exchange, 200, "{}");
    }

    private static void reply(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- websocket

    private class Socket extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);

        Socket(InetSocketAddress address) {
            super(address);
        }

        @Override
        public void onStart() {
            started.countDown();
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onMessage(WebSocket conn, ByteBuffer message) {
            try {
                byte[] bytes = new byte[message.remaining()];
                message.get(bytes);
                Map<String, Object> request = (Map<String, Object>) MessagePackHelper.unpack(bytes);
                Map<String, Object> response = answer(conn, request);
                conn.send(MessagePackHelper.pack(response));
            } catch (IOException e) {
                conn.close(1011, e.getMessage());
            }
        }
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> answer(WebSocket conn, Map<String, Object> request) {
        String command = (String) request.get("command");
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("id", request.get("id"));
        response.put("command", command);
        Session session = byKey.get(String.valueOf(request.get("sessionKey")));
        if (session == null) {
            return fail(response, "UNKNOWN_SESSION");
        }
        synchronized (session) {
            session.commands.add(command);
            session.connection = conn;
            if (session.aborted) {
                return fail(response, "SESSION_ABORTED");
            }
            switch (command) {
                case "START":
                    session.startData = (Map<String, Object>) request.get("data");
                    return step(response, session);
                case "RECONNECT":
                    response.put("success", true);
                    return response;
                case "ABORT":
                    session.aborted = true;
                    response.put("success", true);
                    return response;
                case "BELLERA_GENERATE_IAD":
                    response.put("success", true);
                    response.put("data", Map.of("iad", UUID.randomUUID().toString()));
                    return response;
                case "FINISH":
                    if (session.next < session.steps.size()) {
                        return fail(response, "STEPS_OPEN");
                    }
                    if (session.recordLiveness && session.recording == null) {
                        return fail(response, "RECORDING_MISSING");
                    }
                    session.finished = true;
                    response.put("success", true);
                    return response;
                default:
                    String state = (String) request.get("state");
                    if (session.next < session.steps.size() && session.steps.get(session.next).name().equals(state)) {
                        Map<String, Object> data = (Map<String, Object>) request.get("data");
                        if (data.containsKey("image")) {
                            byte[] image = (byte[]) data.get("image");
                            if (image == null || image.length == 0) {
                                return fail(response, "IMAGE_MISSING");
                            }
                            session.images.put(SessionState.valueOf(state), image);
                        }
                        if (data.containsKey("faceTecData")) {
                            Object faceScan = data.get("faceTecData");
                            if (faceScan == null) {
                                return fail(response, "FACESCAN_MISSING");
                            }
                            session.images.put(SessionState.valueOf(state), String.valueOf(faceScan).getBytes(StandardCharsets.UTF_8));
                        }
                        if (data.containsKey("video")) {
                            byte[] video = (byte[]) data.get("video");
                            if (video == null || video.length == 0) {
                                return fail(response, "VIDEO_MISSING");
                            }
                            session.images.put(SessionState.valueOf(state), video);
                        }
                        session.next++;
                    }
                    return step(response, session);
            }
        }
    }

    /** Names the state the session is in now (none once every step is done). */
    private static Map<String, Object> step(Map<String, Object> response, Session session) {
        response.put("success", true);
        Map<String, Object> data = new LinkedHashMap<>();
        if (session.next < session.steps.size()) {
            SessionState next = session.steps.get(session.next);
            response.put("nextState", next.name());
            if (next == SessionState.ADDITIONAL_DOCUMENT_IMAGE_CAPTURE) {
                data.put("documentType", session.documentType);
            } else if (next == SessionState.FACETEC_LIVENESS || next == SessionState.SHOW_FACETEC_INSTRUCTION) {
                data.put("faceTecSessionToken", UUID.randomUUID().toString());
            }
        }
        response.put("data", data);
        return response;
    }

    private static Map<String, Object> fail(Map<String, Object> response, String statusCode) {
        response.put("success", false);
        response.put("statusCode", statusCode);
        return response;
    }
}
