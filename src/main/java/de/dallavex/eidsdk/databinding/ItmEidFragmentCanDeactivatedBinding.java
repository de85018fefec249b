/*
 * Holds the root and two required children of one inflated layout; inflate builds the tree and
 * bind resolves the children by id, throwing if either is missing.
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
import androidx.viewbinding.ViewBindings;

import de.dallavex.eidsdk.R;

public final class ItmEidFragmentCanDeactivatedBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final AppCompatButton btnNext;

  @NonNull public final TextView tvTitle;

  @NonNull
  public static ItmEidFragmentCanDeactivatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static ItmEidFragmentCanDeactivatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation receives the parent only for layout params; attachment follows on request, and
    // then parent must not be null.
    View root = inflater.inflate(R.layout.itm_eid_fragment_can_deactivated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  private ItmEidFragmentCanDeactivatedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItmEidFragmentCanDeactivatedBinding bind(@NonNull View rootView) {
    // btn_next is searched first, so when both children are absent the error names btn_next, and
    // tv_title is reported only after btn_next was found.
    int id = R.id.btn_next;
    AppCompatButton btnNext = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
    if (btnNext != null) {
      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle != null) {
        // The cast requires the root to be a ConstraintLayout, else ClassCastException.
        return new ItmEidFragmentCanDeactivatedBinding((ConstraintLayout) rootView, btnNext,
            tvTitle);
      }
    }
    // Reached only on a null lookup, with id still set to that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
