/*
 * Binds the transport PIN layout: a checkbox, a PIN entry field, a help icon, a confirm container,
 * a toolbar and four text views, all required and all stored in final public fields. Either
 * inflate overload produces the root and defers to bind, which looks the nine children up by id in
 * one nested chain. The constructor runs only when every lookup succeeded; otherwise bind throws
 * an exception naming the first id that was not found, and the remaining ids are never checked.
 */
package de.dallavex.eidsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import de.dallavex.eidsdk.R;
import de.dallavex.eidsdk.ui.widgets.MToolbarView;
import de.dallavex.eidsdk.ui.widgets.PinEntryEditText;

/** View binding for the itm_eid_transport_pin_fragment layout. */
public final class ItmEidTransportPinFragmentBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final CheckBox cbShowSixDigitPass;

  /**
   * Typed as PinEntryEditText, so the layout must declare this id with that class or bind fails
   * with ClassCastException.
   */
  @NonNull public final PinEntryEditText etFiveDigitPin;

  @NonNull public final AppCompatImageView ivHelpTransportPin;

  @NonNull public final RelativeLayout lConfirm;

  @NonNull public final MToolbarView toolbar;

  @NonNull public final TextView tvConfirm;

  @NonNull public final TextView tvContent;

  @NonNull public final TextView tvTransportPinInfo;

  /**
   * Looked up last, so its absence is reported only when every other child was found.
   */
  @NonNull public final TextView tvWrongPin;

  @NonNull
  public static ItmEidTransportPinFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static ItmEidTransportPinFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; with attachToParent true it must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.itm_eid_transport_pin_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  private ItmEidTransportPinFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbShowSixDigitPass, @NonNull PinEntryEditText etFiveDigitPin,
      @NonNull AppCompatImageView ivHelpTransportPin, @NonNull RelativeLayout lConfirm,
      @NonNull MToolbarView toolbar, @NonNull TextView tvConfirm, @NonNull TextView tvContent,
      @NonNull TextView tvTransportPinInfo, @NonNull TextView tvWrongPin) {
    this.rootView = rootView;
    this.cbShowSixDigitPass = cbShowSixDigitPass;
    this.etFiveDigitPin = etFiveDigitPin;
    this.ivHelpTransportPin = ivHelpTransportPin;
    this.lConfirm = lConfirm;
    this.toolbar = toolbar;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTransportPinInfo = tvTransportPinInfo;
    this.tvWrongPin = tvWrongPin;
  }

  @NonNull
  public static ItmEidTransportPinFragmentBinding bind(@NonNull View rootView) {
    // Lookup order is cbShowSixDigitPass, etFiveDigitPin, ivHelpTransportPin, l_confirm, toolbar,
    // tv_confirm, tv_content, tvTransportPinInfo, tv_wrong_pin; reordering these changes which id
    // the error reports when several are missing.
    int id = R.id.cbShowSixDigitPass;
    CheckBox cbShowSixDigitPass = (CheckBox) ViewBindings.findChildViewById(rootView, id);
    if (cbShowSixDigitPass != null) {
      id = R.id.etFiveDigitPin;
      // The lookup uses the generic view type; the cast only succeeds if the view found is an
      // instance of PinEntryEditText.
      PinEntryEditText etFiveDigitPin = (PinEntryEditText) ViewBindings.findChildViewById(rootView, id);
      if (etFiveDigitPin != null) {
        id = R.id.ivHelpTransportPin;
        AppCompatImageView ivHelpTransportPin = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivHelpTransportPin != null) {
          id = R.id.l_confirm;
          RelativeLayout lConfirm = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
          if (lConfirm != null) {
            id = R.id.toolbar;
            // Also cast to a custom type, so a view of another class under R.id.toolbar throws
            // ClassCastException rather than the missing-view error.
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
                    id = R.id.tv_wrong_pin;
                    TextView tvWrongPin = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvWrongPin != null) {
                      // Reached only when all nine views are non-null; the root cast requires a
                      // ConstraintLayout.
                      return new ItmEidTransportPinFragmentBinding((ConstraintLayout) rootView,
                          cbShowSixDigitPass, etFiveDigitPin, ivHelpTransportPin, lConfirm, toolbar,
                          tvConfirm, tvContent, tvTransportPinInfo, tvWrongPin);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // For example, if tv_content is missing, id holds R.id.tv_content here and getResourceName
    // turns it into a name of the form package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
