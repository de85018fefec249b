/*
 * Resolves the mobile-number layout into a root plus six required children: a confirm container, a
 * text input, a toolbar and three text views. inflate creates the tree and defers to bind, which
 * walks the ids in a fixed nested order and returns an instance only when all six were found;
 * otherwise it throws, naming the first missing id. Fields are final and public, so callers read
 * views straight from the binding after construction.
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

/** View binding for the fragment_mobile_number layout. */
public final class FragmentMobileNumberBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final RelativeLayout lConfirm;

  /**
   * The EditText the user types into; bind requires it, so code reading it can rely on it
   * existing.
   */
  @NonNull public final EditText mobileNum;

  @NonNull public final MToolbarView toolbar;

  @NonNull public final TextView tvConfirm;

  @NonNull public final TextView tvContent;

  @NonNull public final TextView tvTransportPinInfo;

  @NonNull
  public static FragmentMobileNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static FragmentMobileNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; it is attached after inflation when requested, so a
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_mobile_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  private FragmentMobileNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout lConfirm, @NonNull EditText mobileNum, @NonNull MToolbarView toolbar,
      @NonNull TextView tvConfirm, @NonNull TextView tvContent,
      @NonNull TextView tvTransportPinInfo) {
    this.rootView = rootView;
    this.lConfirm = lConfirm;
    this.mobileNum = mobileNum;
    this.toolbar = toolbar;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTransportPinInfo = tvTransportPinInfo;
  }

  @NonNull
  public static FragmentMobileNumberBinding bind(@NonNull View rootView) {
    // Lookup order is l_confirm, mobile_num, toolbar, tv_confirm, tv_content, tvTransportPinInfo;
    // if toolbar is missing, id holds R.id.toolbar at the exit and the three text views are never
    // searched.
    int id = R.id.l_confirm;
    RelativeLayout lConfirm = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
    if (lConfirm != null) {
      id = R.id.mobile_num;
      EditText mobileNum = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (mobileNum != null) {
        id = R.id.toolbar;
        // The cast throws ClassCastException if the view found under this id is not an
        // MToolbarView.
        MToolbarView toolbar = (MToolbarView) ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
          id = R.id.tv_confirm;
          TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
          if (tvConfirm != null) {
            id = R.id.tv_content;
            TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent != null) {
              id = R.id.tvTransportPinInfo;
              TextView tvTransportPinInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
              if (tvTransportPinInfo != null) {
                // Reached only with all six children non-null; the root cast requires a
                // ConstraintLayout.
                return new FragmentMobileNumberBinding((ConstraintLayout) rootView, lConfirm,
                    mobileNum, toolbar, tvConfirm, tvContent, tvTransportPinInfo);
              }
            }
          }
        }
      }
    }
    // The id still names the view whose lookup returned null, so the message pinpoints it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
