/*
 * Holds the views of the aio_fragment_failure layout: two AppCompatTextViews, an AppCompatButton
 * and an AppCompatImageView under a ConstraintLayout root, with the root also exposed as
 * rlFailure. Either inflate overload builds the tree and hands it to bind, which looks up the four
 * children in order and throws with the name of the first one missing.
 */
package de.dallavex.allinone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import de.dallavex.allinone.R;

public final class AioFragmentFailureBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bigText;

  @NonNull
  public final AppCompatButton finishButton;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView normalTitle;

  /**
   * Same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout rlFailure;

  private AioFragmentFailureBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bigText, @NonNull AppCompatButton finishButton,
      @NonNull AppCompatImageView image, @NonNull AppCompatTextView normalTitle,
      @NonNull ConstraintLayout rlFailure) {
    this.rootView = rootView;
    this.bigText = bigText;
    this.finishButton = finishButton;
    this.image = image;
    this.normalTitle = normalTitle;
    this.rlFailure = rlFailure;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AioFragmentFailureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AioFragmentFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets parent's layout params but is not attached by the inflater; attachment, if
    // asked for, happens through addView below.
    View root = inflater.inflate(R.layout.aio_fragment_failure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AioFragmentFailureBinding bind(@NonNull View rootView) {
    int id;
    // A null result from any lookup breaks out with id still set to that lookup's id, so later
    // lookups are skipped; if both image and normal_title are absent, only image is reported.
    missingId: {
      id = R.id.big_text;
      AppCompatTextView bigText = ViewBindings.findChildViewById(rootView, id);
      if (bigText == null) {
        break missingId;
      }

      id = R.id.finish_button;
      AppCompatButton finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.normal_title;
      AppCompatTextView normalTitle = ViewBindings.findChildViewById(rootView, id);
      if (normalTitle == null) {
        break missingId;
      }

      // rlFailure is the root itself, so it needs no id lookup and cannot be missing once the cast
      // succeeds.
      ConstraintLayout rlFailure = (ConstraintLayout) rootView;

      return new AioFragmentFailureBinding((ConstraintLayout) rootView, bigText, finishButton, image,
          normalTitle, rlFailure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
