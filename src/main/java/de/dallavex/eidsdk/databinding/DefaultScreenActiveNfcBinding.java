/*
 * Gives typed access to the default_screen_active_nfc layout, whose root and two of whose children
 * are RelativeLayouts, alongside the toolbar and two TextViews. Both inflate overloads end in
 * bind. bind looks up the five children in a fixed order and either builds the binding or throws,
 * naming the first one it could not find. The resulting fields are final and refer to the views
 * present when bind ran.
 */
package de.dallavex.eidsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dallavex.eidsdk.R;
import de.dallavex.eidsdk.ui.widgets.MToolbarView;

public final class DefaultScreenActiveNfcBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a RelativeLayout, not a button, even though ActivityServiceProviderBinding binds
   * the same id as an AppCompatButton. Code written against one binding's type does not carry over
   * to the other.
   */
  @NonNull
  public final RelativeLayout btNextWithoutEid;

  @NonNull
  public final RelativeLayout lActiveNfc;

  @NonNull
  public final MToolbarView toolbar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPleaseActiveNfc;

  private DefaultScreenActiveNfcBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btNextWithoutEid, @NonNull RelativeLayout lActiveNfc,
      @NonNull MToolbarView toolbar, @NonNull TextView tvName, @NonNull TextView tvPleaseActiveNfc) {
    this.rootView = rootView;
    this.btNextWithoutEid = btNextWithoutEid;
    this.lActiveNfc = lActiveNfc;
    this.toolbar = toolbar;
    this.tvName = tvName;
    this.tvPleaseActiveNfc = tvPleaseActiveNfc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultScreenActiveNfcBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultScreenActiveNfcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams; attaching is done by hand so the layout root,
    // not the parent, goes to bind. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.default_screen_active_nfc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultScreenActiveNfcBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out with its id.
    int id;
    // Any null lookup breaks out of the labeled block with id set to the missing view; all five
    // found returns from inside, so the throw below is only reached on failure.
    missingId: {
      id = R.id.btNextWithoutEid;
      RelativeLayout btNextWithoutEid = ViewBindings.findChildViewById(rootView, id);
      if (btNextWithoutEid == null) {
        break missingId;
      }

      id = R.id.l_active_nfc;
      RelativeLayout lActiveNfc = ViewBindings.findChildViewById(rootView, id);
      if (lActiveNfc == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_please_active_nfc;
      TextView tvPleaseActiveNfc = ViewBindings.findChildViewById(rootView, id);
      if (tvPleaseActiveNfc == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout and throws ClassCastException otherwise.
      return new DefaultScreenActiveNfcBinding((RelativeLayout) rootView, btNextWithoutEid,
          lActiveNfc, toolbar, tvName, tvPleaseActiveNfc);
    }
    // Converts the failing int id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
