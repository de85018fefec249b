/*
 * Binds the default_screen_error_client layout and exposes its two clickable RelativeLayouts
 * (btNextWithoutEid and btRetry), its toolbar and three text views. The inflate overloads inflate
 * the layout and then pass it to bind. bind looks up the six children in a fixed order and builds
 * the object only if all of them are found, so no public field is ever null. If a child is absent,
 * the first missing one is named in a NullPointerException.
 */
package de.dallavex.eidsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import de.dallavex.eidsdk.R;
import de.dallavex.eidsdk.ui.widgets.MToolbarView;

public final class DefaultScreenErrorClientBinding {
  /**
   * The inflated root. It is cast to ConstraintLayout in bind, so another root type fails there
   * with a ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final RelativeLayout btNextWithoutEid;

  public final RelativeLayout btRetry;

  public final MToolbarView toolbar;

  public final TextView tvCheckInternet;

  public final TextView tvConfirm;

  public final TextView tvUnexpectedProblem;

  /**
   * Passes a null parent and false, so the returned view is detached and the caller has to place
   * getRoot() itself.
   */
  public static DefaultScreenErrorClientBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public View getRoot() {
    return getRootLayout();
  }

  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  public static DefaultScreenErrorClientBinding inflate(LayoutInflater inflater,
                                                        ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. Attaching happens here through addView, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.default_screen_error_client, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DefaultScreenErrorClientBinding bind(View rootView) {
    int id;
    // id is overwritten before each lookup, so on a break it holds the id of the view that was not
    // found. Views are checked in the order listed, and the first gap wins. If tv_confirm and
    // tv_unexpected_problem are both missing, only tv_confirm is named.
    missingId: {
      id = R.id.btNextWithoutEid;
      // A view with this id that is not a RelativeLayout fails the cast with a ClassCastException
      // instead of taking the missing-view path.
      RelativeLayout btNextWithoutEid = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (btNextWithoutEid == null) {
        break missingId;
      }

      id = R.id.btRetry;
      RelativeLayout btRetry = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (btRetry == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MToolbarView toolbar = (MToolbarView) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_check_internet;
      TextView tvCheckInternet = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInternet == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_unexpected_problem;
      TextView tvUnexpectedProblem = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnexpectedProblem == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view.
      return new DefaultScreenErrorClientBinding((ConstraintLayout) rootView, btNextWithoutEid,
          btRetry, toolbar, tvCheckInternet, tvConfirm, tvUnexpectedProblem);
    }
    // Converts the int id into its resource name for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Private, so bind is the only way to get an instance and each field holds a view that bind
   * found.
   */
  private DefaultScreenErrorClientBinding(ConstraintLayout rootView,
                                          RelativeLayout btNextWithoutEid,
                                          RelativeLayout btRetry, MToolbarView toolbar,
                                          TextView tvCheckInternet, TextView tvConfirm,
                                          TextView tvUnexpectedProblem) {
    this.rootView = rootView;
    this.btNextWithoutEid = btNextWithoutEid;
    this.btRetry = btRetry;
    this.toolbar = toolbar;
    this.tvCheckInternet = tvCheckInternet;
    this.tvConfirm = tvConfirm;
    this.tvUnexpectedProblem = tvUnexpectedProblem;
  }
}
