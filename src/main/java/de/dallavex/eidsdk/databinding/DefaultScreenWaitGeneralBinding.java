/*
 * Binds the default_screen_wait_general layout, which needs only a toolbar and a progress bar
 * under a ConstraintLayout root. Inflate builds the tree detached and optionally adds it to the
 * parent. Bind then resolves both views or throws.
 */
package de.dallavex.eidsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import de.dallavex.eidsdk.R;
import de.dallavex.eidsdk.ui.widgets.MToolbarView;

public final class DefaultScreenWaitGeneralBinding {
    private final ConstraintLayout rootView;
    public final MToolbarView toolbar;
    public final ProgressBar tvProgressBar;

    private DefaultScreenWaitGeneralBinding(ConstraintLayout constraintLayout, MToolbarView mToolbarView, ProgressBar progressBar) {
        this.rootView = constraintLayout;
        this.toolbar = mToolbarView;
        this.tvProgressBar = progressBar;
    }

    /**
     * If the toolbar is missing, the message names toolbar and the progress bar is never looked
     * up. tv_progress_bar can be the reported id only when the toolbar is present.
     */
    public static DefaultScreenWaitGeneralBinding bind(View view) {
        int id = R.id.toolbar;
        MToolbarView mToolbarView = (MToolbarView) ViewBindings.findChildViewById(view, id);
        if (mToolbarView != null) {
            id = R.id.tv_progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
            if (progressBar != null) {
                return new DefaultScreenWaitGeneralBinding((ConstraintLayout) view, mToolbarView, progressBar);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static DefaultScreenWaitGeneralBinding inflate(LayoutInflater layoutInflater) {
        // Uses no parent, so the root gets no parent-derived layout params and is not attached.
        return inflate(layoutInflater, null, false);
    }

    public static DefaultScreenWaitGeneralBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.default_screen_wait_general, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public ConstraintLayout getRoot_2() {
        return this.rootView;
    }

    public View getRoot() {
        return getRoot_2();
    }
}
