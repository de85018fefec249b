/*
 * Wraps the screen_use_case_selector layout: a ConstraintLayout root holding a FrameLayout with id
 * fragment and a ProgressBar. inflate creates the view tree and forwards it to bind. bind resolves
 * both children in order and either returns a holder whose fields point at them or throws naming
 * the first one it could not find.
 */
package de.dallavex.eidsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import de.dallavex.eidsdk.R;

public final class ScreenUseCaseSelectorBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final ProgressBar progressCircular;

  private ScreenUseCaseSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragment, @NonNull ProgressBar progressCircular) {
    this.rootView = rootView;
    this.fragment = fragment;
    this.progressCircular = progressCircular;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenUseCaseSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenUseCaseSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is attached only when attachToParent
    // is true, so a null parent combined with true fails on addView.
    View root = inflater.inflate(R.layout.screen_use_case_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenUseCaseSelectorBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id of that view.
    int id;
    missingId: {
      id = R.id.fragment;
      FrameLayout fragment = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      // id is reassigned before each lookup. If fragment was found but the progress bar is absent,
      // the thrown message therefore names progress_circular rather than fragment.
      id = R.id.progress_circular;
      ProgressBar progressCircular = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      return new ScreenUseCaseSelectorBinding((ConstraintLayout) rootView, fragment,
          progressCircular);
    }
    // getResourceName turns the numeric id into its full package:type/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
