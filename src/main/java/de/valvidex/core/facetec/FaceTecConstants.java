package de.valvidex.core.facetec;

/**
 * Shared mutable values; both stay null until some caller assigns them.
 */
public abstract class FaceTecConstants {
    public static String primary;
    public static String secondary;
}
