/*
 * Binds the info dialog layout, exposing its text view and its button as typed fields under a
 * LinearLayout root. The inflate overloads produce the views and pass the root to bind. bind looks
 * up both children and throws a NullPointerException naming the first missing id.
 */
package de.dallavex.identityvideo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import de.dallavex.identityvideo.sdk.R;

public final class ItmVsdkDialogInfoBinding {
  private final LinearLayout rootView;

  public final TextView tvInfo;

  public final Button tvOk;

  private ItmVsdkDialogInfoBinding(LinearLayout rootView, TextView tvInfo, Button tvOk) {
    this.rootView = rootView;
    this.tvInfo = tvInfo;
    this.tvOk = tvOk;
  }

  public View getRoot() {
    return getRootView();
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static ItmVsdkDialogInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItmVsdkDialogInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.itm_vsdk_dialog_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItmVsdkDialogInfoBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tv_info;
      TextView tvInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      // The view for tv_ok must be a Button or a subclass; any other type fails this cast with a
      // ClassCastException.
      Button tvOk = (Button) ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a different root type makes this cast throw.
      return new ItmVsdkDialogInfoBinding((LinearLayout) rootView, tvInfo, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
