/*
 * Gives typed access to the default_screen_blocked_status_info layout: a ConstraintLayout root
 * with nine required children. These are a button, an image view, a RelativeLayout, the toolbar
 * and five TextViews. Both inflate overloads hand the new tree to bind. bind resolves the children
 * one by one in a fixed order, and the first absent id stops it with an exception naming that
 * resource. Only when all nine are found does it call the private constructor. Because of this, a
 * returned binding has every field set.
 */
package de.dallavex.eidsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dallavex.eidsdk.R;
import de.dallavex.eidsdk.ui.widgets.MToolbarView;

/**
 * All references are final and set once in the constructor. If views are later removed or replaced
 * in the tree, the fields still point at the old ones.
 */
public final class DefaultScreenBlockedStatusInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatImageView ivOnline;

  @NonNull
  public final RelativeLayout lPerEmail;

  @NonNull
  public final MToolbarView toolbar;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDescriptionSecond;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleSecond;

  @NonNull
  public final TextView tvWithOnlineIdentification;

  /**
   * Private and reached only from bind, after each of the nine arguments has been checked for
   * null.
   */
  private DefaultScreenBlockedStatusInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull AppCompatImageView ivOnline,
      @NonNull RelativeLayout lPerEmail, @NonNull MToolbarView toolbar,
      @NonNull TextView tvDescription, @NonNull TextView tvDescriptionSecond,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleSecond,
      @NonNull TextView tvWithOnlineIdentification) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivOnline = ivOnline;
    this.lPerEmail = lPerEmail;
    this.toolbar = toolbar;
    this.tvDescription = tvDescription;
    this.tvDescriptionSecond = tvDescriptionSecond;
    this.tvTitle = tvTitle;
    this.tvTitleSecond = tvTitleSecond;
    this.tvWithOnlineIdentification = tvWithOnlineIdentification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultScreenBlockedStatusInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the caller must attach the detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultScreenBlockedStatusInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind sees the layout root; addView then needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.default_screen_blocked_status_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultScreenBlockedStatusInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out with its id.
    int id;
    // Each step writes id before searching, so a break leaves id on the failed view. For example,
    // if tv_description_second and tv_title_second are both missing, the sixth lookup breaks first
    // and tv_description_second is reported.
    missingId: {
      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.iv_online;
      AppCompatImageView ivOnline = ViewBindings.findChildViewById(rootView, id);
      if (ivOnline == null) {
        break missingId;
      }

      id = R.id.l_per_email;
      RelativeLayout lPerEmail = ViewBindings.findChildViewById(rootView, id);
      if (lPerEmail == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_description_second;
      TextView tvDescriptionSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionSecond == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_second;
      TextView tvTitleSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSecond == null) {
        break missingId;
      }

      // Last of the nine checks; reaching the return below means every lookup succeeded.
      id = R.id.tv_with_online_identification;
      TextView tvWithOnlineIdentification = ViewBindings.findChildViewById(rootView, id);
      if (tvWithOnlineIdentification == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when all
      // nine children exist below it.
      return new DefaultScreenBlockedStatusInfoBinding((ConstraintLayout) rootView, btnNext, ivOnline,
          lPerEmail, toolbar, tvDescription, tvDescriptionSecond, tvTitle, tvTitleSecond,
          tvWithOnlineIdentification);
    }
    // Looks up the qualified resource name of the missing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
