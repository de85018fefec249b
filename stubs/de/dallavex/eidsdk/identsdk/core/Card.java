// Stand-in: the eID card as the outside eID engine reports it (see IdentificationManager).
package de.dallavex.eidsdk.identsdk.core;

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
