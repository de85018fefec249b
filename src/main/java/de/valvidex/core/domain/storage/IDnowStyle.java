package de.valvidex.core.domain.storage;

import android.graphics.Color;

/** The colours of the SDK's screens. */
public final class IDnowStyle {

    public enum IDnowColor {
        PRIMARY(0xFF1565C0),
        WHITE(Color.WHITE),
        BLACK(Color.BLACK),
        GRAY_2(0xFF9E9E9E),
        TEXT(0xFF212121),
        PRIMARY_BUTTON(0xFF1565C0),
        PRIMARY_BUTTON_TEXT(Color.WHITE),
        PRIMARY_BUTTON_PRESSED(0xFF0D47A1),
        BUTTON_DISABLED(0xFFBDBDBD),
        SUCCESS_COLOR(0xFF2E7D32),
        IDCARD_BORDER_NORMAL(Color.WHITE),
        TF_DISTANCE_OPTIMAL(0xFF2E7D32),
        TF_DISTANCE_NEAR(0xFFF9A825),
        TF_DISTANCE_FAR(0xFFC62828);

        private final int defaultColor;

        IDnowColor(int defaultColor) {
            this.defaultColor = defaultColor;
        }
    }

    private IDnowStyle() {
    }

    public static int getColor(IDnowColor color) {
        return color.defaultColor;
    }
}
