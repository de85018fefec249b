/*
 * Inflates or binds the default_screen_error_host_unreachable layout and holds references to its
 * image, its next layout, its toolbar and five text views. Both inflate overloads inflate the
 * layout and then call bind. bind fetches the eight children in a fixed order and constructs the
 * object only after every lookup succeeds, so each public field is non-null. When one is absent,
 * it throws a NullPointerException that names the first missing resource id.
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

public final class DefaultScreenErrorHostUnreachableBinding {
  /**
   * The layout root. bind casts it to ConstraintLayout, so a differently typed root fails with a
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
   * Delegates with a null parent and no attaching. The caller adds getRoot() to a container.
   */
  public static DefaultScreenErrorHostUnreachableBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Returns the same object as getRootLayout, typed as a plain View.
   */
  public View getRoot() {
    return getRootLayout();
  }

  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  public static DefaultScreenErrorHostUnreachableBinding inflate(LayoutInflater inflater,
                                                                 ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view by hand if asked. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.default_screen_error_host_unreachable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DefaultScreenErrorHostUnreachableBinding bind(View rootView) {
    int id;
    // Before each lookup, id is set to the view about to be searched for, so breaking out leaves
    // it on the missing view. Lookups run in this order, and only the first gap is reported. With
    // l_next and tv_title both absent, the message names l_next.
    missingId: {
      id = R.id.iv_success;
      // A child with this id of another class fails the cast with a ClassCastException rather than
      // reaching the missing-id message.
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

      // Only reached when all eight views were found.
      return new DefaultScreenErrorHostUnreachableBinding((ConstraintLayout) rootView, ivSuccess,
          lNext, toolbar, tvContent, tvNext, tvThanks, tvThanksContent, tvTitle);
    }
    // getResourceName gives the full resource name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Private, so instances come only from bind, and each field holds a view that bind found.
   */
  private DefaultScreenErrorHostUnreachableBinding(ConstraintLayout rootView,
                                                   AppCompatImageView ivSuccess,
                                                   RelativeLayout lNext, MToolbarView toolbar,
                                                   TextView tvContent, TextView tvNext,
                                                   TextView tvThanks, TextView tvThanksContent,
                                                   TextView tvTitle) {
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
