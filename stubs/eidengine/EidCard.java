// Stand-in: a German eID card (a device, not rebuilt): its PIN, CAN and PUK, the PIN retry
// counter, and whether its eID function is deactivated or the card is blocked. The card comes to
// EidEngine either over NFC (a tag with the id it was laid on the reader with) or as the engine's
// own card where the device has no NFC adapter; the example and the tests choose which.
package eidengine;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EidCard {

    /** PIN tries a card has; at one left it wants the CAN first, at none the PUK. */
    public static final int RETRIES = 3;

    private static final Map<String, EidCard> onReader = new ConcurrentHashMap<>();
    /** The card the engine reads where there is no NFC adapter (null: none). */
    public static volatile EidCard ownCard;

    private String pin;
    private final String can;
    private final String puk;
    private int retryCounter = RETRIES;
    private boolean canVerified;
    public volatile boolean deactivated;
    public volatile boolean blocked;

    /** A card with its (transport or personal) PIN, CAN and PUK. */
    public EidCard(String pin, String can, String puk) {
        this.pin = pin;
        this.can = can;
        this.puk = puk;
    }

    /** Lays the card on the NFC reader: a tag with this id now reads this card. */
    public EidCard layOnReader(byte[] tagId) {
        onReader.put(Arrays.toString(tagId), this);
        return this;
    }

    static EidCard forTag(byte[] tagId) {
        return onReader.get(Arrays.toString(tagId));
    }

    public synchronized int retryCounter() {
        return retryCounter;
    }

    synchronized boolean canVerified() {
        return canVerified;
    }

    /** A right PIN resets the counter; a wrong one counts it down. The PIN at one try left needs the CAN first. */
    synchronized boolean verifyPin(String value) {
        if (retryCounter == 0 || (retryCounter == 1 && !canVerified)) return false;
        if (pin.equals(value)) {
            retryCounter = RETRIES;
            canVerified = false;
            return true;
        }
        retryCounter--;
        canVerified = false;
        return false;
    }

    synchronized boolean verifyCan(String value) {
        canVerified = can.equals(value);
        return canVerified;
    }

    /** The PUK unblocks a PIN with no tries left. */
    synchronized boolean verifyPuk(String value) {
        if (!puk.equals(value)) return false;
        retryCounter = RETRIES;
        return true;
    }

    synchronized void changePin(String newPin) {
        pin = newPin;
    }
}
