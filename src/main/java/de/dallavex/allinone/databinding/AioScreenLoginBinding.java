/*
 * Binds the views of the aio_screen_login layout to typed fields: a reference input, its button
 * and label, a barcode info button and two linear layouts. Both inflate methods end in bind, which
 * looks up each child by id and builds the binding only when all of them are present. drawerLayout
 * is not looked up by id; it is the root view itself, so drawerLayout and getRoot return the same
 * object.
 */
package de.dallavex.allinone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dallavex.allinone.R;

public final class AioScreenLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnReference;

  @NonNull
  public final RelativeLayout drawerLayout;

  @NonNull
  public final AppCompatEditText etReference;

  @NonNull
  public final ImageButton infoBarcode;

  @NonNull
  public final LinearLayout layoutReference;

  @NonNull
  public final LinearLayout llReference;

  @NonNull
  public final TextView tvReference;

  private AioScreenLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnReference, @NonNull RelativeLayout drawerLayout,
      @NonNull AppCompatEditText etReference, @NonNull ImageButton infoBarcode,
      @NonNull LinearLayout layoutReference, @NonNull LinearLayout llReference,
      @NonNull TextView tvReference) {
    this.rootView = rootView;
    this.btnReference = btnReference;
    this.drawerLayout = drawerLayout;
    this.etReference = etReference;
    this.infoBarcode = infoBarcode;
    this.layoutReference = layoutReference;
    this.llReference = llReference;
    this.tvReference = tvReference;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AioScreenLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the root keeps no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AioScreenLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards, so attachToParent alone decides attachment and
    // the binding wraps the inflated root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.aio_screen_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AioScreenLoginBinding bind(@NonNull View rootView) {
    int id;
    // On the first missing child the code breaks out with id still naming it; if both etReference
    // and tvReference are absent, the message names etReference because it is checked first.
    missingId: {
      id = R.id.btnReference;
      AppCompatButton btnReference = ViewBindings.findChildViewById(rootView, id);
      if (btnReference == null) {
        break missingId;
      }

      // There is no lookup and no null check because the root cannot be missing, but the cast
      // throws ClassCastException if the top element is not a RelativeLayout; id is not updated
      // since no failure can occur at this step.
      RelativeLayout drawerLayout = (RelativeLayout) rootView;

      id = R.id.etReference;
      AppCompatEditText etReference = ViewBindings.findChildViewById(rootView, id);
      if (etReference == null) {
        break missingId;
      }

      id = R.id.infoBarcode;
      ImageButton infoBarcode = ViewBindings.findChildViewById(rootView, id);
      if (infoBarcode == null) {
        break missingId;
      }

      id = R.id.layoutReference;
      LinearLayout layoutReference = ViewBindings.findChildViewById(rootView, id);
      if (layoutReference == null) {
        break missingId;
      }

      id = R.id.llReference;
      LinearLayout llReference = ViewBindings.findChildViewById(rootView, id);
      if (llReference == null) {
        break missingId;
      }

      id = R.id.tvReference;
      TextView tvReference = ViewBindings.findChildViewById(rootView, id);
      if (tvReference == null) {
        break missingId;
      }

      return new AioScreenLoginBinding((RelativeLayout) rootView, btnReference, drawerLayout,
          etReference, infoBarcode, layoutReference, llReference, tvReference);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
