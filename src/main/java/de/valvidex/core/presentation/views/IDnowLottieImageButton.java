package de.valvidex.core.presentation.views;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

/** An animated button that is dimmed while disabled. */
public class IDnowLottieImageButton extends LottieAnimationView {

    public IDnowLottieImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void enable() {
        setEnabled(true);
        setClickable(true);
        setAlpha(1f);
    }

    public void disable() {
        setEnabled(false);
        setClickable(false);
        setAlpha(0.4f);
    }
}
