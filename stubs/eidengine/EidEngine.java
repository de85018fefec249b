// Stand-in: the outside eID engine (the card reader over NFC and the client of the eID server),
// which no registry serves; a plain replacement written from IdentificationManager's calls.
// startAuthentication fetches the TC token from the eID server (for the stand-in backend's order:
// its access rights, redirect URL and procedure); once the access rights are accepted it reads the
// card (an EidCard laid on the NFC reader, or EidCard.ownCard where the device has no NFC
// adapter), asks for PIN, CAN, PUK or a new PIN, checks them against the card, and completes with
// the redirect URL after the right PIN (in the CAN procedure, the right CAN). It works on one
// thread of its own.
package eidengine;

import android.content.Context;
import android.nfc.NfcAdapter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EidEngine {

    public enum Secret { PIN, CAN, PUK, NEW_PIN }

    /** What the engine tells its client, on the engine's thread. */
    public interface Listener {
        void accessRights(List<String> rights);

        void cardFound(EidCard card);

        void cardRead(EidCard card);

        void enter(Secret secret, EidCard card);

        void pinChanged();

        void completed(String redirectUrl);

        void failed(String reason);
    }

    private enum Workflow { NONE, AUTHENTICATION, CHANGE_PIN }

    private final ExecutorService thread = Executors.newSingleThreadExecutor(work -> {
        Thread engine = new Thread(work, "eid-engine");
        engine.setDaemon(true);
        return engine;
    });
    private final Listener listener;
    private final boolean nfc;
    private EidCard card;
    private Workflow workflow = Workflow.NONE;
    private boolean waitingForCard;
    private boolean pinVerified;
    private String redirectUrl;
    private boolean canProcedure;

    public EidEngine(Context context, Listener listener) {
        this.listener = listener;
        nfc = NfcAdapter.getDefaultAdapter(context) != null;
    }

    public void tagDiscovered(byte[] tagId) {
        thread.execute(() -> {
            card = EidCard.forTag(tagId);
            if (waitingForCard) readCard();
        });
    }

    public void startAuthentication(String tcTokenUrl) {
        thread.execute(() -> {
            try {
                JsonObject token = fetch(tcTokenUrl);
                List<String> rights = new ArrayList<>();
                for (JsonElement right : token.getAsJsonArray("accessRights")) rights.add(right.getAsString());
                redirectUrl = token.get("redirectUrl").getAsString();
                canProcedure = "can".equals(token.get("procedure").getAsString());
                workflow = Workflow.AUTHENTICATION;
                listener.accessRights(rights);
            } catch (IOException | RuntimeException e) {
                listener.failed("no TC token: " + e);
            }
        });
    }

    public void accept() {
        thread.execute(() -> {
            if (workflow == Workflow.AUTHENTICATION) needCard();
        });
    }

    public void changePin() {
        thread.execute(() -> {
            workflow = Workflow.CHANGE_PIN;
            pinVerified = false;
            needCard();
        });
    }

    public void enter(Secret secret, String value) {
        thread.execute(() -> {
            if (card == null || workflow == Workflow.NONE) return;
            listener.cardRead(card);
            switch (secret) {
                case PIN:
                    if (card.verifyPin(value)) {
                        if (workflow == Workflow.AUTHENTICATION) {
                            complete();
                            return;
                        }
                        pinVerified = true;
                    }
                    break;
                case CAN:
                    if (card.verifyCan(value) && canProcedure && workflow == Workflow.AUTHENTICATION) {
                        complete();
                        return;
                    }
                    break;
                case PUK:
                    card.verifyPuk(value);
                    break;
                case NEW_PIN:
                    if (workflow == Workflow.CHANGE_PIN && pinVerified) {
                        card.changePin(value);
                        workflow = Workflow.NONE;
                        listener.pinChanged();
                        return;
                    }
                    break;
            }
            ask();
        });
    }

    public void close() {
        thread.shutdownNow();
    }

    private void needCard() {
        if (!nfc) card = EidCard.ownCard;
        if (card == null && nfc) {
            waitingForCard = true;
        } else {
            readCard();
        }
    }

    private void readCard() {
        waitingForCard = false;
        if (card == null) {
            listener.failed("no eID card on the reader");
            return;
        }
        listener.cardFound(card);
        listener.cardRead(card);
        ask();
    }

    /** Asks for what the workflow and the card need next. */
    private void ask() {
        Secret next;
        if (canProcedure && workflow == Workflow.AUTHENTICATION) next = Secret.CAN;
        else if (workflow == Workflow.CHANGE_PIN && pinVerified) next = Secret.NEW_PIN;
        else if (card.retryCounter() == 0) next = Secret.PUK;
        else if (card.retryCounter() == 1 && !card.canVerified()) next = Secret.CAN;
        else next = Secret.PIN;
        listener.enter(next, card);
    }

    private void complete() {
        workflow = Workflow.NONE;
        listener.completed(redirectUrl);
    }

    private static JsonObject fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } finally {
            connection.disconnect();
        }
    }
}
