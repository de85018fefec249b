/*
 * Binds the views of the aio_screen_fragment_photos_restored layout to typed fields: two thumbnail
 * images, an intro label, two buttons and a thumbnails container. Both inflate methods end in
 * bind, which can also be called on an already inflated view. bind builds the object only once all
 * six children are found.
 */
package de.dallavex.allinone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dallavex.allinone.R;

public final class AioScreenFragmentPhotosRestoredBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backThumbnail;

  @NonNull
  public final ImageView frontThumbnail;

  @NonNull
  public final TextView introLabel;

  @NonNull
  public final Button makeNewPhotos;

  @NonNull
  public final LinearLayout thumbnailsContainer;

  @NonNull
  public final Button useExistingPhotos;

  private AioScreenFragmentPhotosRestoredBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backThumbnail, @NonNull ImageView frontThumbnail,
      @NonNull TextView introLabel, @NonNull Button makeNewPhotos,
      @NonNull LinearLayout thumbnailsContainer, @NonNull Button useExistingPhotos) {
    this.rootView = rootView;
    this.backThumbnail = backThumbnail;
    this.frontThumbnail = frontThumbnail;
    this.introLabel = introLabel;
    this.makeNewPhotos = makeNewPhotos;
    this.thumbnailsContainer = thumbnailsContainer;
    this.useExistingPhotos = useExistingPhotos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AioScreenFragmentPhotosRestoredBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AioScreenFragmentPhotosRestoredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and the view is attached by hand below, so parent only
    // shapes layout params and bind receives the inflated root rather than parent; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.aio_screen_fragment_photos_restored, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AioScreenFragmentPhotosRestoredBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so the failure path after the block can name the
    // missing view.
    int id;
    // Lookups run in field order and the first null breaks out; if intro_label and
    // use_existing_photos were both absent, only intro_label would be reported.
    missingId: {
      id = R.id.back_thumbnail;
      ImageView backThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (backThumbnail == null) {
        break missingId;
      }

      id = R.id.front_thumbnail;
      ImageView frontThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (frontThumbnail == null) {
        break missingId;
      }

      id = R.id.intro_label;
      TextView introLabel = ViewBindings.findChildViewById(rootView, id);
      if (introLabel == null) {
        break missingId;
      }

      id = R.id.make_new_photos;
      Button makeNewPhotos = ViewBindings.findChildViewById(rootView, id);
      if (makeNewPhotos == null) {
        break missingId;
      }

      id = R.id.thumbnails_container;
      LinearLayout thumbnailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailsContainer == null) {
        break missingId;
      }

      id = R.id.use_existing_photos;
      Button useExistingPhotos = ViewBindings.findChildViewById(rootView, id);
      if (useExistingPhotos == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new AioScreenFragmentPhotosRestoredBinding((LinearLayout) rootView, backThumbnail,
          frontThumbnail, introLabel, makeNewPhotos, thumbnailsContainer, useExistingPhotos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
