package de.valvidex.core.facetec;

/**
 * Shared mutable values; both stay null until some caller assigns them.
 */
public abstract class FaceTecConstants {
    public static String primary;
    public static String secondary;
    /** The FaceTec production key; empty selects development mode. The host app supplies both keys. */
    public static String PRODUCTION_KEY_TEXT;
    public static String DEVICE_KEY_IDENTIFIER;
}
