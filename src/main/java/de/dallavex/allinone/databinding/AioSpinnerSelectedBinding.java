/*
 * Binds the aio_spinner_selected layout and exposes six required views, one of which is the
 * RelativeLayout root itself. Both inflate overloads funnel into bind, which searches for the five
 * child views in a fixed order and stops at the first one that is missing. The root is reachable
 * both through getRoot and through rlSpinnerSelected. Because every field is final and checked
 * non-null, callers can use them without further checks.
 */
package de.dallavex.allinone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import de.dallavex.allinone.R;

public final class AioSpinnerSelectedBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View backgroundSpinnerSelected;

  @NonNull
  public final ImageView ivSpinnerSelected;

  @NonNull
  public final LinearLayout linearlayout;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root instead of
   * looking it up.
   */
  @NonNull
  public final RelativeLayout rlSpinnerSelected;

  @NonNull
  public final ImageView spinnerFlag;

  @NonNull
  public final TextView tvSpinnerSelected;

  private AioSpinnerSelectedBinding(@NonNull RelativeLayout rootView,
      @NonNull View backgroundSpinnerSelected, @NonNull ImageView ivSpinnerSelected,
      @NonNull LinearLayout linearlayout, @NonNull RelativeLayout rlSpinnerSelected,
      @NonNull ImageView spinnerFlag, @NonNull TextView tvSpinnerSelected) {
    this.rootView = rootView;
    this.backgroundSpinnerSelected = backgroundSpinnerSelected;
    this.ivSpinnerSelected = ivSpinnerSelected;
    this.linearlayout = linearlayout;
    this.rlSpinnerSelected = rlSpinnerSelected;
    this.spinnerFlag = spinnerFlag;
    this.tvSpinnerSelected = tvSpinnerSelected;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AioSpinnerSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AioSpinnerSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done afterwards so that bind receives
    // the inflated root and not the parent.
    View root = inflater.inflate(R.layout.aio_spinner_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AioSpinnerSelectedBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // id always holds the ID of the lookup in progress, so after a break it names the first view
    // that could not be found.
    missingId: {
      id = R.id.backgroundSpinnerSelected;
      // Kept as a plain View with no cast, so any view type carrying this ID is accepted.
      View backgroundSpinnerSelected = ViewBindings.findChildViewById(rootView, id);
      if (backgroundSpinnerSelected == null) {
        break missingId;
      }

      id = R.id.ivSpinnerSelected;
      ImageView ivSpinnerSelected = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSpinnerSelected == null) {
        break missingId;
      }

      id = R.id.linearlayout;
      LinearLayout linearlayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearlayout == null) {
        break missingId;
      }

      // Needs no null check since it is the root, but a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout rlSpinnerSelected = (RelativeLayout) rootView;

      id = R.id.spinnerFlag;
      ImageView spinnerFlag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (spinnerFlag == null) {
        break missingId;
      }

      id = R.id.tvSpinnerSelected;
      TextView tvSpinnerSelected = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSpinnerSelected == null) {
        break missingId;
      }

      return new AioSpinnerSelectedBinding((RelativeLayout) rootView, backgroundSpinnerSelected,
          ivSpinnerSelected, linearlayout, rlSpinnerSelected, spinnerFlag, tvSpinnerSelected);
    }
    // Resolves the failing ID to a name such as de.dallavex.allinone:id/spinnerFlag before
    // throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
