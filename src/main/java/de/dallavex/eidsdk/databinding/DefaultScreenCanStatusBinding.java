/*
 * Inflates the default_screen_can_status layout, or takes a view already inflated from it, and
 * keeps direct references to its next button, toolbar and title text. Both inflate overloads end
 * in bind, which is the only code that builds an instance, so every public field is non-null once
 * an object exists. If a required child is missing, construction stops with an exception that
 * names its resource id.
 */
package de.dallavex.eidsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import de.dallavex.eidsdk.R;
import de.dallavex.eidsdk.ui.widgets.MToolbarView;

public final class DefaultScreenCanStatusBinding {
  /**
   * The layout root. bind casts the passed view to ConstraintLayout, so a root of any other type
   * fails with a ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final AppCompatButton btnNext;

  public final MToolbarView toolbar;

  public final TextView tvTitle;

  /**
   * Same as the three-argument form with a null parent and no attaching, so the caller must add
   * getRoot() to a container itself.
   */
  public static DefaultScreenCanStatusBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public View getRoot() {
    return getRootLayout();
  }

  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  public static DefaultScreenCanStatusBinding inflate(LayoutInflater inflater,
                                                      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view afterwards, so the result is the
    // layout root and not the parent. When attachToParent is true, parent must be non-null for
    // addView to work.
    View root = inflater.inflate(R.layout.default_screen_can_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DefaultScreenCanStatusBinding bind(View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id at the missing view. Only
    // the first missing view in this order is reported: with both toolbar and tv_title absent, the
    // message names toolbar.
    missingId: {
      id = R.id.btn_next;
      AppCompatButton btnNext = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MToolbarView toolbar = (MToolbarView) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DefaultScreenCanStatusBinding((ConstraintLayout) rootView, btnNext, toolbar,
          tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private DefaultScreenCanStatusBinding(ConstraintLayout rootView,
                                        AppCompatButton btnNext, MToolbarView toolbar,
                                        TextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }
}
