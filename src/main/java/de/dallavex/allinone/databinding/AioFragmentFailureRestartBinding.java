/*
 * Binds the aio_fragment_failure_restart layout, whose ConstraintLayout root holds a Button and a
 * TextView. inflate creates the tree, and bind resolves btRestart then tvMsg by id, throwing with
 * the resource name of the first one absent.
 */
package de.dallavex.allinone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import de.dallavex.allinone.R;

public final class AioFragmentFailureRestartBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btRestart;

  @NonNull
  public final TextView tvMsg;

  private AioFragmentFailureRestartBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btRestart, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.btRestart = btRestart;
    this.tvMsg = tvMsg;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AioFragmentFailureRestartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params only; the root is attached through addView when attachToParent
   * is true, which needs a non-null parent.
   */
  @NonNull
  public static AioFragmentFailureRestartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aio_fragment_failure_restart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AioFragmentFailureRestartBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup lets the single throw after the block report whichever lookup
    // failed; when btRestart is absent, tvMsg is never searched.
    missingId: {
      id = R.id.btRestart;
      Button btRestart = ViewBindings.findChildViewById(rootView, id);
      if (btRestart == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException instead of
      // the missing-view error.
      return new AioFragmentFailureRestartBinding((ConstraintLayout) rootView, btRestart, tvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
