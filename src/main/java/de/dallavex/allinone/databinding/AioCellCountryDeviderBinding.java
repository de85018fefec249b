/*
 * Wraps the country divider cell layout. Its binding holds only the LinearLayout root, because no
 * child views are looked up.
 */
package de.dallavex.allinone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.dallavex.allinone.R;

public final class AioCellCountryDeviderBinding {
  @NonNull
  private final LinearLayout rootView;

  private AioCellCountryDeviderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AioCellCountryDeviderBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes the same path as the three-argument form with no parent, so the returned root is
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AioCellCountryDeviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aio_cell_country_devider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AioCellCountryDeviderBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast and yield a binding whose getRoot
    // returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AioCellCountryDeviderBinding((LinearLayout) rootView);
  }
}
