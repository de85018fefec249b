package de.dallavex.identityvideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A frame as high as a document card of its width (85.6 x 54 mm). */
public class FixedAspectRatioFrameLayout extends FrameLayout {

    private static final float ASPECT_RATIO = 85.6f / 54f;

    public FixedAspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (width / ASPECT_RATIO), MeasureSpec.EXACTLY));
    }
}
