/*
 * Static helpers for converting dp to pixels, reading screen width, hiding the soft keyboard,
 * styling buttons and filling in a ToolbarView. The toolbar helpers write to the title and
 * versionNumber fields that ToolbarView sets when it inflates its layout, so they need a
 * constructed toolbar; setupAppToolbar hides the version label and setupAppToolbarDebugMode can
 * show it again.
 */
package de.dallavex.identityvideo.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import de.dallavex.identityvideo.sdk.R;

/**
 * basic view utility class
 */
public class ViewUtils {
    private final static String TAG = ViewUtils.class.getSimpleName();

    public static int dpToPx(float valueInDp, Resources resources) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // applyDimension scales by display density and the cast truncates toward zero, so 10.5dp
        // at density 1.5 gives 15.75 and returns 15.
        int pixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, metrics);
        return pixel;
    }

    public static float getScreenWidthPx(Context context) {
        // A result of 0 can mean a null context rather than a real width.
        if (context == null) return 0;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        display.getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        return width;
    }

    /**
     * Returns false when there is no input method service or the call throws, and true otherwise;
     * only a null view raises an exception.
     */
    public static boolean hideKeyboard(View view) {
        if (view == null) {
            throw new NullPointerException("View is null!");
        }
        try {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm == null) return false;
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public static void setButtonEnabled (Button button, boolean enabled) {
        // These three flags are switched together so a disabled button neither takes touches nor
        // focus, and the background and text colour swap to match the state.
        button.setClickable(enabled);
        button.setFocusable(enabled);
        button.setEnabled(enabled);
        button.setBackgroundResource(enabled?R.drawable.itm_vsdk_selector_blue_rectangle: R.drawable.itm_vsdk_selector_white_bordered);
        button.setTextColor(enabled ? button.getContext().getResources().getColor(R.color.itm_vsdk_white) : button.getContext().getResources()
                .getColor(R.color.itm_vsdk_button_primary_background));
    }

    public static void setupAppToolbar (final Activity activity, final ToolbarView toolbarView, final String title) {
        toolbarView.title.setText(title);
        toolbarView.versionNumber.setVisibility(View.GONE);

    }

    public static void setupAppToolbarDebugMode(final ToolbarView toolbarView, boolean isDebugMode) {
        // Stays empty if the package lookup fails, so debug mode then shows a blank version label.
        String appVersion = "";
        try {
            Context context = toolbarView.getContext();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            Log.d(TAG, "Failed to get package info and to display app version");
        }
        // Both branches set visibility, so a later call always overrides an earlier one.
        if (isDebugMode) {
            toolbarView.versionNumber.setVisibility(View.VISIBLE);
            toolbarView.versionNumber.setText(appVersion);
        } else {
            toolbarView.versionNumber.setVisibility(View.GONE);
        }
    }
}
