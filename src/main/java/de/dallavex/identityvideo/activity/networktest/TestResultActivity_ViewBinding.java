/*
 * Binds the result screen's description text, network check label and retry and continue buttons
 * to the activity's fields. Retry clicks go to onRetryClick and continue clicks to
 * onContinueClick. unbind clears every field and listener and then calls the base unbind. It may
 * run only once, because the target is cleared first and a second call throws.
 */
package de.dallavex.identityvideo.activity.networktest;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.dallavex.identityvideo.base.BaseMVPActivity_ViewBinding;
import de.dallavex.identityvideo.sdk.R;

public class TestResultActivity_ViewBinding extends BaseMVPActivity_ViewBinding {
  private TestResultActivity target;

  /**
   * Kept so that unbind can detach the retry listener.
   */
  private View view2131427559;

  /**
   * Kept so that unbind can detach the continue listener.
   */
  private View view2131427548;

  public TestResultActivity_ViewBinding(TestResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestResultActivity_ViewBinding(final TestResultActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field if the layout lacks this id or it
    // has the wrong type.
    target.mainText = Utils.findRequiredViewAsType(source, R.id.network_quality_description, "field 'mainText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.retry_button, "field 'retryButton' and method 'onRetryClick'");
    target.retryButton = Utils.castView(view, R.id.retry_button, "field 'retryButton'", Button.class);
    view2131427559 = view;
    // The debouncing listener ignores rapid repeat taps, so one tap reopens the test only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.continue_button, "field 'continueButton' and method 'onContinueClick'");
    target.continueButton = Utils.castView(view, R.id.continue_button, "field 'continueButton'", Button.class);
    view2131427548 = view;
    // Debounced in the same way, so the video call is not started twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClick();
      }
    });
    target.networkCheckLabel = Utils.findRequiredViewAsType(source, R.id.network_check_label, "field 'networkCheckLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    TestResultActivity target = this.target;
    // A second unbind finds the target already cleared and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainText = null;
    target.retryButton = null;
    target.continueButton = null;
    target.networkCheckLabel = null;

    // Listeners are removed before the references are dropped, so no click can reach the activity
    // after unbind.
    view2131427559.setOnClickListener(null);
    view2131427559 = null;
    view2131427548.setOnClickListener(null);
    view2131427548 = null;

    // The base bindings are released last, after this class's own views.
    super.unbind();
  }
}
