/*
 * Binds the itm_mobile_number_activity layout, a ConstraintLayout holding a toolbar, a confirm
 * button, a text input and three text views. The inflate overloads build the tree and pass it to
 * bind, and bind can also wrap a tree that is already inflated. Each child is looked up once, in a
 * fixed order, and the first missing one stops binding with an exception. The resulting fields are
 * final, so they keep pointing at the same views for the life of the binding.
 */
package de.dallavex.allinone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import de.dallavex.allinone.R;

public final class ItmMobileNumberActivityBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar allInOneToolbar;

  @NonNull
  public final AppCompatButton btConfirm;

  /**
   * Input field for the number. It is bound from the ID mobile_num, with the underscore name
   * turned into camel case.
   */
  @NonNull
  public final EditText mobileNum;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTransportPinInfo;

  private ItmMobileNumberActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar allInOneToolbar, @NonNull AppCompatButton btConfirm,
      @NonNull EditText mobileNum, @NonNull TextView toolbarTitle, @NonNull TextView tvContent,
      @NonNull TextView tvTransportPinInfo) {
    this.rootView = rootView;
    this.allInOneToolbar = allInOneToolbar;
    this.btConfirm = btConfirm;
    this.mobileNum = mobileNum;
    this.toolbarTitle = toolbarTitle;
    this.tvContent = tvContent;
    this.tvTransportPinInfo = tvTransportPinInfo;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItmMobileNumberActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItmMobileNumberActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. Inflating with attach set to true would return the
    // parent, so attaching is done manually below.
    View root = inflater.inflate(R.layout.itm_mobile_number_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItmMobileNumberActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // id is updated before every search, so after a break it holds the ID of the first view that
    // was not found.
    missingId: {
      id = R.id.all_in_one_toolbar;
      Toolbar allInOneToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (allInOneToolbar == null) {
        break missingId;
      }

      id = R.id.btConfirm;
      AppCompatButton btConfirm = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.mobile_num;
      EditText mobileNum = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (mobileNum == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // IDs with underscores map to camel-case fields, so tv_content binds to tvContent.
      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTransportPinInfo;
      TextView tvTransportPinInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTransportPinInfo == null) {
        break missingId;
      }

      // All six children were found. The root cast throws ClassCastException if the tree's root is
      // not a ConstraintLayout.
      return new ItmMobileNumberActivityBinding((ConstraintLayout) rootView, allInOneToolbar,
          btConfirm, mobileNum, toolbarTitle, tvContent, tvTransportPinInfo);
    }
    // Resolves the failing ID to a name such as de.dallavex.allinone:id/mobile_num for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
