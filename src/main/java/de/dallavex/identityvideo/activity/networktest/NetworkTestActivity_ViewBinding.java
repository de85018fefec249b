/*
 * Binds the network test screen's text view, progress bar and main button to fields on the
 * activity, and sends main button clicks to its buttonClick method. unbind reverses every step. It
 * may run only once, because it clears the target reference before doing anything else.
 */
package de.dallavex.identityvideo.activity.networktest;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.dallavex.identityvideo.base.BaseMVPActivity_ViewBinding;
import de.dallavex.identityvideo.sdk.R;

public class NetworkTestActivity_ViewBinding extends BaseMVPActivity_ViewBinding {
  private NetworkTestActivity target;

  /**
   * Holds the main button so that unbind can still remove its click listener after the activity's
   * field has been nulled.
   */
  private View view2131427560;

  public NetworkTestActivity_ViewBinding(NetworkTestActivity target) {
    // Uses the window's decor view as the root in which every bound id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  public NetworkTestActivity_ViewBinding(final NetworkTestActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.connectionTestTextView = Utils.findRequiredViewAsType(source, R.id.connection_test_text_view, "field 'connectionTestTextView'", TextView.class);
    target.connectionTestProgressBar = Utils.findRequiredViewAsType(source, R.id.connection_test_progress_bar, "field 'connectionTestProgressBar'", ProgressBar.class);
    // A single lookup serves both the field and the click handler, so the error text names both.
    view = Utils.findRequiredView(source, R.id.main_button, "field 'mainButton' and method 'buttonClick'");
    target.mainButton = Utils.castView(view, R.id.main_button, "field 'mainButton'", Button.class);
    view2131427560 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap cannot start and then
    // cancel the test.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick();
      }
    });
  }

  @Override
  public void unbind() {
    NetworkTestActivity target = this.target;
    // A second unbind finds the target already cleared and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.connectionTestTextView = null;
    target.connectionTestProgressBar = null;
    target.mainButton = null;

    // The listener is detached before the reference is dropped, so a late click cannot reach a
    // destroyed activity.
    view2131427560.setOnClickListener(null);
    view2131427560 = null;

    super.unbind();
  }
}
