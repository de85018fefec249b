/*
 * Binds the default_screen_init layout and exposes its btNextWithoutEid layout, its image, toolbar
 * and content text. Both inflate overloads inflate the layout and then call bind. bind is the only
 * place an instance is built, and only after all four children are found in a fixed order, so no
 * public field is null. A missing child raises a NullPointerException naming the first absent
 * resource id.
 */
package de.dallavex.eidsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import de.dallavex.eidsdk.R;
import de.dallavex.eidsdk.ui.widgets.MToolbarView;

public final class DefaultScreenInitBinding {
  /**
   * The layout root, cast to ConstraintLayout in bind. A different root type fails with a
   * ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final RelativeLayout btNextWithoutEid;

  public final AppCompatImageView ivRead;

  public final MToolbarView toolbar;

  public final TextView tvContent;

  /**
   * Passes a null parent and false, so the caller must add getRoot() to a container.
   */
  public static DefaultScreenInitBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public View getRoot() {
    return getRootLayout();
  }

  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  public static DefaultScreenInitBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                 boolean attachToParent) {
    // Always inflates detached and attaches with addView when requested. That path requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.default_screen_init, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DefaultScreenInitBinding bind(View rootView) {
    int id;
    // Each lookup first records its id, so a break leaves id on the missing view. Only the
    // earliest gap in this order is reported. If iv_read and tv_content are both absent, iv_read
    // is named.
    missingId: {
      id = R.id.btNextWithoutEid;
      // A view with this id that is not a RelativeLayout fails the cast with a ClassCastException
      // rather than reaching the missing-id message.
      RelativeLayout btNextWithoutEid = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (btNextWithoutEid == null) {
        break missingId;
      }

      id = R.id.iv_read;
      AppCompatImageView ivRead = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRead == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MToolbarView toolbar = (MToolbarView) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Only reached once all four views are found.
      return new DefaultScreenInitBinding((ConstraintLayout) rootView, btNextWithoutEid, ivRead,
          toolbar, tvContent);
    }
    // Turns the missing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private DefaultScreenInitBinding(ConstraintLayout rootView,
                                   RelativeLayout btNextWithoutEid,
                                   AppCompatImageView ivRead, MToolbarView toolbar,
                                   TextView tvContent) {
    this.rootView = rootView;
    this.btNextWithoutEid = btNextWithoutEid;
    this.ivRead = ivRead;
    this.toolbar = toolbar;
    this.tvContent = tvContent;
  }
}
