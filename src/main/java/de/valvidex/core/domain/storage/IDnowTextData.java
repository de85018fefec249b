package de.valvidex.core.domain.storage;

import java.util.HashMap;
import java.util.Map;

/** The texts of the SDK's screens by key; a key with no text gives its fallback. */
public final class IDnowTextData {

    private static final Map<String, String> texts = new HashMap<>();

    private IDnowTextData() {
    }

    /** The texts the server gave; a key it lacks keeps its fallback. */
    public static void putTexts(Map<String, String> serverTexts) {
        texts.putAll(serverTexts);
    }

    public static String getTextFromKey(String key) {
        return getTextFromKey(key, key);
    }

    public static String getTextFromKey(String key, String fallback) {
        String text = texts.get(key);
        return text != null ? text : fallback;
    }

    public static String getAdditionDocumentInitial(String documentType) {
        return "idnow.platform.documentcapture.v2." + documentType + ".initial.message";
    }

    public static String getAdditionDocumentCaptureHint(String documentType) {
        return "idnow.platform.documentcapture.v2." + documentType + ".capture.hint";
    }
}
