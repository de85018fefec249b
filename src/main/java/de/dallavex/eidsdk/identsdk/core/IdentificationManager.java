package de.dallavex.eidsdk.identsdk.core;

import android.content.Context;
import android.nfc.Tag;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import eidengine.EidCard;
import eidengine.EidEngine;

/**
 * The client of the eID engine (the card reader over NFC and the eID server): it hands the
 * drop-in's calls to the engine and the engine's answers, on the main thread, to the callbacks.
 */
public class IdentificationManager {

    private final List<Callback> callbacks = new CopyOnWriteArrayList<>();
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private EidEngine engine;

    private final EidEngine.Listener answers = new EidEngine.Listener() {
        @Override
        public void accessRights(List<String> rights) {
            post(callback -> callback.onRequestAccessRights(rights));
        }

        @Override
        public void cardFound(EidCard card) {
            Card found = card(card);
            post(callback -> callback.onCardRecognized(found));
        }

        @Override
        public void cardRead(EidCard card) {
            Card read = card(card);
            post(callback -> callback.onReader(read));
        }

        @Override
        public void enter(EidEngine.Secret secret, EidCard card) {
            Card asked = card(card);
            switch (secret) {
                case PIN:
                    post(callback -> callback.onRequestPin(asked));
                    break;
                case CAN:
                    post(callback -> callback.onRequestCan(asked));
                    break;
                case PUK:
                    post(callback -> callback.onRequestPuk(asked));
                    break;
                case NEW_PIN:
                    post(callback -> callback.onRequestNewPin(asked));
                    break;
            }
        }

        @Override
        public void pinChanged() {
            post(Callback::onPinChangedSuccess);
        }

        @Override
        public void completed(String redirectUrl) {
            post(callback -> callback.onCompleted(redirectUrl));
        }

        @Override
        public void failed(String reason) {
            post(callback -> callback.onError(reason));
        }
    };

    private static Card card(EidCard card) {
        return new Card(card.retryCounter(), card.deactivated, card.blocked);
    }

    private void post(Answer answer) {
        mainThread.post(() -> {
            for (Callback callback : callbacks) answer.to(callback);
        });
    }

    /**
     * Connects to the engine; the callbacks then hear onInitialized.
     */
    public void bind(Context context) {
        engine = new EidEngine(context, answers);
        post(Callback::onInitialized);
    }

    public void unBind(Context context) {
        engine.close();
        callbacks.clear();
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    public void dispatchNfcTag(Tag tag) {
        engine.tagDiscovered(tag.getId());
    }

    public void startIdent(String tcTokenUrl) {
        engine.startAuthentication(tcTokenUrl);
    }

    public void acceptAccessRights() {
        engine.accept();
    }

    public void setPin(String pin) {
        engine.enter(EidEngine.Secret.PIN, pin);
    }

    public void setCan(String can) {
        engine.enter(EidEngine.Secret.CAN, can);
    }

    public void setPuk(String puk) {
        engine.enter(EidEngine.Secret.PUK, puk);
    }

    public void setNewPin(String newPin) {
        engine.enter(EidEngine.Secret.NEW_PIN, newPin);
    }

    public void changePin() {
        engine.changePin();
    }

    /**
     * The engine's eID server sends no certificate of the service provider.
     */
    public CertificateInfo getCertificate() {
        return null;
    }

    private interface Answer {
        void to(Callback callback);
    }

    /**
     * What the engine reports while an identification runs, on the main thread.
     */
    public interface Callback {
        void onInitialized();

        void onRequestAccessRights(List<String> accessRights);

        void onRequestCertificate(CertificateInfo certificateInfo, CertificateValidity certificateValidity);

        void onCardRecognized(Card card);

        void onReader(Card card);

        void onRequestPin(Card card);

        void onRequestCan(Card card);

        void onRequestPuk(Card card);

        void onRequestNewPin(Card card);

        void onPinChangedSuccess();

        void onCompleted(String resultUrl);

        void onError(String error);

        CardState getCardState();

        void setCardState(CardState cardState);

        enum CardState { Default, Blocked, Deactivated }
    }
}
