package de.dallavex.allinone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import de.dallavex.allinone.R;
import de.dallavex.allinone.ui.ocr.OcrDefaultFrame;

/**
 * The type Aio screen default scan binding.
 */
public final class AioScreenDefaultScanBinding {
    /**
     * Holds the scan screen views under a LinearLayout root: the frame, the viewfinder and four
     * mask views, all required.
     */
    private final LinearLayout rootView;
  /**
   * The Custom frame.
   */
  public final OcrDefaultFrame customFrame;
  /**
   * The Default photopay viewfinder.
   */
  public final RelativeLayout defaultPhotopayViewfinder;
  /**
   * The Mask bottom.
   */
  public final View maskBottom;
  /**
   * The Mask left.
   */
  public final View maskLeft;
  /**
   * The Mask right.
   */
  public final View maskRight;
  /**
   * The Mask top.
   */
  public final View maskTop;

  /**
   * The four masks share the type View, so swapping arguments here or in bind() still compiles but
   * binds the wrong edges.
   */
  private AioScreenDefaultScanBinding(LinearLayout rootView, OcrDefaultFrame customFrame,
      RelativeLayout defaultPhotopayViewfinder, View maskBottom, View maskLeft, View maskRight,
      View maskTop) {
    this.rootView = rootView;
    this.customFrame = customFrame;
    this.defaultPhotopayViewfinder = defaultPhotopayViewfinder;
    this.maskBottom = maskBottom;
    this.maskLeft = maskLeft;
    this.maskRight = maskRight;
    this.maskTop = maskTop;
  }

    public View getRoot() {
        return getRoot_2();
    }

    public LinearLayout getRoot_2() {
        return rootView;
    }

    /**
     * Inflate aio screen default scan binding.
     *
     * @param inflater the inflater
     * @return the aio screen default scan binding
     */
  public static AioScreenDefaultScanBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

    /**
     * Inflate aio screen default scan binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent true to attach the inflated layout hierarchy
     * @return the aio screen default scan binding
     */
  public static AioScreenDefaultScanBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach; a separate addView does. That call needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.aio_screen_default_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

    /**
     * Bind aio screen default scan binding.
     *
     * @param rootView the root view
     * @return the aio screen default scan binding
     */
  public static AioScreenDefaultScanBinding bind(View rootView) {
    int id;
    missingId: {
      // Views are checked in order, and id is set before each lookup so the thrown message names
      // the first one that came back null.
      id = R.id.custom_frame;
      OcrDefaultFrame customFrame = ViewBindings.findChildViewById(rootView, id);
      if (customFrame == null) {
        break missingId;
      }

      id = R.id.default_photopay_viewfinder;
      RelativeLayout defaultPhotopayViewfinder = ViewBindings.findChildViewById(rootView, id);
      if (defaultPhotopayViewfinder == null) {
        break missingId;
      }

      // The masks are typed as plain View, so any view class carrying these ids is accepted.
      id = R.id.mask_bottom;
      View maskBottom = ViewBindings.findChildViewById(rootView, id);
      if (maskBottom == null) {
        break missingId;
      }

      id = R.id.mask_left;
      View maskLeft = ViewBindings.findChildViewById(rootView, id);
      if (maskLeft == null) {
        break missingId;
      }

      id = R.id.mask_right;
      View maskRight = ViewBindings.findChildViewById(rootView, id);
      if (maskRight == null) {
        break missingId;
      }

      id = R.id.mask_top;
      View maskTop = ViewBindings.findChildViewById(rootView, id);
      if (maskTop == null) {
        break missingId;
      }

      return new AioScreenDefaultScanBinding((LinearLayout) rootView, customFrame,
          defaultPhotopayViewfinder, maskBottom, maskLeft, maskRight, maskTop);
    }
    // Only reached through a break, with id naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
