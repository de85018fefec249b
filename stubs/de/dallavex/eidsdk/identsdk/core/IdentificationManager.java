// Stand-in: the client of the outside eID engine (NFC card reader plus eID server), which no
// registry serves. Only the members the drop-in code calls, so that it compiles; it does not run
// an identification yet (the card step is a later issue).
package de.dallavex.eidsdk.identsdk.core;

import android.content.Context;
import android.nfc.Tag;

import java.util.ArrayList;
import java.util.List;

public class IdentificationManager {

    private final List<Callback> callbacks = new ArrayList<>();

    public void bind(Context context) {
    }

    public void unBind(Context context) {
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    public void dispatchNfcTag(Tag tag) {
    }

    public void startIdent(String tcTokenUrl) {
    }

    public void acceptAccessRights() {
    }

    public void setPin(String pin) {
    }

    public void setCan(String can) {
    }

    public void setPuk(String puk) {
    }

    public void setNewPin(String newPin) {
    }

    public void changePin() {
    }

    public CertificateInfo getCertificate() {
        return null;
    }

    /**
     * What the engine reports while an identification runs.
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
