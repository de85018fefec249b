/*
 * Binds the aio_spinner_error layout, whose root is a LinearLayout, to its two required children,
 * an image and a text view. Inflating and binding an existing tree both end in bind. bind throws
 * at once if either child is missing, so the fields are never null.
 */
package de.dallavex.allinone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import de.dallavex.allinone.R;

public final class AioSpinnerErrorBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSpinnerSelected;

  @NonNull
  public final TextView tvSpinnerSelected;

  private AioSpinnerErrorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSpinnerSelected, @NonNull TextView tvSpinnerSelected) {
    this.rootView = rootView;
    this.ivSpinnerSelected = ivSpinnerSelected;
    this.tvSpinnerSelected = tvSpinnerSelected;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AioSpinnerErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AioSpinnerErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only for layout params and attaches by hand, because inflating with attach
    // set to true would return the parent rather than the new root.
    View root = inflater.inflate(R.layout.aio_spinner_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AioSpinnerErrorBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // The image is checked before the text, so if both are absent the exception names
    // ivSpinnerSelected.
    missingId: {
      id = R.id.ivSpinnerSelected;
      ImageView ivSpinnerSelected = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSpinnerSelected == null) {
        break missingId;
      }

      id = R.id.tvSpinnerSelected;
      TextView tvSpinnerSelected = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSpinnerSelected == null) {
        break missingId;
      }

      // Casting the root fails with a ClassCastException if the bound tree does not start with a
      // LinearLayout.
      return new AioSpinnerErrorBinding((LinearLayout) rootView, ivSpinnerSelected,
          tvSpinnerSelected);
    }
    // Turns the ID left in id by the failed step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
