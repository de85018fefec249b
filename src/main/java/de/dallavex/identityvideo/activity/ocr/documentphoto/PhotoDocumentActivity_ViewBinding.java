/*
 * Connects PhotoDocumentActivity's annotated fields to views in its layout, and routes clicks on
 * the two image frames and the next button to its handler methods. The constructor looks up each
 * required view and keeps the clicked views, so that unbind can detach their listeners. unbind
 * clears the activity's fields and those listeners once, then releases the base binding.
 */
package de.dallavex.identityvideo.activity.ocr.documentphoto;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.dallavex.identityvideo.base.BaseMVPActivity_ViewBinding;
import de.dallavex.identityvideo.sdk.R;

public class PhotoDocumentActivity_ViewBinding extends BaseMVPActivity_ViewBinding {
  /**
   * Becomes null after unbind; a second unbind then throws.
   */
  private PhotoDocumentActivity target;

  private View frontImageView;

  private View backImageView;

  private View nextButtonView;

  @UiThread
  public PhotoDocumentActivity_ViewBinding(PhotoDocumentActivity target) {
    // Uses the window's decor view as root, so the lookups search the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoDocumentActivity_ViewBinding(final PhotoDocumentActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the text names the field and method for that
    // error.
    view = Utils.findRequiredView(source, R.id.image_front, "field 'frontImage' and method 'onFrontImageClicked'");
    target.frontImage = Utils.castView(view, R.id.image_front, "field 'frontImage'", ImageView.class);
    frontImageView = view;
    // The debouncing listener ignores rapid repeat clicks before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFrontImageClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_back, "field 'backImage' and method 'onBackImageClicked'");
    target.backImage = Utils.castView(view, R.id.image_back, "field 'backImage'", ImageView.class);
    backImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackImageClicked();
      }
    });
    // This fills the activity's container field backImageView, which is not the same as this
    // class's backImageView used for the click listener.
    target.backImageView = Utils.findRequiredView(source, R.id.back_image_view, "field 'backImageView'");
    target.frontProgressBar = Utils.findRequiredView(source, R.id.front_image_progress_bar, "field 'frontProgressBar'");
    target.backProgressBar = Utils.findRequiredView(source, R.id.back_image_progress_bar, "field 'backProgressBar'");
    view = Utils.findRequiredView(source, R.id.button_next, "method 'onNextClicked'");
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoDocumentActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frontImage = null;
    target.backImage = null;
    target.backImageView = null;
    target.frontProgressBar = null;
    target.backProgressBar = null;

    frontImageView.setOnClickListener(null);
    frontImageView = null;
    backImageView.setOnClickListener(null);
    backImageView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;

    // The base binding is released last, after this class's own references.
    super.unbind();
  }
}
