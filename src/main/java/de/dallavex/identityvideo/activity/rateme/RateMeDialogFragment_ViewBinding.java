/*
 * Wires RateMeDialogFragment to an already inflated view. The constructor finds the two image
 * switchers, the top icon, the two rating bars and the two buttons, and checks each one against
 * its expected class. It attaches click handlers that call onCancelClicked and setRateItClicked.
 * The button views are also kept here so unbind can remove their listeners; unbind nulls every
 * field set on the fragment and works once per instance.
 */
package de.dallavex.identityvideo.activity.rateme;

import android.view.View;
import android.widget.Button;
import android.widget.ImageSwitcher;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.dallavex.identityvideo.sdk.R;
import de.dallavex.identityvideo.view.RateMeView;

public class RateMeDialogFragment_ViewBinding implements Unbinder {
  private RateMeDialogFragment target;

  private View view7f0b01cc;

  private View view7f0b01cd;

  /**
   * The caller must supply the root view, because no constructor here derives it from the
   * fragment.
   */
  public RateMeDialogFragment_ViewBinding(final RateMeDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // and the error message names the field.
    target.callQualityImageSwitcher = Utils.findRequiredViewAsType(source, R.id.imageSwitcher_rateme_dialog_call_quality, "field 'callQualityImageSwitcher'", ImageSwitcher.class);
    target.appScoreImageSwitcher = Utils.findRequiredViewAsType(source, R.id.imageSwitcher_rateme_dialog_app_score, "field 'appScoreImageSwitcher'", ImageSwitcher.class);
    // One lookup serves both the field and the click handler, which is why the description
    // mentions both. castView then checks that the view is a Button.
    view = Utils.findRequiredView(source, R.id.button_rateme_dialog_cancel, "field 'cancelButton' and method 'onCancelClicked'");
    target.cancelButton = Utils.castView(view, R.id.button_rateme_dialog_cancel, "field 'cancelButton'", Button.class);
    view7f0b01cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_rateme_dialog_ok, "field 'rateItButton' and method 'setRateItClicked'");
    target.rateItButton = Utils.castView(view, R.id.button_rateme_dialog_ok, "field 'rateItButton'", Button.class);
    view7f0b01cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setRateItClicked();
      }
    });
    target.dialogTopIcon = Utils.findRequiredViewAsType(source, R.id.icon_rateme_dialog_top, "field 'dialogTopIcon'", ImageView.class);
    target.callQualityRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar_rateme_dialog_call_quality, "field 'callQualityRatingBar'", RateMeView.class);
    target.appScoreRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar_rateme_dialog_app_score, "field 'appScoreRatingBar'", RateMeView.class);
  }

  @Override
  public void unbind() {
    RateMeDialogFragment target = this.target;
    // Calling unbind twice throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.callQualityImageSwitcher = null;
    target.appScoreImageSwitcher = null;
    target.cancelButton = null;
    target.rateItButton = null;
    target.dialogTopIcon = null;
    target.callQualityRatingBar = null;
    target.appScoreRatingBar = null;

    // The listeners are cleared after the fragment's fields. No base binding needs releasing,
    // because this class implements Unbinder directly.
    view7f0b01cc.setOnClickListener(null);
    view7f0b01cc = null;
    view7f0b01cd.setOnClickListener(null);
    view7f0b01cd = null;
  }
}
