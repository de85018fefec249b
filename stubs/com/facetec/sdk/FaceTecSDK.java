/*
 * Stand-in for the FaceTec liveness SDK (not served by any registry): only the members the
 * auto-ident code calls. Initialisation (licence check) and settings.
 */
package com.facetec.sdk;

import android.content.Context;

public final class FaceTecSDK {

    public interface InitializeCallback {
        void onCompletion(boolean successful);
    }

    private static FaceTecCustomization customization;
    private static FaceTecCustomization lowLightCustomization;
    private static FaceTecCustomization dynamicDimmingCustomization;
    private static FaceTecAuditTrailType auditTrailType;
    private static FaceTecAuditTrailImagesToReturn maxAuditTrailImages;

    private FaceTecSDK() {
    }

    /** The licence check: this stand-in accepts no key, so initialisation always fails. */
    public static void initializeInDevelopmentMode(Context context, String deviceKeyIdentifier, String publicKey, InitializeCallback callback) {
        callback.onCompletion(false);
    }

    public static void initializeInProductionMode(Context context, String productionKey, String deviceKeyIdentifier, String publicKey, InitializeCallback callback) {
        callback.onCompletion(false);
    }

    public static void setCustomization(FaceTecCustomization value) {
        customization = value;
    }

    public static void setLowLightCustomization(FaceTecCustomization value) {
        lowLightCustomization = value;
    }

    public static void setDynamicDimmingCustomization(FaceTecCustomization value) {
        dynamicDimmingCustomization = value;
    }

    public static void setAuditTrailType(FaceTecAuditTrailType value) {
        auditTrailType = value;
    }

    public static void setMaxAuditTrailImages(FaceTecAuditTrailImagesToReturn value) {
        maxAuditTrailImages = value;
    }
}
