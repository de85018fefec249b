/*
 * Holds typed references to one inflated layout's root and its two required children, so callers
 * reach them without repeated lookups. Both inflate overloads build the view tree and pass it to
 * bind, and bind can also wrap a view that already exists. bind resolves each child by id and then
 * calls the private constructor, so an instance only exists once every required view was found.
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

/** View binding for the fragment_blocked layout. */
public final class FragmentBlockedBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final AppCompatButton btnNext;

  @NonNull public final TextView tvTitle;

  @NonNull
  public static FragmentBlockedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static FragmentBlockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can use the parent's layout
    // params without attaching; attaching is done below only on request, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_blocked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  private FragmentBlockedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentBlockedBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when one returns null the exception below names
    // exactly that view; tv_title is looked up only after btn_next is found.
    int id = R.id.btn_next;
    AppCompatButton btnNext = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
    if (btnNext != null) {
      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle != null) {
        // The cast throws ClassCastException if the given root is not a ConstraintLayout.
        return new FragmentBlockedBinding((ConstraintLayout) rootView, btnNext, tvTitle);
      }
    }
    // getResourceName returns a name of the form package:type/entry, for example one ending in
    // id/tv_title when only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
