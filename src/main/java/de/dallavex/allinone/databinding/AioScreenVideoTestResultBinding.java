/*
 * Binds the view tree of the aio_screen_video_test_result layout and holds its required child
 * views in final fields. Both inflate overloads end in bind, which looks up each view once and
 * passes them to the private constructor. Callers then read the fields directly instead of
 * repeating lookups. If the layout lacks an expected view, bind fails straight away with an
 * exception that names that view's ID.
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
import androidx.viewbinding.ViewBindings;

import de.dallavex.allinone.R;

public final class AioScreenVideoTestResultBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnCancelNetworkTest;

  @NonNull
  public final TextView btnCancelNetworkTestText;

  @NonNull
  public final RelativeLayout btnNextVidTestResult;

  @NonNull
  public final TextView btnNextVidTestResultText;

  @NonNull
  public final RelativeLayout btnRetryNetworkTest;

  @NonNull
  public final TextView btnRetryNetworkTestText;

  /**
   * Same object as rootView: bind casts the root into this field rather than searching for it.
   */
  @NonNull
  public final RelativeLayout drawerLayout;

  @NonNull
  public final ImageView imgChevronVidTestResult1;

  @NonNull
  public final ImageView imgChevronVidTestResult2;

  @NonNull
  public final TextView tvStartVideo;

  @NonNull
  public final TextView tvTitleStartVideo;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each field holds a
   * non-null view.
   */
  private AioScreenVideoTestResultBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnCancelNetworkTest, @NonNull TextView btnCancelNetworkTestText,
      @NonNull RelativeLayout btnNextVidTestResult, @NonNull TextView btnNextVidTestResultText,
      @NonNull RelativeLayout btnRetryNetworkTest, @NonNull TextView btnRetryNetworkTestText,
      @NonNull RelativeLayout drawerLayout, @NonNull ImageView imgChevronVidTestResult1,
      @NonNull ImageView imgChevronVidTestResult2, @NonNull TextView tvStartVideo,
      @NonNull TextView tvTitleStartVideo) {
    this.rootView = rootView;
    this.btnCancelNetworkTest = btnCancelNetworkTest;
    this.btnCancelNetworkTestText = btnCancelNetworkTestText;
    this.btnNextVidTestResult = btnNextVidTestResult;
    this.btnNextVidTestResultText = btnNextVidTestResultText;
    this.btnRetryNetworkTest = btnRetryNetworkTest;
    this.btnRetryNetworkTestText = btnRetryNetworkTestText;
    this.drawerLayout = drawerLayout;
    this.imgChevronVidTestResult1 = imgChevronVidTestResult1;
    this.imgChevronVidTestResult2 = imgChevronVidTestResult2;
    this.tvStartVideo = tvStartVideo;
    this.tvTitleStartVideo = tvTitleStartVideo;
  }

  /**
   * Returns the top-level layout of the bound tree, which is the same object that drawerLayout
   * exposes.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AioScreenVideoTestResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AioScreenVideoTestResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // stays false here because LayoutInflater would otherwise return the parent instead of the
    // inflated root, and bind needs the root.
    View root = inflater.inflate(R.layout.aio_screen_video_test_result, parent, false);
    if (attachToParent) {
      // Attaches after inflation when asked, so parent must be non-null whenever attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AioScreenVideoTestResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the view that
    // was not found. The checks run in a fixed order, so if tvStartVideo and tvTitleStartVideo
    // were both absent, the exception would name tvStartVideo.
    missingId: {
      id = R.id.btnCancelNetworkTest;
      RelativeLayout btnCancelNetworkTest = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnCancelNetworkTest == null) {
        break missingId;
      }

      id = R.id.btnCancelNetworkTestText;
      TextView btnCancelNetworkTestText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancelNetworkTestText == null) {
        break missingId;
      }

      id = R.id.btnNextVidTestResult;
      RelativeLayout btnNextVidTestResult = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnNextVidTestResult == null) {
        break missingId;
      }

      id = R.id.btnNextVidTestResultText;
      TextView btnNextVidTestResultText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnNextVidTestResultText == null) {
        break missingId;
      }

      id = R.id.btnRetryNetworkTest;
      RelativeLayout btnRetryNetworkTest = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnRetryNetworkTest == null) {
        break missingId;
      }

      id = R.id.btnRetryNetworkTestText;
      TextView btnRetryNetworkTestText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnRetryNetworkTestText == null) {
        break missingId;
      }

      // The root itself fills drawerLayout, so no lookup or null check is needed. A root that is
      // not a RelativeLayout fails here with a ClassCastException.
      RelativeLayout drawerLayout = (RelativeLayout) rootView;

      id = R.id.imgChevronVidTestResult1;
      ImageView imgChevronVidTestResult1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgChevronVidTestResult1 == null) {
        break missingId;
      }

      id = R.id.imgChevronVidTestResult2;
      ImageView imgChevronVidTestResult2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgChevronVidTestResult2 == null) {
        break missingId;
      }

      id = R.id.tvStartVideo;
      TextView tvStartVideo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStartVideo == null) {
        break missingId;
      }

      id = R.id.tvTitleStartVideo;
      TextView tvTitleStartVideo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleStartVideo == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view. The root is cast again for the private
      // rootView field.
      return new AioScreenVideoTestResultBinding((RelativeLayout) rootView, btnCancelNetworkTest,
          btnCancelNetworkTestText, btnNextVidTestResult, btnNextVidTestResultText,
          btnRetryNetworkTest, btnRetryNetworkTestText, drawerLayout, imgChevronVidTestResult1,
          imgChevronVidTestResult2, tvStartVideo, tvTitleStartVideo);
    }
    // Turns the numeric ID into its full resource name, such as
    // de.dallavex.allinone:id/tvStartVideo, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
