/*
 * Holds typed references to the views of a retry screen with retry and continue-without-eID
 * buttons, a toolbar and a content text. Both inflate methods produce the layout root and pass it
 * to bind, which may also be called on a root inflated elsewhere. bind resolves the four required
 * children in a fixed order and builds the holder only if all are found, otherwise throwing with
 * the first missing id. All references are final and set once.
 */
package de.dallavex.eidsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import de.dallavex.eidsdk.R;
import de.dallavex.eidsdk.ui.widgets.MToolbarView;

public final class DefaultScreenRetryNfcFlowBinding {
    public final AppCompatButton btNextWithoutEid;
    public final AppCompatButton btRetry;
    /**
     * The root, cast to ConstraintLayout by bind and exposed through getRoot and getRootLayout.
     */
    private final ConstraintLayout rootView;
    public final MToolbarView toolbar;
    public final TextView tvContent;

    /**
     * Private, so only bind creates instances, and only after every child has been found.
     */
    private DefaultScreenRetryNfcFlowBinding(ConstraintLayout rootView, AppCompatButton btNextWithoutEid, AppCompatButton btRetry, MToolbarView toolbar, TextView tvContent) {
        this.rootView = rootView;
        this.btNextWithoutEid = btNextWithoutEid;
        this.btRetry = btRetry;
        this.toolbar = toolbar;
        this.tvContent = tvContent;
    }

    public View getRoot() {
        return getRootLayout();
    }

    public ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    public static DefaultScreenRetryNfcFlowBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToParent true requires a non-null viewGroup. Inflating detached keeps the returned
     * view as the layout root, and any attaching happens explicitly.
     */
    public static DefaultScreenRetryNfcFlowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.default_screen_retry_nfc_flow, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Each lookup runs only if the previous one succeeded, so the first missing view ends the
     * search.
     */
    public static DefaultScreenRetryNfcFlowBinding bind(View view) {
        String str;
        // id is reassigned before every lookup so that, if btRetry is missing for example, the
        // exception names btRetry rather than a later id.
        int id = R.id.btNextWithoutEid;
        AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
        if (appCompatButton != null) {
            id = R.id.btRetry;
            AppCompatButton appCompatButton2 = (AppCompatButton) ViewBindings.findChildViewById(view, id);
            if (appCompatButton2 != null) {
                id = R.id.toolbar;
                MToolbarView mToolbarView = (MToolbarView) ViewBindings.findChildViewById(view, id);
                if (mToolbarView != null) {
                    id = R.id.tv_content;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        // Both buttons share a type, so their order in this call must match the
                        // constructor's, or the two fields would hold each other's views.
                        return new DefaultScreenRetryNfcFlowBinding((ConstraintLayout) view, appCompatButton, appCompatButton2, mToolbarView, textView);
                    }
                }
            }
        }
        // Reached only after a null lookup. getResourceName gives the failing id's full resource
        // name for the message.
        str = "Missing required view with ID: ";
        throw new NullPointerException(str.concat(view.getResources().getResourceName(id)));
    }
}
