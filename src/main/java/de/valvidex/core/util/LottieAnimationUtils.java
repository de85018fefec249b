package de.valvidex.core.util;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;

import java.io.IOException;
import java.io.InputStream;

/**
 * Plays an animation from the assets (a customer may ship its own under the given name), else
 * from the SDK's raw resource.
 */
public final class LottieAnimationUtils {

    private LottieAnimationUtils() {
    }

    public static void setAnimation(LottieAnimationView view, String assetName, int rawRes) {
        if (view == null) {
            return;
        }
        if (assetExists(view, assetName)) {
            view.setAnimation(assetName);
        } else {
            view.setAnimation(rawRes);
        }
        view.playAnimation();
    }

    public static void setAnimationWithFallback(LottieAnimationView view, String assetName, String fallbackAssetName, int rawRes) {
        if (view != null && !assetExists(view, assetName)) {
            setAnimation(view, fallbackAssetName, rawRes);
        } else {
            setAnimation(view, assetName, rawRes);
        }
    }

    public static void setButtonAnimation(LottieAnimationView view, String assetName, int rawRes) {
        setAnimation(view, assetName, rawRes);
        if (view != null) {
            view.pauseAnimation();
        }
    }

    public static void setLayerColor(LottieAnimationView view, String layerName, int color) {
        view.addValueCallback(new KeyPath(layerName, "**"), LottieProperty.COLOR_FILTER,
                frameInfo -> new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
    }

    private static boolean assetExists(LottieAnimationView view, String assetName) {
        try (InputStream ignored = view.getContext().getAssets().open(assetName)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
