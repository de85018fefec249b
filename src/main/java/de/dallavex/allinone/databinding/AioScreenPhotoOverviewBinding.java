/*
 * Binds the aio_screen_photo_overview layout under a RelativeLayout root. For both the front and
 * the back image it holds an ImageView and a ProgressBar, and it also holds a front label, a back
 * image container and a next button. Callers get a binding either by inflating through one of the
 * inflate methods or by calling bind on an existing view. Both routes check all seven children
 * before the object is built.
 */
package de.dallavex.allinone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dallavex.allinone.R;

public final class AioScreenPhotoOverviewBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which returns the same view that was passed to
   * bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar backImageProgressBar;

  @NonNull
  public final LinearLayout backImageView;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final TextView frontImageLabel;

  @NonNull
  public final ProgressBar frontImageProgressBar;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageFront;

  private AioScreenPhotoOverviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar backImageProgressBar, @NonNull LinearLayout backImageView,
      @NonNull Button buttonNext, @NonNull TextView frontImageLabel,
      @NonNull ProgressBar frontImageProgressBar, @NonNull ImageView imageBack,
      @NonNull ImageView imageFront) {
    this.rootView = rootView;
    this.backImageProgressBar = backImageProgressBar;
    this.backImageView = backImageView;
    this.buttonNext = buttonNext;
    this.frontImageLabel = frontImageLabel;
    this.frontImageProgressBar = frontImageProgressBar;
    this.imageBack = imageBack;
    this.imageFront = imageFront;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AioScreenPhotoOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the root in XML are not applied, and the caller
    // must attach the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AioScreenPhotoOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below rather than by the inflater, so bind always gets the
    // inflated layout root; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.aio_screen_photo_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AioScreenPhotoOverviewBinding bind(@NonNull View rootView) {
    // Updated before each lookup; when the block is left early it still names the view that was
    // not found.
    int id;
    // Seven lookups run in field order and the first null jumps past the constructor call; a
    // layout lacking only image_front passes six checks and fails on the seventh with that id.
    missingId: {
      id = R.id.back_image_progress_bar;
      ProgressBar backImageProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (backImageProgressBar == null) {
        break missingId;
      }

      id = R.id.back_image_view;
      LinearLayout backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.button_next;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.front_image_label;
      TextView frontImageLabel = ViewBindings.findChildViewById(rootView, id);
      if (frontImageLabel == null) {
        break missingId;
      }

      id = R.id.front_image_progress_bar;
      ProgressBar frontImageProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (frontImageProgressBar == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.image_front;
      ImageView imageFront = ViewBindings.findChildViewById(rootView, id);
      if (imageFront == null) {
        break missingId;
      }

      return new AioScreenPhotoOverviewBinding((RelativeLayout) rootView, backImageProgressBar,
          backImageView, buttonNext, frontImageLabel, frontImageProgressBar, imageBack, imageFront);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
