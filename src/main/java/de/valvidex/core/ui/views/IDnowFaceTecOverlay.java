package de.valvidex.core.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import de.valvidex.core.domain.storage.IDnowStyle;

/** Outlines the oval where the face belongs on the liveness instruction screen. */
public class IDnowFaceTecOverlay extends View {

    private static final float WIDTH_SHARE = 0.7f;
    private static final float HEIGHT_PER_WIDTH = 1.3f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IDnowFaceTecOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
        paint.setColor(IDnowStyle.getColor(IDnowStyle.IDnowColor.PRIMARY));
    }

    /** The face oval's bounds, centred in a screen of this size. */
    public RectF getFaceRect(float width, float height) {
        float ovalWidth = width * WIDTH_SHARE;
        float ovalHeight = ovalWidth * HEIGHT_PER_WIDTH;
        float left = (width - ovalWidth) / 2f;
        float top = (height - ovalHeight) / 2f;
        return new RectF(left, top, left + ovalWidth, top + ovalHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawOval(getFaceRect(getWidth(), getHeight()), paint);
    }
}
