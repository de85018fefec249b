/*
 * Wraps the view tree of the start layout so callers reach its twenty-one child views through
 * typed final fields instead of repeated lookups. Either inflate overload turns the layout
 * resource into views and hands the root to bind. bind fetches each child by id in a fixed order
 * and builds the holder through the private constructor only when all of them are found. A missing
 * child aborts binding with a NullPointerException naming that id's resource, so a caller never
 * receives a partly filled holder.
 */
package de.dallavex.identityvideo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import de.dallavex.identityvideo.sdk.R;
import de.dallavex.identityvideo.view.NoPersistentTextTextView;

public final class ItmVsdkActivityStartBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRootView as a RelativeLayout and
   * through getRoot as a plain View.
   */
  private final RelativeLayout rootView;

  public final Button btQrScan;

  public final Button btnStart;

  public final ConstraintLayout credentialsInputContainer;

  public final AppCompatEditText editCode;

  public final AppCompatEditText editLastname;

  public final AppCompatImageView ivHelpCode;

  public final AppCompatImageView ivHelpSurname;

  public final AppCompatImageView ivLogo;

  public final AppCompatCheckBox termsCheckbox;

  /**
   * Typed as the project's own NoPersistentTextTextView, so the view with this id must be that
   * class or a subclass, or bind fails with a ClassCastException.
   */
  public final NoPersistentTextTextView termsCheckboxLabel;

  public final LinearLayout termsView;

  public final TextView toggleQrScanTextBtn;

  public final TextView tvConvenientCaption;

  public final TextView tvImprint;

  public final TextView tvInputCredentials;

  public final TextView tvQuickCaption;

  public final TextView tvSecureCaption;

  public final TextView tvSecurityDetails;

  public final TextView tvSecurityHeader;

  public final TextView tvWelcomeBody;

  public final TextView tvWelcomeHeader;

  /**
   * Private, so instances come only from bind, which has already rejected every null; the
   * constructor checks nothing itself and just stores each reference.
   */
  private ItmVsdkActivityStartBinding(RelativeLayout rootView, Button btQrScan, Button btnStart,
      ConstraintLayout credentialsInputContainer, AppCompatEditText editCode,
      AppCompatEditText editLastname, AppCompatImageView ivHelpCode, AppCompatImageView ivHelpSurname,
      AppCompatImageView ivLogo, AppCompatCheckBox termsCheckbox,
      NoPersistentTextTextView termsCheckboxLabel, LinearLayout termsView,
      TextView toggleQrScanTextBtn, TextView tvConvenientCaption, TextView tvImprint,
      TextView tvInputCredentials, TextView tvQuickCaption, TextView tvSecureCaption,
      TextView tvSecurityDetails, TextView tvSecurityHeader, TextView tvWelcomeBody,
      TextView tvWelcomeHeader) {
    this.rootView = rootView;
    this.btQrScan = btQrScan;
    this.btnStart = btnStart;
    this.credentialsInputContainer = credentialsInputContainer;
    this.editCode = editCode;
    this.editLastname = editLastname;
    this.ivHelpCode = ivHelpCode;
    this.ivHelpSurname = ivHelpSurname;
    this.ivLogo = ivLogo;
    this.termsCheckbox = termsCheckbox;
    this.termsCheckboxLabel = termsCheckboxLabel;
    this.termsView = termsView;
    this.toggleQrScanTextBtn = toggleQrScanTextBtn;
    this.tvConvenientCaption = tvConvenientCaption;
    this.tvImprint = tvImprint;
    this.tvInputCredentials = tvInputCredentials;
    this.tvQuickCaption = tvQuickCaption;
    this.tvSecureCaption = tvSecureCaption;
    this.tvSecurityDetails = tvSecurityDetails;
    this.tvSecurityHeader = tvSecurityHeader;
    this.tvWelcomeBody = tvWelcomeBody;
    this.tvWelcomeHeader = tvWelcomeHeader;
  }

  public View getRoot() {
    return getRootView();
  }

  public RelativeLayout getRootView() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is attached
   * nowhere; the caller must add getRoot to a window or view.
   */
  public static ItmVsdkActivityStartBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItmVsdkActivityStartBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent supply layout params for the root while attaching stays
    // under this method's control below.
    View root = inflater.inflate(R.layout.itm_vsdk_activity_start, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Wires the children of an already inflated root; rootView must be a RelativeLayout, or the
   * final cast throws a ClassCastException.
   */
  public static ItmVsdkActivityStartBinding bind(View rootView) {
    // Holds the id most recently looked up, so after a break it names exactly the child that was
    // not found.
    int id;
    // Each lookup breaks out of this labeled block on null, and only falling through to its end
    // returns a binding. Lookups run in the order below, so if both btn_start and edit_code were
    // absent, the break at btn_start fires first and the error names btn_start.
    missingId: {
      id = R.id.btQrScan;
      // findChildViewById searches beneath rootView and returns null when nothing matches; a view
      // that exists but has another type fails the cast instead.
      Button btQrScan = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btQrScan == null) {
        break missingId;
      }

      id = R.id.btn_start;
      Button btnStart = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.credentialsInputContainer;
      ConstraintLayout credentialsInputContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (credentialsInputContainer == null) {
        break missingId;
      }

      id = R.id.edit_code;
      AppCompatEditText editCode = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.edit_lastname;
      AppCompatEditText editLastname = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (editLastname == null) {
        break missingId;
      }

      id = R.id.iv_help_code;
      AppCompatImageView ivHelpCode = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHelpCode == null) {
        break missingId;
      }

      id = R.id.iv_help_surname;
      AppCompatImageView ivHelpSurname = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHelpSurname == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.terms_checkbox;
      AppCompatCheckBox termsCheckbox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (termsCheckbox == null) {
        break missingId;
      }

      id = R.id.terms_checkbox_label;
      NoPersistentTextTextView termsCheckboxLabel = (NoPersistentTextTextView) ViewBindings.findChildViewById(rootView, id);
      if (termsCheckboxLabel == null) {
        break missingId;
      }

      id = R.id.terms_view;
      LinearLayout termsView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (termsView == null) {
        break missingId;
      }

      id = R.id.toggle_qr_scan_textBtn;
      TextView toggleQrScanTextBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toggleQrScanTextBtn == null) {
        break missingId;
      }

      id = R.id.tv_convenient_caption;
      TextView tvConvenientCaption = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConvenientCaption == null) {
        break missingId;
      }

      id = R.id.tvImprint;
      TextView tvImprint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvImprint == null) {
        break missingId;
      }

      id = R.id.tv_input_credentials;
      TextView tvInputCredentials = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInputCredentials == null) {
        break missingId;
      }

      id = R.id.tv_quick_caption;
      TextView tvQuickCaption = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQuickCaption == null) {
        break missingId;
      }

      id = R.id.tv_secure_caption;
      TextView tvSecureCaption = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSecureCaption == null) {
        break missingId;
      }

      id = R.id.tv_security_details;
      TextView tvSecurityDetails = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityDetails == null) {
        break missingId;
      }

      id = R.id.tv_security_header;
      TextView tvSecurityHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityHeader == null) {
        break missingId;
      }

      id = R.id.tv_welcome_body;
      TextView tvWelcomeBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeBody == null) {
        break missingId;
      }

      id = R.id.tv_welcome_header;
      TextView tvWelcomeHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeHeader == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded.
      return new ItmVsdkActivityStartBinding((RelativeLayout) rootView, btQrScan, btnStart,
          credentialsInputContainer, editCode, editLastname, ivHelpCode, ivHelpSurname, ivLogo,
          termsCheckbox, termsCheckboxLabel, termsView, toggleQrScanTextBtn, tvConvenientCaption,
          tvImprint, tvInputCredentials, tvQuickCaption, tvSecureCaption, tvSecurityDetails,
          tvSecurityHeader, tvWelcomeBody, tvWelcomeHeader);
    }
    // Turns the numeric id into its full resource name through the root view's resources, so the
    // message identifies the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
