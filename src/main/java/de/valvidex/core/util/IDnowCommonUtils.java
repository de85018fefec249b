package de.valvidex.core.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import de.valvidex.ai.websocket.DocumentType;
import de.valvidex.core.domain.storage.IDnowCustomerConfig;
import de.valvidex.core.domain.storage.IDnowStyle;
import de.valvidex.core.store.FontLoader;

public final class IDnowCommonUtils {

    private IDnowCommonUtils() {
    }

    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isPaperDocument(DocumentType documentType) {
        return documentType == DocumentType.PAPER;
    }

    /** Height over width of the display, so portrait phones give values above 1. */
    public static double getScreenAspectRatio(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        int shortSide = Math.max(1, Math.min(metrics.widthPixels, metrics.heightPixels));
        return (double) longSide / shortSide;
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /** A rounded outline in the primary button colour. */
    public static void applyButtonStyle(Context context, View view) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dpToPx(context, IDnowCustomerConfig.getInstance().borderButtonRadius));
        background.setStroke(dpToPx(context, 1), IDnowStyle.getColor(IDnowStyle.IDnowColor.PRIMARY_BUTTON));
        view.setBackground(background);
    }

    /** weight is light, regular, medium or bold. */
    public static void setFont(Context context, TextView view, String weight) {
        if (view != null) {
            view.setTypeface(FontLoader.getTypeface(context, weight));
        }
    }
}
