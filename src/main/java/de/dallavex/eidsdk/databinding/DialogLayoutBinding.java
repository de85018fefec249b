/*
 * Binds the dialog_layout tree, whose root is a ScrollView holding a message text and a
 * transport-link text. Callers inflate it or bind an existing root, then reach the two text views
 * through the public fields.
 */
package de.dallavex.eidsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import de.dallavex.eidsdk.R;

public final class DialogLayoutBinding {
    private final ScrollView rootView;
    public final TextView tvMessage;
    public final TextView tvTransportLink;

    private DialogLayoutBinding(ScrollView scrollView, TextView textView, TextView textView2) {
        this.rootView = scrollView;
        this.tvMessage = textView;
        this.tvTransportLink = textView2;
    }

    /**
     * Both text views are required. The root is cast to ScrollView only after they are found, so
     * bind fails on a root of any other type even when both children exist.
     */
    public static DialogLayoutBinding bind(View view) {
        int id = R.id.tv_message;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.tv_transport_link;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                return new DialogLayoutBinding((ScrollView) view, textView, textView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static DialogLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DialogLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.dialog_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Exposes the ScrollView type for callers that need scrolling calls; getRoot returns it as a
     * plain View.
     */
    public ScrollView getRoot_2() {
        return this.rootView;
    }

    public View getRoot() {
        return getRoot_2();
    }
}
