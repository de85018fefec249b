/*
 * Wraps the aio_dialog_loading layout, whose ConstraintLayout root has no child views bound, so
 * the holder carries only the root.
 */
package de.dallavex.allinone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.dallavex.allinone.R;

public final class AioDialogLoadingBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private AioDialogLoadingBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AioDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AioDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take that parent's layout params
    // before any addView.
    View root = inflater.inflate(R.layout.aio_dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AioDialogLoadingBinding bind(@NonNull View rootView) {
    // With no children to look up, the only check is that rootView is non-null; a root that is not
    // a ConstraintLayout fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AioDialogLoadingBinding((ConstraintLayout) rootView);
  }
}
