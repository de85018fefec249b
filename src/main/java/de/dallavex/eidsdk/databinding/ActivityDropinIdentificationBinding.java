/*
 * Gives typed access to the views of the activity_dropin_identification layout. Either inflate
 * overload builds the view tree and passes it to bind, which looks up the six required children by
 * id. It wraps them, together with the CoordinatorLayout root, in an object whose fields are all
 * final. bind can also be called directly on a tree inflated elsewhere. A missing child stops
 * construction with an exception that names its resource, so a caller only receives a binding
 * whose fields are all set.
 */
package de.dallavex.eidsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dallavex.eidsdk.R;
import de.dallavex.eidsdk.ui.widgets.MToolbarView;

public final class ActivityDropinIdentificationBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a CoordinatorLayout rather than
   * a plain View, so callers need no cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Button itmEidNfcCancel;

  @NonNull
  public final TextView nfcReadoutText;

  @NonNull
  public final ConstraintLayout nfcScanBottomsheet;

  @NonNull
  public final ProgressBar readingCardLoadingView;

  @NonNull
  public final MToolbarView toolbar;

  /**
   * Private, so bind is the only path in and every argument has already been checked for null.
   */
  private ActivityDropinIdentificationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout container, @NonNull Button itmEidNfcCancel,
      @NonNull TextView nfcReadoutText, @NonNull ConstraintLayout nfcScanBottomsheet,
      @NonNull ProgressBar readingCardLoadingView, @NonNull MToolbarView toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.itmEidNfcCancel = itmEidNfcCancel;
    this.nfcReadoutText = nfcReadoutText;
    this.nfcScanBottomsheet = nfcScanBottomsheet;
    this.readingCardLoadingView = readingCardLoadingView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDropinIdentificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned tree is detached and the caller must attach getRoot()
    // somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDropinIdentificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned view is the layout
    // root and not the parent; parent still supplies the LayoutParams. If attachToParent is true,
    // parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_dropin_identification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDropinIdentificationBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out with its id.
    int id;
    // On a failed lookup the code breaks out of this labeled block with id still holding the id
    // that was not found. On success it returns from inside the block, so the code after it runs
    // only on failure. Lookups run in this order: if both container and toolbar are absent, the
    // message names container.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.itm_eid_nfc_cancel;
      Button itmEidNfcCancel = ViewBindings.findChildViewById(rootView, id);
      if (itmEidNfcCancel == null) {
        break missingId;
      }

      id = R.id.nfc_readout_text;
      TextView nfcReadoutText = ViewBindings.findChildViewById(rootView, id);
      if (nfcReadoutText == null) {
        break missingId;
      }

      id = R.id.nfc_scan_bottomsheet;
      ConstraintLayout nfcScanBottomsheet = ViewBindings.findChildViewById(rootView, id);
      if (nfcScanBottomsheet == null) {
        break missingId;
      }

      id = R.id.reading_card_loading_view;
      ProgressBar readingCardLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (readingCardLoadingView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a CoordinatorLayout, even when all
      // six ids are present below it.
      return new ActivityDropinIdentificationBinding((CoordinatorLayout) rootView, container,
          itmEidNfcCancel, nfcReadoutText, nfcScanBottomsheet, readingCardLoadingView, toolbar);
    }
    // Turns the int id into its full resource name so the exception message names the view in
    // readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
