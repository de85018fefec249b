package de.valvidex.core.util;

public final class IDnowStringUtils {

    private IDnowStringUtils() {
    }

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean isNull(Object value) {
        return value == null;
    }
}
