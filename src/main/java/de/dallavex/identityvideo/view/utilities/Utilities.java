package de.dallavex.identityvideo.view.utilities;

import android.content.Context;
import android.util.TypedValue;

/** View measures. */
public class Utilities {

    public static float convertDpToPixel(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
