package de.dallavex.ocr.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class ViewUtils {

    /**
     * Converts density-independent pixels to screen pixels, e.g. 20 dp to 60 px on a 480 dpi screen.
     */
    public static float convertDpToPixel(Context context, float dp) {
        return dp * ((float) context.getResources().getDisplayMetrics().densityDpi
                / DisplayMetrics.DENSITY_DEFAULT);
    }
}
