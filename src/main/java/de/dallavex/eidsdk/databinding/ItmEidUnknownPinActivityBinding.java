/*
 * Binds a layout with a RelativeLayout root and fourteen further references: a button, an icon, a
 * provider container, the toolbar, nine text views, and root, which is the root view itself.
 * inflate creates the tree and bind looks up thirteen of them by id in one nested chain. An
 * instance is built only when every lookup succeeds; otherwise bind throws an exception naming the
 * first id that was not found. All fields are final and public, so callers read them directly once
 * binding is done.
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
import androidx.viewbinding.ViewBindings;

import de.dallavex.eidsdk.R;
import de.dallavex.eidsdk.ui.widgets.MToolbarView;

public final class ItmEidUnknownPinActivityBinding {
  @NonNull private final RelativeLayout rootView;

  @NonNull public final AppCompatButton btnNext;

  @NonNull public final AppCompatImageView ivExternalLinkSymbol;

  @NonNull public final RelativeLayout rlEidProvider;

  /**
   * Holds the same object as rootView; bind takes it from the root by cast, not by id lookup, so
   * it can never be reported as missing.
   */
  @NonNull public final RelativeLayout root;

  @NonNull public final MToolbarView toolbar;

  @NonNull public final TextView tvEidProvider;

  @NonNull public final TextView tvGetPinMsg;

  @NonNull public final TextView tvGetPinTitle;

  @NonNull public final TextView tvInfoPinMsg;

  @NonNull public final TextView tvInfoPinTitle;

  @NonNull public final TextView tvPinLetterMsg;

  @NonNull public final TextView tvPinLetterTitle;

  @NonNull public final TextView tvPinLostMsg;

  @NonNull public final TextView tvPinLostTitle;

  @NonNull
  public static ItmEidUnknownPinActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static ItmEidUnknownPinActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is done afterwards on request, so a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.itm_eid_unknown_pin_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  private ItmEidUnknownPinActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull AppCompatImageView ivExternalLinkSymbol,
      @NonNull RelativeLayout rlEidProvider, @NonNull RelativeLayout root,
      @NonNull MToolbarView toolbar, @NonNull TextView tvEidProvider,
      @NonNull TextView tvGetPinMsg, @NonNull TextView tvGetPinTitle,
      @NonNull TextView tvInfoPinMsg, @NonNull TextView tvInfoPinTitle,
      @NonNull TextView tvPinLetterMsg, @NonNull TextView tvPinLetterTitle,
      @NonNull TextView tvPinLostMsg, @NonNull TextView tvPinLostTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivExternalLinkSymbol = ivExternalLinkSymbol;
    this.rlEidProvider = rlEidProvider;
    this.root = root;
    this.toolbar = toolbar;
    this.tvEidProvider = tvEidProvider;
    this.tvGetPinMsg = tvGetPinMsg;
    this.tvGetPinTitle = tvGetPinTitle;
    this.tvInfoPinMsg = tvInfoPinMsg;
    this.tvInfoPinTitle = tvInfoPinTitle;
    this.tvPinLetterMsg = tvPinLetterMsg;
    this.tvPinLetterTitle = tvPinLetterTitle;
    this.tvPinLostMsg = tvPinLostMsg;
    this.tvPinLostTitle = tvPinLostTitle;
  }

  @NonNull
  public static ItmEidUnknownPinActivityBinding bind(@NonNull View rootView) {
    // Lookup order is btnNext, iv_external_link_symbol, rl_eid_provider, then toolbar and the text
    // views in constructor order; if rl_eid_provider is missing, id holds R.id.rl_eid_provider at
    // the exit and nothing after it is searched.
    int id = R.id.btnNext;
    AppCompatButton btnNext = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
    if (btnNext != null) {
      id = R.id.iv_external_link_symbol;
      AppCompatImageView ivExternalLinkSymbol = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivExternalLinkSymbol != null) {
        id = R.id.rl_eid_provider;
        RelativeLayout rlEidProvider = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (rlEidProvider != null) {
          // Casting the root here throws ClassCastException before the remaining lookups if the
          // root is not a RelativeLayout; id is left unchanged because no lookup happens.
          RelativeLayout root = (RelativeLayout) rootView;

          id = R.id.toolbar;
          // The cast requires the view under R.id.toolbar to be an MToolbarView.
          MToolbarView toolbar = (MToolbarView) ViewBindings.findChildViewById(rootView, id);
          if (toolbar != null) {
            id = R.id.tv_eid_provider;
            TextView tvEidProvider = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEidProvider != null) {
              // The text views come in pairs, each msg id searched before its matching title id,
              // so the error names whichever of the pair was searched first among the missing
              // ones.
              id = R.id.tv_get_pin_msg;
              TextView tvGetPinMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
              if (tvGetPinMsg != null) {
                id = R.id.tv_get_pin_title;
                TextView tvGetPinTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvGetPinTitle != null) {
                  id = R.id.tv_info_pin_msg;
                  TextView tvInfoPinMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
                  if (tvInfoPinMsg != null) {
                    id = R.id.tv_info_pin_title;
                    TextView tvInfoPinTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvInfoPinTitle != null) {
                      id = R.id.tv_pin_letter_msg;
                      TextView tvPinLetterMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
                      if (tvPinLetterMsg != null) {
                        id = R.id.tv_pin_letter_title;
                        TextView tvPinLetterTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvPinLetterTitle != null) {
                          id = R.id.tv_pin_lost_msg;
                          TextView tvPinLostMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
                          if (tvPinLostMsg != null) {
                            id = R.id.tv_pin_lost_title;
                            TextView tvPinLostTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvPinLostTitle != null) {
                              // Reached only when all thirteen looked-up views are non-null;
                              // rootView is cast again and passed alongside root, so both fields
                              // refer to the same view.
                              return new ItmEidUnknownPinActivityBinding((RelativeLayout) rootView,
                                  btnNext, ivExternalLinkSymbol, rlEidProvider, root, toolbar,
                                  tvEidProvider, tvGetPinMsg, tvGetPinTitle, tvInfoPinMsg,
                                  tvInfoPinTitle, tvPinLetterMsg, tvPinLetterTitle, tvPinLostMsg,
                                  tvPinLostTitle);
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Every null lookup falls through to here, since each fully successful branch returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
