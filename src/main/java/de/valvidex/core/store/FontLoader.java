package de.valvidex.core.store;

import android.content.Context;
import android.graphics.Typeface;

/** The SDK's typefaces by weight: light, regular, medium or bold (system sans-serif). */
public final class FontLoader {

    private FontLoader() {
    }

    public static Typeface getTypeface(Context context, String weight) {
        switch (weight) {
            case "light":
                return Typeface.create("sans-serif-light", Typeface.NORMAL);
            case "medium":
                return Typeface.create("sans-serif-medium", Typeface.NORMAL);
            case "bold":
                return Typeface.create("sans-serif", Typeface.BOLD);
            default:
                return Typeface.create("sans-serif", Typeface.NORMAL);
        }
    }
}
