package de.valvidex.core.presentation.feature.nfc;

/** NFC document reading. The SDK runs inside a client app here, not the vendor's own app. */
public final class IDnowNfc {

    private IDnowNfc() {
    }

    public static boolean isSdkUsedInClientApp() {
        return true;
    }
}
