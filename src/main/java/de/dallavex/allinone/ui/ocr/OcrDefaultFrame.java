/*
 * A view that sizes itself to a fixed 4.854:3 landscape frame within the space it is offered, and
 * outlines its own edges in red.
 */
package de.dallavex.allinone.ui.ocr;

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
 * Default view that draws frame for the scan action.
 */
public class OcrDefaultFrame extends View {

  private static final double ASPECT_RATIO_WIDTH = 4.854;
  private static final int ASPECT_RATIO_HEIGHT = 3;
  /**
   * The stroke width is given in dp and converted to pixels for the device in init.
   */
  private static final int STROKE_WEIGHT_DP = 6;

  private Paint paint;

  public OcrDefaultFrame(Context context) {
    super(context);
    init(context);
  }

  public OcrDefaultFrame(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public OcrDefaultFrame(Context context, AttributeSet attrs, int defStyleAttrs) {
    super(context, attrs, defStyleAttrs);
    init(context);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public OcrDefaultFrame(Context context, AttributeSet attrs, int defStyleAttrs, int defStyleRes) {
    super(context, attrs, defStyleAttrs, defStyleRes);
    init(context);
  }

  private void init(Context context) {
    paint = new Paint();
    paint.setColor(Color.RED);
    paint.setStrokeWidth(ViewUtils.convertDpToPixel(context, STROKE_WEIGHT_DP));
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    int width = canvas.getWidth();
    int height = canvas.getHeight();

    // The lines run exactly along the view's edges. A stroke is centred on its line, so half of
    // each stroke's width lies outside the view's bounds.
    canvas.drawLine(0, 0, width, 0, paint);
    canvas.drawLine(0, 0, 0, height, paint);
    canvas.drawLine(width, 0, width, height, paint);
    canvas.drawLine(0, height, width, height, paint);
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

    double width = MeasureSpec.getSize(widthMeasureSpec);
    double height = MeasureSpec.getSize(heightMeasureSpec);

    // 20dp is taken off the offered width before the ratio is applied.
    double sidePadding = ViewUtils.convertDpToPixel(getContext(), 20f);
    double newWidth = width - sidePadding;

    // For example, with 1080px offered and a density of 3, the padding is 60px. The width becomes
    // 1020 and the height becomes 1020 * 3 / 4.854 ≈ 630.
    double newHeight = (newWidth * ASPECT_RATIO_HEIGHT) / ASPECT_RATIO_WIDTH;

    // If the frame is too tall for the offered height, the height is clamped and the width is
    // recomputed from it. With 500px of height, the width becomes 500 * 4.854 / 3 ≈ 809.
    if (newHeight > height) {
      newHeight = height;
      newWidth = (newHeight * ASPECT_RATIO_WIDTH) / ASPECT_RATIO_HEIGHT;

    }

    // The doubles are truncated to whole pixels and forced as exact sizes.
    super.onMeasure(MeasureSpec.makeMeasureSpec((int) newWidth, MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec((int) newHeight, MeasureSpec.EXACTLY));
  }
}
