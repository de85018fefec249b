package de.valvidex.core.presentation.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Draws a corner mark at each of the four document corners, each in its own colour. */
public class IDnowIDCardBorder extends View {

    private static final float CORNER_LENGTH = 60f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float[] corners;
    private int[] colors;

    public IDnowIDCardBorder(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8f);
    }

    public void setTrackingCoordinates(float topLeftX, float topLeftY, float topRightX, float topRightY,
                                       float bottomLeftX, float bottomLeftY, float bottomRightX, float bottomRightY,
                                       int topLeftColor, int topRightColor, int bottomLeftColor, int bottomRightColor) {
        corners = new float[]{topLeftX, topLeftY, topRightX, topRightY, bottomLeftX, bottomLeftY, bottomRightX, bottomRightY};
        colors = new int[]{topLeftColor, topRightColor, bottomLeftColor, bottomRightColor};
        invalidate();
    }

    public void setColor(int color) {
        if (colors != null) {
            colors = new int[]{color, color, color, color};
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (corners == null) {
            return;
        }
        for (int i = 0; i < 4; i++) {
            float x = corners[2 * i];
            float y = corners[2 * i + 1];
            float dx = (i % 2 == 0) ? CORNER_LENGTH : -CORNER_LENGTH;
            float dy = (i < 2) ? CORNER_LENGTH : -CORNER_LENGTH;
            paint.setColor(colors[i]);
            canvas.drawLine(x, y, x + dx, y, paint);
            canvas.drawLine(x, y, x, y + dy, paint);
        }
    }
}
