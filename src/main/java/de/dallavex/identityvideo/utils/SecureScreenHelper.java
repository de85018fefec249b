/*
 * Toggles the visibility of the first child of the activity's content frame, making it invisible
 * on pause and visible on resume, through lifecycle callbacks registered in the constructor.
 */
package de.dallavex.identityvideo.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public final class SecureScreenHelper implements LifecycleObserver {

    private final ViewGroup viewGroup;

    public SecureScreenHelper(Context context, Lifecycle lifecycle) {
        // The context must be an Activity whose content is already set: the child is captured once
        // here, and with no child getChildAt returns null, which pause and resume check.
        ViewGroup contentViewGroup = ((Activity)context).getWindow().getDecorView().getRootView().findViewById(android.R.id.content);
        viewGroup = (ViewGroup) contentViewGroup.getChildAt(0);
        lifecycle.addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void pause() {
        if (viewGroup == null)
            return;
        viewGroup.setVisibility(View.INVISIBLE);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void resume() {
        if (viewGroup == null)
            return;
        viewGroup.setVisibility(View.VISIBLE);
    }
}
