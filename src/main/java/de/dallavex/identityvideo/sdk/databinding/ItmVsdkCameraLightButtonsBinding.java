/*
 * Binds two image views from a layout whose children are inflated straight into a caller-given
 * parent, which then serves as the binding's root. bind finds each one by id and throws a
 * NullPointerException naming the first id it cannot find.
 */
package de.dallavex.identityvideo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;

import de.dallavex.identityvideo.sdk.R;

public final class ItmVsdkCameraLightButtonsBinding {
  private final View rootView;

  public final ImageView buttonSwapCamera;

  public final ImageView buttonSwapLight;

  private ItmVsdkCameraLightButtonsBinding(View rootView, ImageView buttonSwapCamera,
      ImageView buttonSwapLight) {
    this.rootView = rootView;
    this.buttonSwapCamera = buttonSwapCamera;
    this.buttonSwapLight = buttonSwapLight;
  }

  public View getRoot() {
    return rootView;
  }

  public static ItmVsdkCameraLightButtonsBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A parent is mandatory, because the views are added into it and bind then searches it and
    // keeps it as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.itm_vsdk_camera_light_buttons, parent);
    return bind(parent);
  }

  public static ItmVsdkCameraLightButtonsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.button_swap_camera;
      ImageView buttonSwapCamera = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonSwapCamera == null) {
        break missingId;
      }

      id = R.id.button_swap_light;
      ImageView buttonSwapLight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonSwapLight == null) {
        break missingId;
      }

      // rootView is stored as a plain View with no cast, so any view type can serve as the root
      // here.
      return new ItmVsdkCameraLightButtonsBinding(rootView, buttonSwapCamera, buttonSwapLight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
