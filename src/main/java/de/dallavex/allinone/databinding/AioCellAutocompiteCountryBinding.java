/*
 * Binds the country autocomplete cell layout and exposes its country text and flag image as typed
 * fields. The inflate methods inflate the layout and pass it to bind. bind looks up both children
 * and builds the instance only when both are present; otherwise it throws.
 */
package de.dallavex.allinone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import de.dallavex.allinone.R;

public final class AioCellAutocompiteCountryBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView countryText;

  @NonNull
  public final AppCompatImageView flagImage;

  private AioCellAutocompiteCountryBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView countryText, @NonNull AppCompatImageView flagImage) {
    this.rootView = rootView;
    this.countryText = countryText;
    this.flagImage = flagImage;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AioCellAutocompiteCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AioCellAutocompiteCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is added to it below when
    // attachToParent is set, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.aio_cell_autocompite_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AioCellAutocompiteCountryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The text is checked before the image, so when both are missing the exception names
    // country_text.
    missingId: {
      id = R.id.country_text;
      AppCompatTextView countryText = ViewBindings.findChildViewById(rootView, id);
      if (countryText == null) {
        break missingId;
      }

      id = R.id.flag_image;
      AppCompatImageView flagImage = ViewBindings.findChildViewById(rootView, id);
      if (flagImage == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast.
      return new AioCellAutocompiteCountryBinding((LinearLayout) rootView, countryText, flagImage);
    }
    // The exception message carries the full resource name of the first missing view rather than
    // its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
