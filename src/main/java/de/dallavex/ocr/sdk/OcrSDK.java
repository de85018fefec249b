package de.dallavex.ocr.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import de.dallavex.ocr.view.DefaultOcrScanActivity;

public class OcrSDK {

    /**
     * Start ocr process with preselected scan page.
     *
     * OcrSDK.startOcr(MainActivity.this, requestCode,
     *      new de.dallavex.ocr.sdk.OcrSettings(licenseKey,
     *           licensee,
     *           documentType,
     *           false,
     *           60,
     *           2));
     *
     * @param activity Current activity
     * @param requestCode Request code
     * @param settings OcrSettings
     */
    public static void startOcr(@NonNull Activity activity, int requestCode,
                                @NonNull OcrSettings settings) {
        // requestCode is only passed through so the caller can match the result in
        // onActivityResult.
        activity.startActivityForResult(getIntent(activity, settings), requestCode);
    }

    public static void startOcr(@NonNull Fragment fragment, int requestCode,
                                @NonNull OcrSettings settings) {
        // The intent is built from getActivity() and launched on the fragment, so the result
        // comes back through the fragment's onActivityResult.
        fragment.startActivityForResult(getIntent(fragment.getActivity(), settings), requestCode);
    }

    /* Internal usages */
    private static Intent getIntent(Context context, OcrSettings settings) {
        return DefaultOcrScanActivity.getIntent(context, settings);
    }
}
