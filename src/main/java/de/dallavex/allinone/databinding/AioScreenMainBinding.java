/*
 * Binds the aio_screen_main layout: a DrawerLayout root holding a custom toolbar, a content
 * FrameLayout and a NavigationView. Both inflate methods end in bind, which resolves each child by
 * id and throws if any is missing. dlDrawer is the root itself, so it and getRoot refer to the
 * same view.
 */
package de.dallavex.allinone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;

import de.dallavex.allinone.R;
import de.dallavex.allinone.ui.utils.MToolbarViewAllInOne;

public final class AioScreenMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final MToolbarViewAllInOne allInOneToolbar;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final DrawerLayout dlDrawer;

  @NonNull
  public final NavigationView navView;

  private AioScreenMainBinding(@NonNull DrawerLayout rootView,
      @NonNull MToolbarViewAllInOne allInOneToolbar, @NonNull FrameLayout content,
      @NonNull DrawerLayout dlDrawer, @NonNull NavigationView navView) {
    this.rootView = rootView;
    this.allInOneToolbar = allInOneToolbar;
    this.content = content;
    this.dlDrawer = dlDrawer;
    this.navView = navView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AioScreenMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AioScreenMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent only when attachToParent is true, in
    // which case parent must not be null.
    View root = inflater.inflate(R.layout.aio_screen_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AioScreenMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ViewBindings lookup is generic, so the target type comes from the assignment; a view
      // with this id but of another type throws ClassCastException instead of yielding null.
      id = R.id.all_in_one_toolbar;
      MToolbarViewAllInOne allInOneToolbar = ViewBindings.findChildViewById(rootView, id);
      if (allInOneToolbar == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Taken from the root by cast rather than looked up, so it needs no null check; a root that
      // is not a DrawerLayout throws ClassCastException.
      DrawerLayout dlDrawer = (DrawerLayout) rootView;

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      return new AioScreenMainBinding((DrawerLayout) rootView, allInOneToolbar, content, dlDrawer,
          navView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
