/*
 * Wraps one layout's root and its two required children in a single object with final fields.
 * inflate creates the views and hands them to bind; bind finds each child by id in a fixed order
 * and fails on the first one that is missing, so a returned instance never holds a null view.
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

/** View binding for the fragment_deactivated layout. */
public final class FragmentDeactivatedBinding {
  @NonNull private final ConstraintLayout rootView;

  /**
   * Looked up first in bind, so if it and tv_title are both absent, the error reports btn_next.
   */
  @NonNull public final AppCompatButton btnNext;

  @NonNull public final TextView tvTitle;

  @NonNull
  public static FragmentDeactivatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static FragmentDeactivatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; adding to the parent happens after
    // inflation, and with attachToParent true a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_deactivated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  private FragmentDeactivatedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentDeactivatedBinding bind(@NonNull View rootView) {
    // The lookups are nested, so each later child is searched only while all earlier ones were
    // found.
    int id = R.id.btn_next;
    AppCompatButton btnNext = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
    if (btnNext != null) {
      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle != null) {
        // The root cast assumes the layout's top-level element is a ConstraintLayout and throws
        // ClassCastException otherwise.
        return new FragmentDeactivatedBinding((ConstraintLayout) rootView, btnNext, tvTitle);
      }
    }
    // Reached only when a lookup returned null; id then still holds that view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
