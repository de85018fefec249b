/* Stand-in for Fotoapparat (camera library, not served): the camera is a device; called members only. */
package io.fotoapparat.selector;

/** Focus modes, by name. */
public class FocusModeSelectorsKt {

    public static String continuousFocusPicture() {
        return "continuous-picture";
    }

    public static String autoFocus() {
        return "auto";
    }

    public static String fixed() {
        return "fixed";
    }
}
