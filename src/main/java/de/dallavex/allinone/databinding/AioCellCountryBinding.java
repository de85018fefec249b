/*
 * Gives typed access to the country cell's text and flag image views. A layout comes in through
 * inflate, or an existing view through bind. Either way, bind finds both children first, so a
 * built instance never holds a missing view, and a layout lacking one throws instead.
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

public final class AioCellCountryBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView countryText;

  @NonNull
  public final AppCompatImageView flagImage;

  private AioCellCountryBinding(@NonNull LinearLayout rootView,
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
  public static AioCellCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the view detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AioCellCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching happens separately, so bind receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.aio_cell_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AioCellCountryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.country_text;
      AppCompatTextView countryText = ViewBindings.findChildViewById(rootView, id);
      if (countryText == null) {
        break missingId;
      }

      id = R.id.flag_image;
      AppCompatImageView flagImage = ViewBindings.findChildViewById(rootView, id);
      // Reaching this check means country_text was found. A null here leaves id as R.id.flag_image
      // for the message below.
      if (flagImage == null) {
        break missingId;
      }

      return new AioCellCountryBinding((LinearLayout) rootView, countryText, flagImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
