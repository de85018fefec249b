/*
 * Draws step progress as a child view stretched along the bar. The child's width is the bar width
 * scaled by where the value lies between min and max, and its height is the bar height. min and
 * max come from the itm_vsdk_min and itm_vsdk_max attributes in the res-auto namespace. A value
 * set before the bar has a width is kept and reapplied from onDraw, and setColors recolors the
 * child's layered drawable.
 */
package de.dallavex.identityvideo.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import de.dallavex.identityvideo.sdk.R;

public class IdentificationStepProgressBar extends RelativeLayout {

  private static final String TAG_MIN = "itm_vsdk_min";
  private static final String TAG_MAX = "itm_vsdk_max";
  /**
   * Minimum size in dp, converted to pixels in setAttributes.
   */
  private static final int MIN_WIDTH = 40;
  private static final int MIN_HEIGHT = 3;
  protected static final String ANDROIDXML = "http://schemas.android.com/apk/res/android";
  protected static final String MATERIALDESIGNXML = "http://schemas.android.com/apk/res-auto";
  /**
   * -1 means no resource; otherwise setAttributes applies it as the background unless in edit
   * mode.
   */
  protected int backgroundResId = -1;
  private int min;
  private int max;
  protected int backgroundColor;
  /**
   * -1 means nothing pending; setProgress stores a value here while the width is 0 and clears it
   * after applying.
   */
  private int pendingProgress = -1;
  protected View progressView;

  /**
   * Only the constructors with attributes call setAttributes, which creates progressView.
   */
  public IdentificationStepProgressBar(Context context) {
    super(context);
    min = 0;
    max = 100;
  }

  public IdentificationStepProgressBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    min = 0;
    max = 100;
    setAttributes(attrs);
  }

  public IdentificationStepProgressBar(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    min = 0;
    max = 100;
    setAttributes(attrs);
  }

  @TargetApi(21)
  public IdentificationStepProgressBar(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    min = 0;
    max = 100;
    setAttributes(attrs);
  }

  private void initializeProgressView() {
    progressView = new View(getContext());
    // Starts at 1 x 1 px; setProgress and the runnable posted in setAttributes size it later.
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(1, 1);
    progressView.setLayoutParams(layoutParams);
    if (!isInEditMode()) {
      progressView.setBackgroundResource(R.drawable.itm_vsdk_background_progress);
    }
    addView(progressView);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Once laid out, getWidth() is non-zero, so the stored value is applied and cleared.
    if (pendingProgress != -1) {
      setProgress(pendingProgress);
    }
  }

  protected void setAttributes(final AttributeSet attrs) {
    initializeProgressView();
    setMinimumWidth(ViewUtils.dpToPx(MIN_WIDTH, getResources()));
    setMinimumHeight(ViewUtils.dpToPx(MIN_HEIGHT, getResources()));
    if (backgroundResId != -1 && !isInEditMode()) {
      setBackgroundResource(backgroundResId);
    }
    setBackgroundAttributes(attrs);
    // Missing attributes fall back to 0 and 100, the same as the constructors' defaults.
    min = attrs.getAttributeIntValue(MATERIALDESIGNXML, TAG_MIN, 0);
    max = attrs.getAttributeIntValue(MATERIALDESIGNXML, TAG_MAX, 100);
    // Set progress_view height as layout height once laid out
    post(
        new Runnable() {
          @Override
          public void run() {
            RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) progressView.getLayoutParams();

            params.height = getHeight();
            progressView.setLayoutParams(params);
          }
        });
  }

  protected void setBackgroundAttributes(final AttributeSet attrs) {
    // android:background is tried first as a resource and loaded as a color, then as a literal
    // color value; otherwise the backgroundColor field, 0 unless set, is used.
    int backgroundResource = attrs.getAttributeResourceValue(ANDROIDXML, "background", -1);
    if (backgroundResource != -1) {
      setBackgroundColor(ContextCompat.getColor(getContext(), backgroundResource));
    } else {
      int backgroundColorAttribute = attrs.getAttributeIntValue(ANDROIDXML, "background", -1);
      if (backgroundColorAttribute != -1 && !isInEditMode()) {
        setBackgroundColor(backgroundColorAttribute);
      } else {
        setBackgroundColor(backgroundColor);
      }
    }
  }

  public void setColors(int backgroundColor, int fillColor, int borderColor) {
    setBackgroundColor(backgroundColor);
    // Expects the drawable set in initializeProgressView, a layer list with a
    // progress_step_background shape layer; in edit mode no drawable is set.
    LayerDrawable progressDrawableLayers = (LayerDrawable) progressView.getBackground();
    GradientDrawable progressShape =
        (GradientDrawable) progressDrawableLayers.findDrawableByLayerId(R.id.progress_step_background);
    progressShape.setColor(fillColor);
    // Border of 0.5 dp, converted to pixels.
    progressShape.setStroke(ViewUtils.dpToPx(0.5f, getResources()), borderColor);
  }

  public void setProgress(int progress) {
    // Case the method is called before the view gets it's width/height
    if (getWidth() == 0) {
      // Keep the progress and draw when the onDraw() method is called
      pendingProgress = progress;
    } else {
      // Clamped to [min, max], then width = getWidth() * (progress - min) / (max - min). For
      // example, width 300, min 0, max 4 and progress 3 give 225 px.
      if (progress > max) {
        progress = max;
      }
      if (progress < min) {
        progress = min;
      }
      // Double division keeps the fraction and the cast then truncates; for example width 301 with
      // progress 1 of 3 gives 100.33 and so 100 px.
      double progressPercent = ((double) (progress - min) / (double) (max - min));
      int width = (int) (getWidth() * progressPercent);
      LayoutParams params = (LayoutParams) progressView.getLayoutParams();
      params.width = width;
      // Height is set again here so a call after layout does not depend on the posted runnable
      // having run.
      params.height = getHeight();
      progressView.setLayoutParams(params);
      pendingProgress = -1;
    }
  }
}
