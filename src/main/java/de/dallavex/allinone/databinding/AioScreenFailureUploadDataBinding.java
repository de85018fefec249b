package de.dallavex.allinone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import de.dallavex.allinone.R;

/**
 * The type Aio screen failure upload data binding.
 */
public final class AioScreenFailureUploadDataBinding {
    /**
     * Holds the upload failure views. All four children and the ConstraintLayout root are
     * required.
     */
    private final ConstraintLayout rootView;
  /**
   * The Bold text.
   */
  public final AppCompatTextView boldText;
  /**
   * The Cancel.
   */
  public final AppCompatButton cancel;
  /**
   * The Normal text.
   */
  public final AppCompatTextView normalText;
  /**
   * The Retry.
   */
  public final AppCompatButton retry;

  private AioScreenFailureUploadDataBinding(ConstraintLayout rootView, AppCompatTextView boldText,
      AppCompatButton cancel, AppCompatTextView normalText, AppCompatButton retry) {
    this.rootView = rootView;
    this.boldText = boldText;
    this.cancel = cancel;
    this.normalText = normalText;
    this.retry = retry;
  }

    /**
     * Same object as getRoot_2(), exposed as View.
     */
    public View getRoot() {
        return getRoot_2();
    }

    public ConstraintLayout getRoot_2() {
        return rootView;
    }

    /**
     * Inflate aio screen failure upload data binding.
     *
     * @param inflater the inflater
     * @return the aio screen failure upload data binding
     */
  public static AioScreenFailureUploadDataBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

    /**
     * Inflate aio screen failure upload data binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent true to attach the inflated layout hierarchy
     * @return the aio screen failure upload data binding
     */
  public static AioScreenFailureUploadDataBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and then added by hand. A true attachToParent with a null
    // parent throws from addView.
    View root = inflater.inflate(R.layout.aio_screen_failure_upload_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

    /**
     * Bind aio screen failure upload data binding.
     *
     * @param rootView the root view
     * @return the aio screen failure upload data binding
     */
  public static AioScreenFailureUploadDataBinding bind(View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup so the exception names the first missing view. The
      // remaining views are not checked.
      id = R.id.bold_text;
      AppCompatTextView boldText = ViewBindings.findChildViewById(rootView, id);
      if (boldText == null) {
        break missingId;
      }

      id = R.id.cancel;
      AppCompatButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.normal_text;
      AppCompatTextView normalText = ViewBindings.findChildViewById(rootView, id);
      if (normalText == null) {
        break missingId;
      }

      id = R.id.retry;
      AppCompatButton retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      // boldText and normalText share a type, as do cancel and retry, so their order must match
      // the constructor.
      return new AioScreenFailureUploadDataBinding((ConstraintLayout) rootView, boldText, cancel,
          normalText, retry);
    }
    // Reached only by break, with id naming the view that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
