/*
 * Holds the views of the aio_dialog_agb layout: a Button, three TextViews and a nested
 * RelativeLayout under a RelativeLayout root. Callers get an instance from either inflate
 * overload, which builds the tree and passes it to bind. bind finds each child by id in a fixed
 * order and fails on the first one absent, so a built instance has every field set.
 */
package de.dallavex.allinone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import de.dallavex.allinone.R;

public final class AioDialogAgbBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button closediag;

  @NonNull
  public final TextView diagtitle;

  @NonNull
  public final TextView textmsg;

  @NonNull
  public final TextView textmsg2;

  @NonNull
  public final RelativeLayout titleAgb;

  private AioDialogAgbBinding(@NonNull RelativeLayout rootView, @NonNull Button closediag,
      @NonNull TextView diagtitle, @NonNull TextView textmsg, @NonNull TextView textmsg2,
      @NonNull RelativeLayout titleAgb) {
    this.rootView = rootView;
    this.closediag = closediag;
    this.diagtitle = diagtitle;
    this.textmsg = textmsg;
    this.textmsg2 = textmsg2;
    this.titleAgb = titleAgb;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AioDialogAgbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it; with false,
   * parent only supplies layout params and may be null.
   */
  @NonNull
  public static AioDialogAgbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aio_dialog_agb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AioDialogAgbBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup and leaves the block on null, so after a break id
    // names the first missing view, checked in the order closediag, diagtitle, textmsg, textmsg2,
    // titleAgb.
    missingId: {
      id = R.id.closediag;
      Button closediag = ViewBindings.findChildViewById(rootView, id);
      if (closediag == null) {
        break missingId;
      }

      id = R.id.diagtitle;
      TextView diagtitle = ViewBindings.findChildViewById(rootView, id);
      if (diagtitle == null) {
        break missingId;
      }

      id = R.id.textmsg;
      TextView textmsg = ViewBindings.findChildViewById(rootView, id);
      if (textmsg == null) {
        break missingId;
      }

      id = R.id.textmsg2;
      TextView textmsg2 = ViewBindings.findChildViewById(rootView, id);
      if (textmsg2 == null) {
        break missingId;
      }

      id = R.id.titleAgb;
      RelativeLayout titleAgb = ViewBindings.findChildViewById(rootView, id);
      if (titleAgb == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type raises
      // ClassCastException here.
      return new AioDialogAgbBinding((RelativeLayout) rootView, closediag, diagtitle, textmsg,
          textmsg2, titleAgb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
