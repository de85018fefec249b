/*
 * Binds a camera window view and four mask views from a layout whose views are added straight into
 * a caller-supplied parent. inflate requires that parent, inflates into it with attachment on, and
 * then binds the parent itself, so getRoot returns the parent rather than a new view. bind looks
 * up the window and each mask by id in turn and throws a NullPointerException naming the first one
 * that is absent.
 */
package de.dallavex.identityvideo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import de.dallavex.identityvideo.sdk.R;
import de.dallavex.identityvideo.view.FixedAspectRatioFrameLayout;

public final class ItmVsdkCamWindowMaskBinding {
  /**
   * Typed only as View because the root is whatever parent the views were inflated into.
   */
  private final View rootView;

  public final FixedAspectRatioFrameLayout camWindow;

  public final View maskBottom;

  public final View maskLeft;

  public final View maskRight;

  public final View maskTop;

  private ItmVsdkCamWindowMaskBinding(View rootView, FixedAspectRatioFrameLayout camWindow,
      View maskBottom, View maskLeft, View maskRight, View maskTop) {
    this.rootView = rootView;
    this.camWindow = camWindow;
    this.maskBottom = maskBottom;
    this.maskLeft = maskLeft;
    this.maskRight = maskRight;
    this.maskTop = maskTop;
  }

  public View getRoot() {
    return rootView;
  }

  public static ItmVsdkCamWindowMaskBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // Checked up front because the views are attached into parent and parent then becomes the
    // binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.itm_vsdk_cam_window_mask, parent);
    return bind(parent);
  }

  public static ItmVsdkCamWindowMaskBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cam_window;
      // camWindow must be the project's FixedAspectRatioFrameLayout or this cast fails; the masks
      // are plain View and need no cast.
      FixedAspectRatioFrameLayout camWindow = (FixedAspectRatioFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (camWindow == null) {
        break missingId;
      }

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

      return new ItmVsdkCamWindowMaskBinding(rootView, camWindow, maskBottom, maskLeft, maskRight,
          maskTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
