/*
 * Binds the aio_dialog_info layout, whose RelativeLayout root holds two TextViews reached through
 * btnDialogInfo and tvDialogInfo. inflate builds the tree, and bind resolves both children by id,
 * throwing with the resource name of the first one not found.
 */
package de.dallavex.allinone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import de.dallavex.allinone.R;

public final class AioDialogInfoBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnDialogInfo;

  @NonNull
  public final TextView tvDialogInfo;

  private AioDialogInfoBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnDialogInfo,
      @NonNull TextView tvDialogInfo) {
    this.rootView = rootView;
    this.btnDialogInfo = btnDialogInfo;
    this.tvDialogInfo = tvDialogInfo;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AioDialogInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AioDialogInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created without being attached; the step below adds it, and leaves parent
    // untouched when attachToParent is false.
    View root = inflater.inflate(R.layout.aio_dialog_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AioDialogInfoBinding bind(@NonNull View rootView) {
    int id;
    // If btnDialogInfo is absent, the block exits before tvDialogInfo is looked up, so only the
    // first missing id is reported.
    missingId: {
      id = R.id.btnDialogInfo;
      TextView btnDialogInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogInfo == null) {
        break missingId;
      }

      id = R.id.tvDialogInfo;
      TextView tvDialogInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogInfo == null) {
        break missingId;
      }

      return new AioDialogInfoBinding((RelativeLayout) rootView, btnDialogInfo, tvDialogInfo);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
