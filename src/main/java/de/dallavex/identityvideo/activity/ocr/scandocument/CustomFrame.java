/*
 * Draws a red rectangular outline whose size always keeps a fixed 4.854:3 width-to-height ratio
 * and is as large as the offered space allows. onMeasure sets that size exactly, and onDraw
 * strokes the four edges of the resulting canvas.
 */
package de.dallavex.identityvideo.activity.ocr.scandocument;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import de.dallavex.identityvideo.view.utilities.Utilities;

public class CustomFrame extends View {

    /**
     * Only the quotient of the two ratio constants matters, about 1.618 width per unit of height.
     */
    private static final double ASPECT_RATIO_WIDTH = 4.854;
    private static final int ASPECT_RATIO_HEIGHT = 3;
    private static final int STROKE_WEIGHT_DP = 6;

    private Paint paint;

    /**
     * Every constructor calls init, so the paint exists whichever constructor layout inflation
     * uses.
     */
    public CustomFrame(Context context) {
        super(context);
        init(context);
    }

    public CustomFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomFrame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public CustomFrame(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        paint = new Paint();
        paint.setColor(Color.RED);
        // The stroke width is Utilities.convertDpToPixel applied to STROKE_WEIGHT_DP for this
        // context.
        paint.setStrokeWidth(Utilities.convertDpToPixel(STROKE_WEIGHT_DP, context));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Edges are drawn exactly on the canvas bounds; because a stroke is centred on its line,
        // about half of each line's width falls outside the canvas and is clipped.
        final int canvasWidth = canvas.getWidth();
        final int canvasHeight = canvas.getHeight();

        // draw lines with the defined custom paint (in this case its red and a stroke weight of 6dp)
        // draw TL to TR
        canvas.drawLine(0, 0, canvasWidth, 0, paint);

        // draw TL to BL
        canvas.drawLine(0, 0, 0, canvasHeight, paint);

        // draw TR to BR
        canvas.drawLine(canvasWidth, 0, canvasWidth, canvasHeight, paint);

        // draw BL to BR
        canvas.drawLine(0, canvasHeight, canvasWidth, canvasHeight, paint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Sizes are read from the specs whatever their mode.
        double width = MeasureSpec.getSize(widthMeasureSpec);
        double height = MeasureSpec.getSize(heightMeasureSpec);


        // Example: 1080 wide and 1920 high gives tempHeight 1080*3/4.854 ≈ 667.5, which fits, so
        // height becomes 667 after the int cast. With 2000 by 600, tempHeight ≈ 1236 exceeds 600,
        // so width becomes 600*4.854/3 ≈ 970.8, cast to 970.
        double tempHeight = (width * ASPECT_RATIO_HEIGHT) / ASPECT_RATIO_WIDTH;
        if (tempHeight > height) {
            width = (height * ASPECT_RATIO_WIDTH) / ASPECT_RATIO_HEIGHT;
        } else {
            height = tempHeight;
        }

        // Fit the largest frame with the fixed aspect ratio into the available size
        super.onMeasure(
                MeasureSpec.makeMeasureSpec((int) width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((int) height, MeasureSpec.EXACTLY));
    }

}
