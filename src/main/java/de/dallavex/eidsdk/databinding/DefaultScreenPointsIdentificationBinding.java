/*
 * Holds typed references to a screen whose root is a LinearLayout holding a toolbar. Both inflate
 * methods end in bind, which casts the root and then looks up the single required toolbar by id,
 * throwing if it is absent. The same LinearLayout is exposed both through the public root field
 * and through getRoot and getRootLayout.
 */
package de.dallavex.eidsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import de.dallavex.eidsdk.R;
import de.dallavex.eidsdk.ui.widgets.MToolbarView;

public final class DefaultScreenPointsIdentificationBinding {
    /**
     * Refers to the same object as rootView, because bind passes the root view for both.
     */
    public final LinearLayout root;
    private final LinearLayout rootView;
    public final MToolbarView toolbar;

    private DefaultScreenPointsIdentificationBinding(LinearLayout rootView, LinearLayout root, MToolbarView toolbar) {
        this.rootView = rootView;
        this.root = root;
        this.toolbar = toolbar;
    }

    public View getRoot() {
        return getRootLayout();
    }

    public LinearLayout getRootLayout() {
        return this.rootView;
    }

    public static DefaultScreenPointsIdentificationBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup must be non-null when attachToParent is true, since the view is then added to it
     * after inflating detached.
     */
    public static DefaultScreenPointsIdentificationBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.default_screen_points_identification, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static DefaultScreenPointsIdentificationBinding bind(View view) {
        // The root is cast before the toolbar lookup, so a root of another type fails with
        // ClassCastException before any missing-view check.
        LinearLayout linearLayout = (LinearLayout) view;
        int id = R.id.toolbar;
        MToolbarView mToolbarView = (MToolbarView) ViewBindings.findChildViewById(view, id);
        if (mToolbarView != null) {
            return new DefaultScreenPointsIdentificationBinding(linearLayout, linearLayout, mToolbarView);
        }
        // Reached only when no toolbar was found. The message carries the full resource name of
        // the toolbar id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
