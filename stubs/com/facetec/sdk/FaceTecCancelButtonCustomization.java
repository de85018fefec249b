/*
 * Stand-in for the FaceTec liveness SDK (not served by any registry): only the members the
 * auto-ident code calls. The cancel button of the face scan screen.
 */
package com.facetec.sdk;

import android.graphics.Rect;

public class FaceTecCancelButtonCustomization {

    public enum ButtonLocation {
        TOP_LEFT,
        TOP_RIGHT,
        CUSTOM
    }

    public int customImage;
    private ButtonLocation location = ButtonLocation.TOP_LEFT;
    private Rect customLocation;

    public void setLocation(ButtonLocation location) {
        this.location = location;
    }

    public void setCustomLocation(Rect customLocation) {
        this.customLocation = customLocation;
    }
}
