/*
 * Inflates its button layout into itself from any constructor. Outside the layout editor, the
 * layout resource is the one named by the SDK's parameters.
 */
package de.dallavex.identityvideo.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import de.dallavex.identityvideo.sdk.IdentityVideoSDK;
import de.dallavex.identityvideo.sdk.R;

public class CameraLightButtons extends LinearLayout {

    public CameraLightButtons(Context context) {
        super(context);
        init();
    }

    public CameraLightButtons(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CameraLightButtons(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @TargetApi(21)
    public CameraLightButtons(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init(){
        int layoutResId = R.layout.itm_vsdk_camera_light_buttons;
        // The layout editor previews the bundled default layout instead of the SDK's choice; at
        // runtime IdentityVideoSDK.getInstance() must already hold params when this view is built.
        if (!isInEditMode()) {
            layoutResId = IdentityVideoSDK.getInstance().getParams().getButtonsCameraLight();

        }
        View.inflate(getContext(), layoutResId, this);
    }


}
