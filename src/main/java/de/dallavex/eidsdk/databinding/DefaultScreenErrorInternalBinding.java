/*
 * Wraps the default_screen_error_internal layout, exposing its image, next layout, toolbar and
 * five text views as final fields. The inflate overloads inflate the layout and pass the root to
 * bind. bind is the only place an instance is created, and it does so only once all eight children
 * are found in a fixed order, so no field is null. A missing child ends the call with a
 * NullPointerException carrying the first missing id's resource name.
 */
package de.dallavex.eidsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import de.dallavex.eidsdk.R;
import de.dallavex.eidsdk.ui.widgets.MToolbarView;

public final class DefaultScreenErrorInternalBinding {
  /**
   * The root view. It is cast to ConstraintLayout in bind, so any other root type fails with a
   * ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final AppCompatImageView ivSuccess;

  public final RelativeLayout lNext;

  public final MToolbarView toolbar;

  public final TextView tvContent;

  public final TextView tvNext;

  public final TextView tvThanks;

  public final TextView tvThanksContent;

  public final TextView tvTitle;

  /**
   * Uses a null parent and false. The detached root from getRoot() must be placed by the caller.
   */
  public static DefaultScreenErrorInternalBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public View getRoot() {
    return getRootLayout();
  }

  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  public static DefaultScreenErrorInternalBinding inflate(LayoutInflater inflater,
                                                          ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is done through addView instead. That
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.default_screen_error_internal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DefaultScreenErrorInternalBinding bind(View rootView) {
    int id;
    // id is updated ahead of every lookup, so after a break it names the view that was not found.
    // Since checks run top to bottom, only the earliest missing one appears. If iv_success and
    // toolbar are both missing, the message names iv_success.
    missingId: {
      id = R.id.iv_success;
      // A view under this id of another type fails the cast with a ClassCastException, not the
      // missing-view exception.
      AppCompatImageView ivSuccess = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.l_next;
      RelativeLayout lNext = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (lNext == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MToolbarView toolbar = (MToolbarView) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_thanks;
      TextView tvThanks = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvThanks == null) {
        break missingId;
      }

      id = R.id.tv_thanks_content;
      TextView tvThanksContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvThanksContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned a view.
      return new DefaultScreenErrorInternalBinding((ConstraintLayout) rootView, ivSuccess, lNext,
          toolbar, tvContent, tvNext, tvThanks, tvThanksContent, tvTitle);
    }
    // Looks up the readable resource name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Private, so bind is the sole creator and every field is a view it located.
   */
  private DefaultScreenErrorInternalBinding(ConstraintLayout rootView,
                                            AppCompatImageView ivSuccess, RelativeLayout lNext,
                                            MToolbarView toolbar, TextView tvContent,
                                            TextView tvNext, TextView tvThanks,
                                            TextView tvThanksContent, TextView tvTitle) {
    this.rootView = rootView;
    this.ivSuccess = ivSuccess;
    this.lNext = lNext;
    this.toolbar = toolbar;
    this.tvContent = tvContent;
    this.tvNext = tvNext;
    this.tvThanks = tvThanks;
    this.tvThanksContent = tvThanksContent;
    this.tvTitle = tvTitle;
  }
}
