/*
 * Wraps the inflated PDF screen layout so callers reach its toolbar, title text and pinch-zoom
 * list through typed fields. Both inflate methods end in bind, and an already inflated view can go
 * to bind directly. bind resolves every required child before it builds the instance, so each
 * public field is non-null once an object exists.
 */
package de.dallavex.allinone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import de.dallavex.allinone.R;
import de.dallavex.allinone.ui.pdf.PinchToZoomRecyclerView;

public final class AioActivityPdfBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar allInOneToolbar;

  @NonNull
  public final PinchToZoomRecyclerView rvPdfShowing;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private so that instances come only from bind, after each child has been found.
   */
  private AioActivityPdfBinding(@NonNull RelativeLayout rootView,
      @NonNull Toolbar allInOneToolbar, @NonNull PinchToZoomRecyclerView rvPdfShowing,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.allInOneToolbar = allInOneToolbar;
    this.rvPdfShowing = rvPdfShowing;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AioActivityPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AioActivityPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from the parent
    // while leaving the attach step to the check below. That check needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.aio_activity_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AioActivityPdfBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Views are looked up in the order toolbar, list, title. If the toolbar and list exist but the
    // title does not, id still holds R.id.toolbarTitle when the block is left.
    missingId: {
      id = R.id.all_in_one_toolbar;
      Toolbar allInOneToolbar = ViewBindings.findChildViewById(rootView, id);
      if (allInOneToolbar == null) {
        break missingId;
      }

      id = R.id.rvPdfShowing;
      PinchToZoomRecyclerView rvPdfShowing = ViewBindings.findChildViewById(rootView, id);
      if (rvPdfShowing == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with a ClassCastException.
      return new AioActivityPdfBinding((RelativeLayout) rootView, allInOneToolbar, rvPdfShowing,
          toolbarTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
