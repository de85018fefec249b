/*
 * Holds typed references to the progress bar, toolbar and two text views of the
 * default_screen_wait_agent layout, so callers read fields instead of searching the view tree.
 * Callers either inflate the layout through an inflate overload, which hands the new root to bind,
 * or call bind on a root that is already inflated. Both routes end in the same lookups and fail
 * the same way when a view is missing.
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

public final class DefaultScreenWaitAgentBinding {
    private final ConstraintLayout rootView;
    public final ProgressBar pb;
    public final MToolbarView toolbar;
    public final TextView tvContent;
    public final TextView tvWait;

    private DefaultScreenWaitAgentBinding(ConstraintLayout constraintLayout, ProgressBar progressBar, MToolbarView mToolbarView, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.pb = progressBar;
        this.toolbar = mToolbarView;
        this.tvContent = textView;
        this.tvWait = textView2;
    }

    /**
     * Looks up each required child in a fixed order and stops at the first null. Because id always
     * holds the last lookup tried, the exception names exactly the first missing view. For
     * example, a layout without tv_content fails with that resource name even if tv_wait is also
     * absent.
     */
    public static DefaultScreenWaitAgentBinding bind(View view) {
        int id = R.id.pb;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
        if (progressBar != null) {
            id = R.id.toolbar;
            MToolbarView mToolbarView = (MToolbarView) ViewBindings.findChildViewById(view, id);
            if (mToolbarView != null) {
                id = R.id.tv_content;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = R.id.tv_wait;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        return new DefaultScreenWaitAgentBinding((ConstraintLayout) view, progressBar, mToolbarView, textView, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static DefaultScreenWaitAgentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DefaultScreenWaitAgentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing false still lets the parent supply layout params, while the explicit addView
        // below does the attaching. With attachToParent true and a null parent, that addView call
        // throws.
        View inflate = layoutInflater.inflate(R.layout.default_screen_wait_agent, viewGroup, false);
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
