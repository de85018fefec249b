/*
 * Assigns the three @BindView fields of CustomCameraActivity by looking up their ids in a source
 * view, and sets them back to null on unbind. The one-argument constructor uses the activity
 * window's decor view as that source.
 */
package de.dallavex.identityvideo.activity.ocr.scandocument;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.dallavex.identityvideo.sdk.R;

import io.fotoapparat.view.CameraView;

public class CustomCameraActivity_ViewBinding implements Unbinder {
  private CustomCameraActivity target;

  public CustomCameraActivity_ViewBinding(CustomCameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomCameraActivity_ViewBinding(CustomCameraActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view has a different type, and the
    // message names the field.
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.foto_apparat_cv, "field 'cameraView'", CameraView.class);
    target.shutterButton = Utils.findRequiredViewAsType(source, R.id.shutter_button, "field 'shutterButton'", ImageView.class);
    target.customCameraProgressBar = Utils.findRequiredViewAsType(source, R.id.custom_camera_progressBar, "field 'customCameraProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    CustomCameraActivity target = this.target;
    // unbind works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cameraView = null;
    target.shutterButton = null;
    target.customCameraProgressBar = null;
  }
}
