package de.valvidex.core.presentation.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Darkens the camera preview outside a centred document window. The window's width is a share of
 * the screen width; its height is the width times the height factor.
 */
public class IDnowLNIDcardOverlay extends View {

    private final Paint shade = new Paint();
    private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float widthFactor = 0.92f;
    private float heightFactor = 0.65f;

    public IDnowLNIDcardOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        shade.setColor(Color.argb(160, 0, 0, 0));
        clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setRatio(float widthFactor, float heightFactor) {
        this.widthFactor = widthFactor;
        this.heightFactor = heightFactor;
        invalidate();
    }

    public RectF getBorderRect(float width, float height) {
        float rectWidth = width * widthFactor;
        float rectHeight = rectWidth * heightFactor;
        float left = (width - rectWidth) / 2f;
        float top = (height - rectHeight) / 2f;
        return new RectF(left, top, left + rectWidth, top + rectHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), shade);
        canvas.drawRect(getBorderRect(getWidth(), getHeight()), clear);
    }
}
