package de.dallavex.allinone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import de.dallavex.allinone.R;

/**
 * The type Aio screen confirm image binding.
 */
public final class AioScreenConfirmImageBinding {
    /**
     * Holds the image confirmation views. The root is a ConstraintLayout and all six children are
     * required.
     */
    private final ConstraintLayout rootView;
  /**
   * The Big text.
   */
  public final AppCompatTextView bigText;
  /**
   * The Cancel.
   */
  public final AppCompatButton cancel;
  /**
   * The Glare sharpness text.
   */
  public final AppCompatTextView glareSharpnessText;
  /**
   * The Image.
   */
  public final AppCompatImageView image;
  /**
   * The Normal text.
   */
  public final AppCompatTextView normalText;
  /**
   * The Ok.
   */
  public final AppCompatButton ok;

  private AioScreenConfirmImageBinding(ConstraintLayout rootView, AppCompatTextView bigText,
      AppCompatButton cancel, AppCompatTextView glareSharpnessText, AppCompatImageView image,
      AppCompatTextView normalText, AppCompatButton ok) {
    this.rootView = rootView;
    this.bigText = bigText;
    this.cancel = cancel;
    this.glareSharpnessText = glareSharpnessText;
    this.image = image;
    this.normalText = normalText;
    this.ok = ok;
  }

    /**
     * Returns the same object as getRoot_2() as a plain View.
     */
    public View getRoot() {
        return getRoot_2();
    }

    public ConstraintLayout getRoot_2() {
        return rootView;
    }

    /**
     * Inflate aio screen confirm image binding.
     *
     * @param inflater the inflater
     * @return the aio screen confirm image binding
     */
  public static AioScreenConfirmImageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

    /**
     * Inflate aio screen confirm image binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent true to attach the inflated layout hierarchy
     * @return the aio screen confirm image binding
     */
  public static AioScreenConfirmImageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and, when attachToParent is true, added afterwards. parent
    // must not be null in that case.
    View root = inflater.inflate(R.layout.aio_screen_confirm_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

    /**
     * Bind aio screen confirm image binding.
     *
     * @param rootView the root view
     * @return the aio screen confirm image binding
     */
  public static AioScreenConfirmImageBinding bind(View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup, so a null result breaks out with id still set and the
      // message names the first missing view. Views after it are not checked.
      id = R.id.big_text;
      AppCompatTextView bigText = ViewBindings.findChildViewById(rootView, id);
      if (bigText == null) {
        break missingId;
      }

      id = R.id.cancel;
      AppCompatButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.glare_sharpness_text;
      AppCompatTextView glareSharpnessText = ViewBindings.findChildViewById(rootView, id);
      if (glareSharpnessText == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.normal_text;
      AppCompatTextView normalText = ViewBindings.findChildViewById(rootView, id);
      if (normalText == null) {
        break missingId;
      }

      id = R.id.ok;
      AppCompatButton ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      // Arguments are positional and several share a type (three AppCompatTextView, two
      // AppCompatButton), so their order must follow the constructor. The root cast throws
      // ClassCastException for a root that is not a ConstraintLayout.
      return new AioScreenConfirmImageBinding((ConstraintLayout) rootView, bigText, cancel,
          glareSharpnessText, image, normalText, ok);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
