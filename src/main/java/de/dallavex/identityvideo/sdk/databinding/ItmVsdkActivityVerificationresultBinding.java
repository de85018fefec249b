/*
 * Wraps the verification result layout so callers get its finish button, result icon and result
 * message as typed fields. Either inflate overload turns the layout into views, then bind fetches
 * the three children by id in order. It builds the holder only if all of them are present;
 * otherwise it throws a NullPointerException naming the first missing id's resource.
 */
package de.dallavex.identityvideo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import de.dallavex.identityvideo.sdk.R;

public final class ItmVsdkActivityVerificationresultBinding {
  private final RelativeLayout rootView;

  public final Button finishButton;

  public final AppCompatImageView resultIcon;

  public final TextView resultMessage;

  private ItmVsdkActivityVerificationresultBinding(RelativeLayout rootView, Button finishButton,
      AppCompatImageView resultIcon, TextView resultMessage) {
    this.rootView = rootView;
    this.finishButton = finishButton;
    this.resultIcon = resultIcon;
    this.resultMessage = resultMessage;
  }

  public View getRoot() {
    return getRootView();
  }

  public RelativeLayout getRootView() {
    return rootView;
  }

  public static ItmVsdkActivityVerificationresultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItmVsdkActivityVerificationresultBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false lets a parent supply layout params without attaching; attaching happens next
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.itm_vsdk_activity_verificationresult, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItmVsdkActivityVerificationresultBinding bind(View rootView) {
    int id;
    // The order below decides which id is reported: if result_icon and result_message were both
    // missing, the message names result_icon.
    missingId: {
      id = R.id.finish_button;
      Button finishButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      id = R.id.result_icon;
      AppCompatImageView resultIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (resultIcon == null) {
        break missingId;
      }

      id = R.id.result_message;
      TextView resultMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (resultMessage == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws a ClassCastException.
      return new ItmVsdkActivityVerificationresultBinding((RelativeLayout) rootView, finishButton,
          resultIcon, resultMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
