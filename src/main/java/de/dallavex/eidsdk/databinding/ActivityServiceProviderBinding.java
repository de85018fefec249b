/*
 * Gives typed access to the activity_service_provider layout: a ConstraintLayout root holding one
 * AppCompatButton, the toolbar and three TextViews. inflate creates the tree and passes it to
 * bind, which checks each child by id before calling the private constructor. Because of this,
 * every public field of a returned binding is non-null. A layout without one of these ids fails
 * fast in bind rather than later, when a field is used.
 */
package de.dallavex.eidsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dallavex.eidsdk.R;
import de.dallavex.eidsdk.ui.widgets.MToolbarView;

public final class ActivityServiceProviderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btNextWithoutEid is typed here as AppCompatButton, but the same id is bound as a
   * RelativeLayout in DefaultScreenActiveNfcBinding. Each binding resolves the id only against its
   * own layout.
   */
  @NonNull
  public final AppCompatButton btNextWithoutEid;

  @NonNull
  public final MToolbarView toolbar;

  @NonNull
  public final TextView tvValidity;

  @NonNull
  public final TextView tvVendor;

  @NonNull
  public final TextView tvVendorTitle;

  private ActivityServiceProviderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btNextWithoutEid, @NonNull MToolbarView toolbar,
      @NonNull TextView tvValidity, @NonNull TextView tvVendor, @NonNull TextView tvVendorTitle) {
    this.rootView = rootView;
    this.btNextWithoutEid = btNextWithoutEid;
    this.toolbar = toolbar;
    this.tvValidity = tvValidity;
    this.tvVendor = tvVendor;
    this.tvVendorTitle = tvVendorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceProviderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached tree; the caller is responsible for attaching getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout root itself. Attaching happens
    // separately below, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_service_provider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceProviderBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out with its id.
    int id;
    // Each lookup stores its id before the search, so a break leaves id pointing at the first
    // absent view. With five checks in this order, a layout missing tvVendor and tvVendorTitle
    // reports tvVendor.
    missingId: {
      id = R.id.btNextWithoutEid;
      AppCompatButton btNextWithoutEid = ViewBindings.findChildViewById(rootView, id);
      if (btNextWithoutEid == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvValidity;
      TextView tvValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvValidity == null) {
        break missingId;
      }

      id = R.id.tvVendor;
      TextView tvVendor = ViewBindings.findChildViewById(rootView, id);
      if (tvVendor == null) {
        break missingId;
      }

      id = R.id.tvVendorTitle;
      TextView tvVendorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVendorTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityServiceProviderBinding((ConstraintLayout) rootView, btNextWithoutEid,
          toolbar, tvValidity, tvVendor, tvVendorTitle);
    }
    // getResourceName yields the qualified name of the missing id, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
