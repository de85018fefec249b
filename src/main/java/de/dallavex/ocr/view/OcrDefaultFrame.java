/*
 * Sizes itself to a fixed width-to-height ratio of 4.854 to 3 that fits inside the parent and
 * draws four red lines along its edges. onMeasure starts from the parent width minus 20 dp,
 * derives the height from it, and shrinks both if that height is taller than the parent allows.
 * onDraw then outlines whatever bounds result.
 */
package de.dallavex.ocr.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import de.dallavex.ocr.utils.ViewUtils;

/**
 * This class draws a red frame with a fixed aspect ratio.
 */
public class OcrDefaultFrame extends View {
    /**
     * Converted to pixels in init. Each line is centred on a view edge, so about half of the
     * stroke falls outside the canvas.
     */
    private static final int STROKE_WEIGHT_DP = 6;
    /**
     * The ratio 4.854 / 3 is about 1.618, so the width is about 1.618 times the height.
     */
    private static final double ASPECT_RATIO_WIDTH = 4.854;
    private static final int ASPECT_RATIO_HEIGHT = 3;

    private Paint paint;

    public OcrDefaultFrame(Context context) {
        super(context);
        init(context);
    }

    public OcrDefaultFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OcrDefaultFrame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public OcrDefaultFrame(Context context, AttributeSet attrs, int defStyleAttr, int styleResId) {
        super(context, attrs, defStyleAttr, styleResId);
        init(context);
    }

    /**
     * Every constructor calls this, so the paint is ready before the first onDraw.
     */
    private void init(Context context) {
        paint = new Paint();
        paint.setColor(Color.RED);
        paint.setStrokeWidth(ViewUtils.convertDpToPixel(context, STROKE_WEIGHT_DP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int canvasWidth = canvas.getWidth();
        int canvasHeight = canvas.getHeight();

        canvas.drawLine(0, 0, canvasWidth, 0, paint);
        canvas.drawLine(0, 0, 0, canvasHeight, paint);
        canvas.drawLine(canvasWidth, 0, canvasWidth, canvasHeight, paint);
        canvas.drawLine(0, canvasHeight, canvasWidth, canvasHeight, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Worked case: for a 1080 px parent, if 20 dp converts to 60 px, the width is 1020 and the
        // height is 1020 * 3 / 4.854, about 630. If the parent allows only 500 px of height, the
        // height becomes 500 and the width 500 * 4.854 / 3, about 809.
        double parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        double desiredWidth = parentWidth - ViewUtils.convertDpToPixel(getContext(), 20);
        double desiredHeight = ((desiredWidth * ASPECT_RATIO_HEIGHT) / ASPECT_RATIO_WIDTH);

        double parentHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (desiredHeight > parentHeight) {
            desiredHeight = parentHeight;
            desiredWidth = ((desiredHeight * ASPECT_RATIO_WIDTH) / ASPECT_RATIO_HEIGHT);
        }

        // Both specs are EXACTLY, so super.onMeasure takes these sizes as they are; the int casts
        // drop fractions. The parent's measure modes are ignored, so a height size of 0 collapses
        // the view to 0 by 0.
        super.onMeasure(MeasureSpec.makeMeasureSpec((int) desiredWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((int) desiredHeight, MeasureSpec.EXACTLY));
    }
}
