// Stand-in: the eID backend (the SDK's IEIDRetrofitApi endpoints under api/mobClient_ocr/) of
// StubServer, with its orders in memory, and the eID server's TC tokens for them. sendTan makes a new random TAN and keeps it as the SMS
// the order's phone gets; sendMail keeps the mails it sends.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EidBackend {

    public static final String PATH = "/api/mobClient_ocr/";
    /** The eID server's TC tokens, which the eID engine fetches. */
    public static final String TC_TOKEN_PATH = "/eid/tcToken/";
    /** Wrong TANs an order takes; the next check answers 429. */
    public static final int MAX_WRONG_TANS = 3;

    public static class Order {
        public final String orderId;
        public final String surname;
        public final String shortcode;
        public volatile String mobile;
        public final String email;
        public volatile String tan;
        public volatile int wrongTans;
        public volatile boolean tanVerified;
        public volatile String eidResult;
        public final List<String> sentTans = new ArrayList<>();
        public final List<String> sentMails = new ArrayList<>();
        /** The card data the service provider asks for (the eID access rights). */
        public final List<String> accessRights = new ArrayList<>(
                List.of("GivenNames", "FamilyName", "DateOfBirth", "PlaceOfBirth", "Address"));

        Order(String orderId, String surname, String shortcode, String mobile, String email) {
            this.orderId = orderId;
            this.surname = surname;
            this.shortcode = shortcode;
            this.mobile = mobile;
            this.email = email;
        }
    }

    private final StubServer server;
    private final Map<String, Order> orders = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();

    EidBackend(StubServer server) {
        this.server = server;
    }

    public String baseUrl() {
        return server.baseUrl() + PATH.substring(1);
    }

    /** An order as the backend holds it; email may be null (an order without e-mail). */
    public Order createOrder(String orderId, String surname, String shortcode, String mobile, String email) {
        Order order = new Order(orderId, surname, shortcode, mobile, email);
        orders.put(orderId, order);
        return order;
    }

    public Order order(String orderId) {
        return orders.get(orderId);
    }

    void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring(PATH.length()).split("/");
        Order order = path.length > 1 ? orders.get(path[1]) : null;
        String body = StubServer.body(exchange);
        JsonObject json = body.isEmpty() ? new JsonObject() : gson.fromJson(body, JsonObject.class);
        switch (path[0]) {
            case "getOrderIdFromIdvosData":
                orderFromCredentials(exchange, json);
                return;
            case "eidResult":
                // the redirect URL the eID server hands back on success
                if (order == null) break;
                order.eidResult = exchange.getRequestURI().getQuery();
                StubServer.reply(exchange, 200, "");
                return;
        }
        if (order == null) {
            StubServer.reply(exchange, 404, "{\"error\":\"unknown order\"}");
            return;
        }
        synchronized (order) {
            switch (path[0]) {
                case "updateMobile":
                    String mobile = json.has("mobile") ? json.get("mobile").getAsString() : "";
                    if (!mobile.matches("\\+?[0-9 ]{10,}")) {
                        StubServer.reply(exchange, 400, "{\"error\":\"invalid mobile\"}");
                        return;
                    }
                    order.mobile = mobile;
                    StubServer.reply(exchange, 200, "{}");
                    return;
                case "sendTan":
                    if (order.mobile == null) {
                        StubServer.reply(exchange, 400, "{\"error\":\"no mobile\"}");
                        return;
                    }
                    order.tan = String.format("%05d", random.nextInt(100000));
                    order.sentTans.add(order.tan);
                    StubServer.reply(exchange, 200, "{}");
                    return;
                case "checkTan":
                    checkTan(exchange, order, json.has("tan") ? json.get("tan").getAsString() : "");
                    return;
                case "sendMail":
                    sendMail(exchange, order, json);
                    return;
                case "getEidUrl":
                    getEidUrl(exchange, order);
                    return;
            }
        }
        StubServer.reply(exchange, 404, "{\"error\":\"unknown path\"}");
    }

    private void orderFromCredentials(HttpExchange exchange, JsonObject json) throws IOException {
        String surname = json.has("surname") ? json.get("surname").getAsString() : "";
        String shortcode = json.has("shortcode") ? json.get("shortcode").getAsString() : "";
        for (Order order : orders.values()) {
            if (order.surname.equalsIgnoreCase(surname) && order.shortcode.equals(shortcode)) {
                JsonObject reply = new JsonObject();
                reply.addProperty("orderid", order.orderId);
                reply.addProperty("longcode", order.shortcode + "-" + order.orderId);
                reply.addProperty("hasMail", order.email != null);
                StubServer.reply(exchange, 200, reply.toString());
                return;
            }
        }
        StubServer.reply(exchange, 404, "{\"error\":\"no such order\"}");
    }

    private void checkTan(HttpExchange exchange, Order order, String tan) throws IOException {
        if (order.wrongTans >= MAX_WRONG_TANS) {
            StubServer.reply(exchange, 429, "{\"error\":\"too many attempts\"}");
        } else if (order.tan != null && order.tan.equals(tan)) {
            order.tanVerified = true;
            order.tan = null;
            StubServer.reply(exchange, 200, "{}");
        } else {
            order.wrongTans++;
            StubServer.reply(exchange, order.wrongTans >= MAX_WRONG_TANS ? 429 : 400, "{\"error\":\"wrong tan\"}");
        }
    }

    private void sendMail(HttpExchange exchange, Order order, JsonObject json) throws IOException {
        if (!"Basic Og==".equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            StubServer.reply(exchange, 401, "{\"error\":\"unauthorized\"}");
        } else if (order.email == null || !json.has("template")) {
            StubServer.reply(exchange, 400, "{\"error\":\"no e-mail\"}");
        } else {
            order.sentMails.add(json.get("template").getAsString());
            StubServer.reply(exchange, 200, gson.toJson("sent to " + order.email));
        }
    }

    /**
     * The eID start URL carries the TC-token URL (URL-encoded, after "tcTokenURL="), which the eID
     * engine fetches; the identification then ends at eidResult/{orderId}.
     */
    private void getEidUrl(HttpExchange exchange, Order order) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String tcToken = server.baseUrl() + "eid/tcToken/" + order.orderId + "?" + (query == null ? "" : query);
        JsonObject reply = new JsonObject();
        reply.addProperty("EidUrl", server.baseUrl() + "eID-Client?tcTokenURL="
                + URLEncoder.encode(tcToken, StandardCharsets.UTF_8.name()));
        StubServer.reply(exchange, 200, reply.toString());
    }

    /**
     * The eID server: the TC token of an order's identification, with the access rights, the
     * redirect URL (eidResult/{orderId}) and the procedure (pin, or can) the eID URL asked for.
     */
    void tcToken(HttpExchange exchange) throws IOException {
        Order order = orders.get(exchange.getRequestURI().getPath().substring(TC_TOKEN_PATH.length()));
        if (order == null) {
            StubServer.reply(exchange, 404, "{\"error\":\"unknown order\"}");
            return;
        }
        String query = exchange.getRequestURI().getQuery();
        JsonObject token = new JsonObject();
        token.add("accessRights", gson.toJsonTree(order.accessRights));
        token.addProperty("redirectUrl", baseUrl() + "eidResult/" + order.orderId);
        token.addProperty("procedure", query != null && query.contains("ProcedureType=can") ? "can" : "pin");
        StubServer.reply(exchange, 200, token.toString());
    }
}
