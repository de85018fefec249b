/*
 * Binds the default_screen_wait layout: a toolbar, a completion text, a content text, a progress
 * bar and a wait text, kept as final public fields behind a ConstraintLayout root. The inflate
 * overloads create the tree and pass it to bind. Bind resolves every field or throws, so a
 * returned object never has a null field.
 */
package de.dallavex.eidsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import de.dallavex.eidsdk.R;
import de.dallavex.eidsdk.ui.widgets.MToolbarView;

public final class DefaultScreenWaitBinding {
    private final ConstraintLayout rootView;
    public final MToolbarView toolbar;
    public final TextView tvAuthCompleted;
    public final TextView tvContent;
    public final ProgressBar tvProgressBar;
    public final TextView tvWait;

    private DefaultScreenWaitBinding(ConstraintLayout constraintLayout, MToolbarView mToolbarView, TextView textView, TextView textView2, ProgressBar progressBar, TextView textView3) {
        this.rootView = constraintLayout;
        this.toolbar = mToolbarView;
        this.tvAuthCompleted = textView;
        this.tvContent = textView2;
        this.tvProgressBar = progressBar;
        this.tvWait = textView3;
    }

    /**
     * Five lookups run in field order. The cast of view to ConstraintLayout is reached only after
     * all of them succeed, so a root of another type surfaces as a ClassCastException rather than
     * the missing-view message.
     */
    public static DefaultScreenWaitBinding bind(View view) {
        int id = R.id.toolbar;
        MToolbarView mToolbarView = (MToolbarView) ViewBindings.findChildViewById(view, id);
        if (mToolbarView != null) {
            id = R.id.tv_auth_completed;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.tv_content;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    // The id is tv_progress_bar, but the view must be a ProgressBar; any other
                    // widget type under this id fails the cast here.
                    id = R.id.tv_progress_bar;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                    if (progressBar != null) {
                        id = R.id.tv_wait;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView3 != null) {
                            return new DefaultScreenWaitBinding((ConstraintLayout) view, mToolbarView, textView, textView2, progressBar, textView3);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static DefaultScreenWaitBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DefaultScreenWaitBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.default_screen_wait, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the root with its concrete ConstraintLayout type; getRoot below returns the same
     * object typed as View.
     */
    public ConstraintLayout getRoot_2() {
        return this.rootView;
    }

    public View getRoot() {
        return getRoot_2();
    }
}
