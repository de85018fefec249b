/*
 * Binds the itm_tan_pin_activity layout, a ConstraintLayout holding a toolbar, two AppCompat
 * buttons, a text input and three text views. Both inflate overloads and direct calls to bind lead
 * to the same checks. bind looks each child up once, in a fixed order, and the private constructor
 * receives only views that were found. A missing child stops binding with an exception that names
 * its ID, so the public fields are never null.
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

public final class ItmTanPinActivityBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar allInOneToolbar;

  @NonNull
  public final AppCompatButton btConfirm;

  @NonNull
  public final AppCompatButton btNewTan;

  /**
   * The input field bound from the ID fiveDigitTan. The name comes from the layout and is used
   * here as it stands.
   */
  @NonNull
  public final EditText fiveDigitTan;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvErrorMsg;

  private ItmTanPinActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar allInOneToolbar, @NonNull AppCompatButton btConfirm,
      @NonNull AppCompatButton btNewTan, @NonNull EditText fiveDigitTan,
      @NonNull TextView toolbarTitle, @NonNull TextView tvContent, @NonNull TextView tvErrorMsg) {
    this.rootView = rootView;
    this.allInOneToolbar = allInOneToolbar;
    this.btConfirm = btConfirm;
    this.btNewTan = btNewTan;
    this.fiveDigitTan = fiveDigitTan;
    this.toolbarTitle = toolbarTitle;
    this.tvContent = tvContent;
    this.tvErrorMsg = tvErrorMsg;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItmTanPinActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItmTanPinActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only to get layout params, then attaches by hand so that bind
    // receives the new root and not the parent.
    View root = inflater.inflate(R.layout.itm_tan_pin_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItmTanPinActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Each step writes its ID to id before searching, so a break leaves id naming the absent view.
    // If btConfirm and btNewTan were both missing, btConfirm would be reported because it is
    // checked first.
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

      id = R.id.btNewTan;
      AppCompatButton btNewTan = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btNewTan == null) {
        break missingId;
      }

      id = R.id.fiveDigitTan;
      EditText fiveDigitTan = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (fiveDigitTan == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Underscore IDs become camel-case fields, so tv_error_msg binds to tvErrorMsg.
      id = R.id.tv_error_msg;
      TextView tvErrorMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The root must be a ConstraintLayout or this
      // cast throws.
      return new ItmTanPinActivityBinding((ConstraintLayout) rootView, allInOneToolbar, btConfirm,
          btNewTan, fiveDigitTan, toolbarTitle, tvContent, tvErrorMsg);
    }
    // Converts the failing ID into its resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
