/*
 * Holds the views of the aio_drawer_state_screen layout: two AppCompatImageViews, a RecyclerView
 * and a TextView under a ConstraintLayout root. The one-argument inflate defers to the
 * three-argument overload with no parent, which inflates the tree and calls bind. bind looks up
 * each child by id and builds the holder only when all four are present.
 */
package de.dallavex.allinone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import de.dallavex.allinone.R;

public final class AioDrawerStateScreenBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivMenu;

  @NonNull
  public final RecyclerView menuRecycle;

  @NonNull
  public final AppCompatImageView topImage;

  @NonNull
  public final TextView version;

  private AioDrawerStateScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivMenu, @NonNull RecyclerView menuRecycle,
      @NonNull AppCompatImageView topImage, @NonNull TextView version) {
    this.rootView = rootView;
    this.ivMenu = ivMenu;
    this.menuRecycle = menuRecycle;
    this.topImage = topImage;
    this.version = version;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AioDrawerStateScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AioDrawerStateScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only consulted for layout params here; the explicit addView below is what attaches
    // the root.
    View root = inflater.inflate(R.layout.aio_drawer_state_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AioDrawerStateScreenBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order iv_menu, menu_recycle, top_image, version, and id is overwritten
    // before each, so a break leaves id at the failing one; for example, if only top_image is
    // absent, the message names top_image.
    missingId: {
      id = R.id.iv_menu;
      AppCompatImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.menu_recycle;
      RecyclerView menuRecycle = ViewBindings.findChildViewById(rootView, id);
      if (menuRecycle == null) {
        break missingId;
      }

      id = R.id.top_image;
      AppCompatImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose root is not a ConstraintLayout
      // fails here with ClassCastException.
      return new AioDrawerStateScreenBinding((ConstraintLayout) rootView, ivMenu, menuRecycle,
          topImage, version);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
