/*
 * Holds the views of the aio_fragment_failure_network layout: two RelativeLayouts, three TextViews
 * and two AppCompatImageViews under a RelativeLayout root that is exposed a second time as
 * rlFailure. An inflate overload creates the tree and calls bind. bind finds the seven children by
 * id in declaration order and either returns a holder with every field set or throws naming the
 * first id it could not find.
 */
package de.dallavex.allinone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import de.dallavex.allinone.R;

public final class AioFragmentFailureNetworkBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnFailureEnd;

  @NonNull
  public final TextView btnFailureEndText;

  @NonNull
  public final RelativeLayout btnFailureRetry;

  @NonNull
  public final TextView btnFailureRetryText;

  @NonNull
  public final AppCompatImageView imgChevronFailureEnd;

  @NonNull
  public final AppCompatImageView imgChevronFailureRetry;

  /**
   * Holds the root view itself rather than a child, so this field and getRoot return the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlFailure;

  @NonNull
  public final TextView tvFailure;

  private AioFragmentFailureNetworkBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnFailureEnd, @NonNull TextView btnFailureEndText,
      @NonNull RelativeLayout btnFailureRetry, @NonNull TextView btnFailureRetryText,
      @NonNull AppCompatImageView imgChevronFailureEnd,
      @NonNull AppCompatImageView imgChevronFailureRetry, @NonNull RelativeLayout rlFailure,
      @NonNull TextView tvFailure) {
    this.rootView = rootView;
    this.btnFailureEnd = btnFailureEnd;
    this.btnFailureEndText = btnFailureEndText;
    this.btnFailureRetry = btnFailureRetry;
    this.btnFailureRetryText = btnFailureRetryText;
    this.imgChevronFailureEnd = imgChevronFailureEnd;
    this.imgChevronFailureRetry = imgChevronFailureRetry;
    this.rlFailure = rlFailure;
    this.tvFailure = tvFailure;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and no attachment, so the root gets no layout params from
   * a parent at this point.
   */
  @NonNull
  public static AioFragmentFailureNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AioFragmentFailureNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false separates creating the params from attaching the root; when
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.aio_fragment_failure_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AioFragmentFailureNetworkBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup leaves the block with break, so the single throw after it covers all
    // seven lookups.
    missingId: {
      id = R.id.btnFailureEnd;
      RelativeLayout btnFailureEnd = ViewBindings.findChildViewById(rootView, id);
      if (btnFailureEnd == null) {
        break missingId;
      }

      id = R.id.btnFailureEndText;
      TextView btnFailureEndText = ViewBindings.findChildViewById(rootView, id);
      if (btnFailureEndText == null) {
        break missingId;
      }

      id = R.id.btnFailureRetry;
      RelativeLayout btnFailureRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnFailureRetry == null) {
        break missingId;
      }

      id = R.id.btnFailureRetryText;
      TextView btnFailureRetryText = ViewBindings.findChildViewById(rootView, id);
      if (btnFailureRetryText == null) {
        break missingId;
      }

      id = R.id.imgChevronFailureEnd;
      AppCompatImageView imgChevronFailureEnd = ViewBindings.findChildViewById(rootView, id);
      if (imgChevronFailureEnd == null) {
        break missingId;
      }

      id = R.id.imgChevronFailureRetry;
      AppCompatImageView imgChevronFailureRetry = ViewBindings.findChildViewById(rootView, id);
      if (imgChevronFailureRetry == null) {
        break missingId;
      }

      // No lookup is made for rlFailure: the cast root serves, and id keeps
      // imgChevronFailureRetry's value until tvFailure is looked up.
      RelativeLayout rlFailure = (RelativeLayout) rootView;

      id = R.id.tvFailure;
      TextView tvFailure = ViewBindings.findChildViewById(rootView, id);
      if (tvFailure == null) {
        break missingId;
      }

      // The first argument and rlFailure are the same root object, passed once as rootView and
      // once as the public field.
      return new AioFragmentFailureNetworkBinding((RelativeLayout) rootView, btnFailureEnd,
          btnFailureEndText, btnFailureRetry, btnFailureRetryText, imgChevronFailureEnd,
          imgChevronFailureRetry, rlFailure, tvFailure);
    }
    // For example, if the layout lacked btnFailureRetryText but had every other view, the three
    // lookups before it pass and the message names btnFailureRetryText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
