/*
 * Binds the insert-card layout: inflation yields a root, and bind resolves five required children,
 * two buttons, a guideline, an animation view and a text view, into final fields. Each child is
 * looked up by id under the same root in the order the constructor takes them, and the first
 * missing one stops the search with an exception naming it. Callers keep the returned object and
 * use getRoot as the view to display.
 */
package de.dallavex.eidsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import de.dallavex.eidsdk.R;

/** View binding for the fragment_insert_card layout. */
public final class FragmentInsertCardBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final Button buttonContinue;

  /**
   * A Guideline is a layout helper, but bind still treats it as required and fails if its id is
   * absent.
   */
  @NonNull public final Guideline itmEidGuideline3;

  @NonNull public final LottieAnimationView ivRead;

  @NonNull public final Button nextWithoutEid;

  @NonNull public final TextView tvContent;

  @NonNull
  public static FragmentInsertCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  /**
   * A null parent with attachToParent true fails at addView; with false, the parent only supplies
   * layout params.
   */
  @NonNull
  public static FragmentInsertCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_insert_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  private FragmentInsertCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonContinue, @NonNull Guideline itmEidGuideline3,
      @NonNull LottieAnimationView ivRead, @NonNull Button nextWithoutEid,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.itmEidGuideline3 = itmEidGuideline3;
    this.ivRead = ivRead;
    this.nextWithoutEid = nextWithoutEid;
    this.tvContent = tvContent;
  }

  @NonNull
  public static FragmentInsertCardBinding bind(@NonNull View rootView) {
    // Lookup order is buttonContinue, itm_eid_guideline3, iv_read, nextWithoutEid, tv_content; if
    // iv_read is missing, id holds R.id.iv_read when the chain exits and the last two views are
    // never searched.
    int id = R.id.buttonContinue;
    Button buttonContinue = (Button) ViewBindings.findChildViewById(rootView, id);
    if (buttonContinue != null) {
      id = R.id.itm_eid_guideline3;
      Guideline itmEidGuideline3 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (itmEidGuideline3 != null) {
        id = R.id.iv_read;
        // Each cast throws ClassCastException if a view with this id exists but is of another
        // class.
        LottieAnimationView ivRead = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
        if (ivRead != null) {
          id = R.id.nextWithoutEid;
          Button nextWithoutEid = (Button) ViewBindings.findChildViewById(rootView, id);
          if (nextWithoutEid != null) {
            id = R.id.tv_content;
            TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent != null) {
              return new FragmentInsertCardBinding((ConstraintLayout) rootView, buttonContinue,
                  itmEidGuideline3, ivRead, nextWithoutEid, tvContent);
            }
          }
        }
      }
    }
    // Any null lookup falls through to here, since every successful branch returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
