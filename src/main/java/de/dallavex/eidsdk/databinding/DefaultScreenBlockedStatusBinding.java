/*
 * Gives typed access to the default_screen_blocked_status layout: a ConstraintLayout root with a
 * button, the toolbar and a title TextView. inflate produces the tree and bind checks the three
 * children by id in a fixed order. It then builds the holder or throws with the name of the first
 * one missing.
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

public final class DefaultScreenBlockedStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatButton here; in DefaultScreenBlockedStatusInfoBinding the btn_next id is
   * also an AppCompatButton.
   */
  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final MToolbarView toolbar;

  @NonNull
  public final TextView tvTitle;

  private DefaultScreenBlockedStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull MToolbarView toolbar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultScreenBlockedStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a tree with no parent; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultScreenBlockedStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so root is the layout root; if attachToParent is true, parent
    // must not be null or addView throws.
    View root = inflater.inflate(R.layout.default_screen_blocked_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultScreenBlockedStatusBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out with its id.
    int id;
    // With three lookups in this order, a layout lacking both btn_next and tv_title reports
    // btn_next, since the first failure breaks out.
    missingId: {
      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new DefaultScreenBlockedStatusBinding((ConstraintLayout) rootView, btnNext, toolbar,
          tvTitle);
    }
    // The resource name, not the raw int, goes into the message so the absent view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
