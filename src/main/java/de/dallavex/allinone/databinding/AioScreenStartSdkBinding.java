/*
 * Binds the aio_screen_start_sdk layout, exposing its one AppCompatButton btnStartSdk under a
 * ConstraintLayout root; the inflate methods inflate and hand off to bind, which checks that the
 * button exists.
 */
package de.dallavex.allinone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dallavex.allinone.R;

public final class AioScreenStartSdkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnStartSdk;

  private AioScreenStartSdkBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnStartSdk) {
    this.rootView = rootView;
    this.btnStartSdk = btnStartSdk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AioScreenStartSdkBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AioScreenStartSdkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false and attached by hand, so the binding wraps the inflated
    // root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.aio_screen_start_sdk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AioScreenStartSdkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnStartSdk;
      AppCompatButton btnStartSdk = ViewBindings.findChildViewById(rootView, id);
      if (btnStartSdk == null) {
        break missingId;
      }

      return new AioScreenStartSdkBinding((ConstraintLayout) rootView, btnStartSdk);
    }
    // Reached only when btnStartSdk is missing; its resource name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
