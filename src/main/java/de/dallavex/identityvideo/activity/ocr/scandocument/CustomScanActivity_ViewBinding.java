/*
 * Binds the activity's recognizerView and rootView fields by view id when ButterKnife.bind runs,
 * and nulls them again in unbind. The one-argument constructor searches the window's decor view,
 * and findRequiredViewAsType throws when an id is missing or has the wrong view type.
 */
package de.dallavex.identityvideo.activity.ocr.scandocument;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.microblink.view.recognition.RecognizerView;

import de.dallavex.identityvideo.sdk.R;

public class CustomScanActivity_ViewBinding implements Unbinder {
  private CustomScanActivity target;

  public CustomScanActivity_ViewBinding(CustomScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomScanActivity_ViewBinding(CustomScanActivity target, View source) {
    this.target = target;

    target.recognizerView = Utils.findRequiredViewAsType(source, R.id.recognizer_view, "field 'recognizerView'", RecognizerView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    CustomScanActivity target = this.target;
    // Because the first unbind nulls target, any second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recognizerView = null;
    target.rootView = null;
  }
}
