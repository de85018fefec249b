/*
 * Wraps the screen_points_holder layout, whose root is itself a FrameLayout exposed as lRoot, so
 * binding needs no child lookup.
 */
package de.dallavex.eidsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.dallavex.eidsdk.R;

public final class ScreenPointsHolderBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout lRoot;

  private ScreenPointsHolderBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout lRoot) {
    this.rootView = rootView;
    this.lRoot = lRoot;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenPointsHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenPointsHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.screen_points_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenPointsHolderBinding bind(@NonNull View rootView) {
    // The explicit check throws before the cast. Because the only bound view is the root, this
    // bind never searches children and never reports a missing id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // lRoot and rootView are the same object, so getRoot() and the lRoot field return one view.
    FrameLayout lRoot = (FrameLayout) rootView;

    return new ScreenPointsHolderBinding((FrameLayout) rootView, lRoot);
  }
}
