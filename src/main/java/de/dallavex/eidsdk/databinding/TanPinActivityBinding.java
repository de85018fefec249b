/*
 * Holds typed references to the seven child views of the tan_pin_activity layout under its
 * ConstraintLayout root: an EditText, two RelativeLayout containers, an MToolbarView and three
 * TextViews. Callers inflate the layout or bind an existing root once, then read and update those
 * views through the final fields. bind checks the children one at a time in a fixed order and
 * stops at the first absent one, so a layout lacking several of them reports only the earliest.
 */
package de.dallavex.eidsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import de.dallavex.eidsdk.R;
import de.dallavex.eidsdk.ui.widgets.MToolbarView;

public final class TanPinActivityBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText fiveDigitTan;

  @NonNull
  public final RelativeLayout lConfirm;

  @NonNull
  public final RelativeLayout newTan;

  @NonNull
  public final MToolbarView toolbar;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvErrorMsg;

  private TanPinActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText fiveDigitTan, @NonNull RelativeLayout lConfirm,
      @NonNull RelativeLayout newTan, @NonNull MToolbarView toolbar, @NonNull TextView tvConfirm,
      @NonNull TextView tvContent, @NonNull TextView tvErrorMsg) {
    this.rootView = rootView;
    this.fiveDigitTan = fiveDigitTan;
    this.lConfirm = lConfirm;
    this.newTan = newTan;
    this.toolbar = toolbar;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvErrorMsg = tvErrorMsg;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TanPinActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TanPinActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tan_pin_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in the order fiveDigitTan, l_confirm, new_tan, toolbar, tv_confirm,
   * tv_content, tv_error_msg. For example, if both new_tan and tv_content are missing, the
   * exception names only new_tan.
   */
  @NonNull
  public static TanPinActivityBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id of that view.
    int id;
    missingId: {
      id = R.id.fiveDigitTan;
      EditText fiveDigitTan = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (fiveDigitTan == null) {
        break missingId;
      }

      id = R.id.l_confirm;
      RelativeLayout lConfirm = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (lConfirm == null) {
        break missingId;
      }

      id = R.id.new_tan;
      RelativeLayout newTan = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (newTan == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The view with id toolbar must be an MToolbarView or a subclass. Any other view under that
      // id passes the null check but fails on this cast with ClassCastException.
      MToolbarView toolbar = (MToolbarView) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_error_msg;
      TextView tvErrorMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view. The root cast requires the layout's top
      // element to be a ConstraintLayout.
      return new TanPinActivityBinding((ConstraintLayout) rootView, fiveDigitTan, lConfirm, newTan,
          toolbar, tvConfirm, tvContent, tvErrorMsg);
    }
    // The exception carries the full resource name. For example, it ends in id/tv_error_msg when
    // that view alone is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
