/*
 * Wraps the default_screen_failure layout, holding its image, next layout, toolbar and five text
 * views. The inflate overloads inflate the layout and hand the root to bind. bind searches for the
 * eight children in a fixed order and creates the object only when every search succeeds, so each
 * public field is non-null. Otherwise it throws a NullPointerException with the resource name of
 * the first child not found.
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

public final class DefaultScreenFailureBinding {
  /**
   * The inflated root. bind casts it to ConstraintLayout, so a root of another type fails with a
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
   * Inflates with a null parent and no attaching. Placing getRoot() in a container is left to the
   * caller.
   */
  public static DefaultScreenFailureBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public View getRoot() {
    return getRootLayout();
  }

  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  public static DefaultScreenFailureBinding inflate(LayoutInflater inflater,
                                                    ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. addView does it when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.default_screen_failure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DefaultScreenFailureBinding bind(View rootView) {
    int id;
    // id is set before every lookup, so breaking out leaves it on the view that was not found.
    // Only the first gap in this order is reported. With tv_next and tv_thanks both missing, the
    // message names tv_next.
    missingId: {
      id = R.id.iv_success;
      // A child with this id of a different class fails the cast with a ClassCastException instead
      // of the missing-view path.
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

      // Reached only when all eight lookups succeeded.
      return new DefaultScreenFailureBinding((ConstraintLayout) rootView, ivSuccess, lNext, toolbar,
          tvContent, tvNext, tvThanks, tvThanksContent, tvTitle);
    }
    // getResourceName supplies the full resource name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Private, so bind is the only creator and each field holds a view that bind found.
   */
  private DefaultScreenFailureBinding(ConstraintLayout rootView,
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
