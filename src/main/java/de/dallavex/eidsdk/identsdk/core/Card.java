package de.dallavex.eidsdk.identsdk.core;

/**
 * The eID card as the eID engine reports it: the PIN retries left, whether its eID function is
 * deactivated, and whether it is inoperative (blocked for good).
 */
public class Card {
    public final int retryCounter;
    public final boolean deactivated;
    public final boolean inoperative;

    public Card(int retryCounter, boolean deactivated, boolean inoperative) {
        this.retryCounter = retryCounter;
        this.deactivated = deactivated;
        this.inoperative = inoperative;
    }
}
