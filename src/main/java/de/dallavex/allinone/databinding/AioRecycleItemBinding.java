package de.dallavex.allinone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import de.dallavex.allinone.R;

/**
 * The type Aio recycle item binding.
 */
public final class AioRecycleItemBinding {
    /**
     * The root is a CardView with a single required child, pdfview.
     */
    private final CardView rootView;
  /**
   * The Pdfview.
   */
  public final ImageView pdfview;

  private AioRecycleItemBinding(CardView rootView, ImageView pdfview) {
    this.rootView = rootView;
    this.pdfview = pdfview;
  }

  public View getRoot() {
    return getRoot_2();
  }

  public CardView getRoot_2() {
    return rootView;
  }

    /**
     * Inflate aio recycle item binding.
     *
     * @param inflater the inflater
     * @return the aio recycle item binding
     */
  public static AioRecycleItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

    /**
     * Inflate aio recycle item binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent true to attach the inflated layout hierarchy
     * @return the aio recycle item binding
     */
  public static AioRecycleItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached and is added by hand only when attachToParent is true.
    // In that case parent must be non-null.
    View root = inflater.inflate(R.layout.aio_recycle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

    /**
     * Bind aio recycle item binding.
     *
     * @param rootView the root view
     * @return the aio recycle item binding
     */
  public static AioRecycleItemBinding bind(View rootView) {
    int id;
    missingId: {
      // A null result jumps past the return, so the exception names pdfview.
      id = R.id.pdfview;
      ImageView pdfview = ViewBindings.findChildViewById(rootView, id);
      if (pdfview == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a CardView.
      return new AioRecycleItemBinding((CardView) rootView, pdfview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
