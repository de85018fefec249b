/*
 * Stand-in for the FaceTec liveness SDK (not served by any registry): only the members the
 * auto-ident code calls. Spoken guidance setting.
 */
package com.facetec.sdk;

public class FaceTecVocalGuidanceCustomization {

    public enum VocalGuidanceMode {
        NO_VOCAL_GUIDANCE,
        FULL_VOCAL_GUIDANCE
    }

    public VocalGuidanceMode mode = VocalGuidanceMode.NO_VOCAL_GUIDANCE;
}
