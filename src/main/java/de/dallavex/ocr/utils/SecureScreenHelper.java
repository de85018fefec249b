/*
 * Hides the activity's layout root while the lifecycle is paused and shows it again on resume. It
 * does this by registering itself as an observer of the given lifecycle when constructed.
 */
package de.dallavex.ocr.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public final class SecureScreenHelper implements LifecycleObserver {

    private final ViewGroup viewGroup;

    /**
     * The context must be an Activity, or the cast throws. It takes the first child of
     * android.R.id.content, so it must be built after setContentView; with no child, viewGroup is
     * null and pause and resume do nothing.
     */
    public SecureScreenHelper(Context context, Lifecycle lifecycle) {
        Activity activity = (Activity) context;
        viewGroup = (ViewGroup)((ViewGroup) activity.getWindow().getDecorView()
                .getRootView().findViewById(android.R.id.content)).getChildAt(0);
        lifecycle.addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void pause() {
        if (viewGroup == null) return;
        viewGroup.setVisibility(View.INVISIBLE);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void resume() {
        if (viewGroup == null) return;
        viewGroup.setVisibility(View.VISIBLE);
    }
}
