/*
 * Binds the aio_view_app_bar_drawer layout, whose root is a CoordinatorLayout, to its toolbar, app
 * bar, right-hand menu button and menu text. Callers either inflate through the two inflate
 * overloads or wrap an existing tree with bind. Both routes go through bind, which checks every
 * child before the constructor runs. A missing child therefore fails at binding time rather than
 * later at first use.
 */
package de.dallavex.allinone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import de.dallavex.allinone.R;

public final class AioViewAppBarDrawerBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar allInOneToolbar;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageButton menuRight;

  @NonNull
  public final TextView menuText;

  private AioViewAppBarDrawerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Toolbar allInOneToolbar, @NonNull AppBarLayout appBar,
      @NonNull ImageButton menuRight, @NonNull TextView menuText) {
    this.rootView = rootView;
    this.allInOneToolbar = allInOneToolbar;
    this.appBar = appBar;
    this.menuRight = menuRight;
    this.menuText = menuText;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AioViewAppBarDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AioViewAppBarDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the call returns the new root, then adds it to the parent
    // only if asked.
    View root = inflater.inflate(R.layout.aio_view_app_bar_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AioViewAppBarDrawerBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Field names follow the IDs in camel case, so all_in_one_toolbar becomes allInOneToolbar. The
    // toolbar is searched first, so it is reported if several views are absent.
    missingId: {
      id = R.id.all_in_one_toolbar;
      Toolbar allInOneToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (allInOneToolbar == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.menuRight;
      ImageButton menuRight = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (menuRight == null) {
        break missingId;
      }

      id = R.id.menuText;
      TextView menuText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (menuText == null) {
        break missingId;
      }

      // Constructed only after all four lookups succeed. A root of another type than
      // CoordinatorLayout fails this cast.
      return new AioViewAppBarDrawerBinding((CoordinatorLayout) rootView, allInOneToolbar, appBar,
          menuRight, menuText);
    }
    // Names the missing view by its resource name so the exception points straight at the layout
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
