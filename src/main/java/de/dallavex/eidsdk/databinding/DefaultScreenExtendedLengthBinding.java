/*
 * Inflates the default_screen_extended_length layout, or binds one already inflated, and keeps
 * references to its next button, toolbar and title text. Each inflate overload ends in bind, which
 * alone constructs instances and only when all three children are found, so the public fields are
 * never null. A missing child produces a NullPointerException naming its resource id.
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

public final class DefaultScreenExtendedLengthBinding {
  /**
   * The layout root. bind casts it to ConstraintLayout, and any other root type throws a
   * ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final AppCompatButton btnNext;

  public final MToolbarView toolbar;

  public final TextView tvTitle;

  /**
   * Delegates with a null parent and no attaching, so the caller adds getRoot() to a container.
   */
  public static DefaultScreenExtendedLengthBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public View getRoot() {
    return getRootLayout();
  }

  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  public static DefaultScreenExtendedLengthBinding inflate(LayoutInflater inflater,
                                                           ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches via addView only on request. parent must be non-null in that
    // case.
    View root = inflater.inflate(R.layout.default_screen_extended_length, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DefaultScreenExtendedLengthBinding bind(View rootView) {
    int id;
    // Each step records its id first, so a break leaves id on the missing view. The order
    // btn_next, toolbar, tv_title decides which one is reported: if btn_next and tv_title are both
    // absent, btn_next is named.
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

      return new DefaultScreenExtendedLengthBinding((ConstraintLayout) rootView, btnNext, toolbar,
          tvTitle);
    }
    // Converts the missing numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private DefaultScreenExtendedLengthBinding(ConstraintLayout rootView,
                                             AppCompatButton btnNext, MToolbarView toolbar,
                                             TextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }
}
