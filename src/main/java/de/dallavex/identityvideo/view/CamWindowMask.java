package de.dallavex.identityvideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import de.dallavex.identityvideo.sdk.databinding.ItmVsdkCamWindowMaskBinding;

/** The document-shaped window over the own camera picture while the agent asks for a document. */
public class CamWindowMask extends FrameLayout {

    public CamWindowMask(Context context, AttributeSet attrs) {
        super(context, attrs);
        ItmVsdkCamWindowMaskBinding.inflate(LayoutInflater.from(context), this);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
