/*
 * Connects SendPhotosActivity to its layout. The constructor looks up the two panels and the four
 * buttons under a root view and stores the panels in the activity's fields. It also sets a click
 * listener on each button that calls the matching activity method. The buttons are kept in fields
 * here so unbind can detach those listeners; unbind clears everything and may run only once per
 * instance.
 */
package de.dallavex.identityvideo.activity.ocr.sendphotos;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.dallavex.identityvideo.base.BaseMVPActivity_ViewBinding;
import de.dallavex.identityvideo.sdk.R;

public class SendPhotosActivity_ViewBinding extends BaseMVPActivity_ViewBinding {
  private SendPhotosActivity target;

  private View view7f0b0120;

  private View view7f0b01a5;

  private View view7f0b01af;

  private View view7f0b01b3;

  public SendPhotosActivity_ViewBinding(SendPhotosActivity target) {
    // Without an explicit root, the search covers the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SendPhotosActivity_ViewBinding(final SendPhotosActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView throws if the id is absent from the layout, and the description string goes
    // into that error message.
    target.sendingView = Utils.findRequiredView(source, R.id.sending_view, "field 'sendingView'");
    target.sendingFailView = Utils.findRequiredView(source, R.id.sending_fail_view, "field 'sendingFailView'");
    View view;
    view = Utils.findRequiredView(source, R.id.cancel_sending_photos, "method 'onCancelSendingPhotosClicked'");
    view7f0b0120 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap does not trigger the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelSendingPhotosClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.repeat, "method 'onRepeatClicked'");
    view7f0b01a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRepeatClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.save_and_close, "method 'onSaveAndCloseClicked'");
    view7f0b01af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveAndCloseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_without_saving, "method 'onCloseWithoutSavingClicked'");
    view7f0b01b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseWithoutSavingClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SendPhotosActivity target = this.target;
    // A second unbind fails fast instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sendingView = null;
    target.sendingFailView = null;

    // Removing the listeners stops the views from holding references to the activity.
    view7f0b0120.setOnClickListener(null);
    view7f0b0120 = null;
    view7f0b01a5.setOnClickListener(null);
    view7f0b01a5 = null;
    view7f0b01af.setOnClickListener(null);
    view7f0b01af = null;
    view7f0b01b3.setOnClickListener(null);
    view7f0b01b3 = null;

    // The base class releases its bindings after this class has released its own.
    super.unbind();
  }
}
