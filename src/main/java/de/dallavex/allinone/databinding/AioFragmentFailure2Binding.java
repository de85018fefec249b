/*
 * Holds the views of the aio_fragment_failure2 layout: two RelativeLayouts, three TextViews and
 * two AppCompatImageViews under a RelativeLayout root. inflate builds the tree and passes it to
 * bind, which resolves seven children by id and reuses the root itself for rlFailure2. The holder
 * is built only when every lookup succeeds; otherwise bind throws with the resource name of the
 * first missing id.
 */
package de.dallavex.allinone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import de.dallavex.allinone.R;

public final class AioFragmentFailure2Binding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnFailure2End;

  @NonNull
  public final TextView btnFailure2EndText;

  @NonNull
  public final RelativeLayout btnFailure2Retry;

  @NonNull
  public final TextView btnFailure2RetryText;

  @NonNull
  public final AppCompatImageView imgChevronFailure2End;

  @NonNull
  public final AppCompatImageView imgChevronFailure2Retry;

  /**
   * Refers to the same object as the private rootView, so this field and getRoot return one view.
   */
  @NonNull
  public final RelativeLayout rlFailure2;

  @NonNull
  public final TextView tvFailure2;

  private AioFragmentFailure2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnFailure2End, @NonNull TextView btnFailure2EndText,
      @NonNull RelativeLayout btnFailure2Retry, @NonNull TextView btnFailure2RetryText,
      @NonNull AppCompatImageView imgChevronFailure2End,
      @NonNull AppCompatImageView imgChevronFailure2Retry, @NonNull RelativeLayout rlFailure2,
      @NonNull TextView tvFailure2) {
    this.rootView = rootView;
    this.btnFailure2End = btnFailure2End;
    this.btnFailure2EndText = btnFailure2EndText;
    this.btnFailure2Retry = btnFailure2Retry;
    this.btnFailure2RetryText = btnFailure2RetryText;
    this.imgChevronFailure2End = imgChevronFailure2End;
    this.imgChevronFailure2Retry = imgChevronFailure2Retry;
    this.rlFailure2 = rlFailure2;
    this.tvFailure2 = tvFailure2;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AioFragmentFailure2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent with a null parent reaches addView on null; with false, parent may be
   * null and only shapes layout params.
   */
  @NonNull
  public static AioFragmentFailure2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aio_fragment_failure2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AioFragmentFailure2Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup share one exit, and because id is assigned just
    // before each lookup, the code after the block knows which id was missing.
    missingId: {
      id = R.id.btnFailure2End;
      RelativeLayout btnFailure2End = ViewBindings.findChildViewById(rootView, id);
      if (btnFailure2End == null) {
        break missingId;
      }

      id = R.id.btnFailure2EndText;
      TextView btnFailure2EndText = ViewBindings.findChildViewById(rootView, id);
      if (btnFailure2EndText == null) {
        break missingId;
      }

      id = R.id.btnFailure2Retry;
      RelativeLayout btnFailure2Retry = ViewBindings.findChildViewById(rootView, id);
      if (btnFailure2Retry == null) {
        break missingId;
      }

      id = R.id.btnFailure2RetryText;
      TextView btnFailure2RetryText = ViewBindings.findChildViewById(rootView, id);
      if (btnFailure2RetryText == null) {
        break missingId;
      }

      id = R.id.imgChevronFailure2End;
      AppCompatImageView imgChevronFailure2End = ViewBindings.findChildViewById(rootView, id);
      if (imgChevronFailure2End == null) {
        break missingId;
      }

      id = R.id.imgChevronFailure2Retry;
      AppCompatImageView imgChevronFailure2Retry = ViewBindings.findChildViewById(rootView, id);
      if (imgChevronFailure2Retry == null) {
        break missingId;
      }

      // rlFailure2 is the root view itself, so it is taken by casting rootView instead of being
      // searched for among the children, and no id is set for it.
      RelativeLayout rlFailure2 = (RelativeLayout) rootView;

      // This lookup comes after the cast, so a missing tvFailure2 is reported only when the six
      // earlier ids were all found.
      id = R.id.tvFailure2;
      TextView tvFailure2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFailure2 == null) {
        break missingId;
      }

      return new AioFragmentFailure2Binding((RelativeLayout) rootView, btnFailure2End,
          btnFailure2EndText, btnFailure2Retry, btnFailure2RetryText, imgChevronFailure2End,
          imgChevronFailure2Retry, rlFailure2, tvFailure2);
    }
    // getResourceName gives the full package:type/name string, so the exception names the view
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
