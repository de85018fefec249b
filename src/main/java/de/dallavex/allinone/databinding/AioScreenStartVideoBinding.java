/*
 * Binds the aio_screen_start_video layout: a DrawerLayout root with a NavigationView, next-button
 * views (a RelativeLayout, a TextView and a chevron ImageView), another RelativeLayout and two
 * text views. Both inflate methods end in bind, which looks up seven children by id and throws if
 * any is missing. drawerLayout is the root itself, so it and getRoot return the same object.
 */
package de.dallavex.allinone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;

import de.dallavex.allinone.R;

public final class AioScreenStartVideoBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final RelativeLayout btnNextStartVideo;

  @NonNull
  public final TextView btnNextTextStartVideo;

  /**
   * Not a child: bind fills it with the root view, so it duplicates rootView.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView imgChevronStartVideo;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final RelativeLayout rlStartVideo;

  @NonNull
  public final TextView tvStartVideo;

  @NonNull
  public final TextView tvTitleStartVideo;

  private AioScreenStartVideoBinding(@NonNull DrawerLayout rootView,
      @NonNull RelativeLayout btnNextStartVideo, @NonNull TextView btnNextTextStartVideo,
      @NonNull DrawerLayout drawerLayout, @NonNull ImageView imgChevronStartVideo,
      @NonNull NavigationView navView, @NonNull RelativeLayout rlStartVideo,
      @NonNull TextView tvStartVideo, @NonNull TextView tvTitleStartVideo) {
    this.rootView = rootView;
    this.btnNextStartVideo = btnNextStartVideo;
    this.btnNextTextStartVideo = btnNextTextStartVideo;
    this.drawerLayout = drawerLayout;
    this.imgChevronStartVideo = imgChevronStartVideo;
    this.navView = navView;
    this.rlStartVideo = rlStartVideo;
    this.tvStartVideo = tvStartVideo;
    this.tvTitleStartVideo = tvTitleStartVideo;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AioScreenStartVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; attaching the root is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AioScreenStartVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the view is added afterwards when attachToParent is
    // true, which then requires a non-null parent; bind always sees the inflated root.
    View root = inflater.inflate(R.layout.aio_screen_start_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AioScreenStartVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out here with id naming that view; lookups follow field order, so
    // a layout missing both nav_view and tvTitleStartVideo reports nav_view.
    missingId: {
      id = R.id.btnNextStartVideo;
      RelativeLayout btnNextStartVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStartVideo == null) {
        break missingId;
      }

      id = R.id.btnNextTextStartVideo;
      TextView btnNextTextStartVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnNextTextStartVideo == null) {
        break missingId;
      }

      // Taken by cast, not lookup, so it cannot trigger the missing-view path; id still holds
      // btnNextTextStartVideo here until the next lookup overwrites it.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.imgChevronStartVideo;
      ImageView imgChevronStartVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgChevronStartVideo == null) {
        break missingId;
      }

      // The same R.id.nav_view constant is used by the main screen binding; the search is confined
      // to this rootView, so each binding gets the view under its own root.
      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.rlStartVideo;
      RelativeLayout rlStartVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlStartVideo == null) {
        break missingId;
      }

      id = R.id.tvStartVideo;
      TextView tvStartVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvStartVideo == null) {
        break missingId;
      }

      id = R.id.tvTitleStartVideo;
      TextView tvTitleStartVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleStartVideo == null) {
        break missingId;
      }

      // The root is cast twice, once into drawerLayout and once here, and both casts yield the
      // same DrawerLayout instance.
      return new AioScreenStartVideoBinding((DrawerLayout) rootView, btnNextStartVideo,
          btnNextTextStartVideo, drawerLayout, imgChevronStartVideo, navView, rlStartVideo,
          tvStartVideo, tvTitleStartVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
