/*
 * Holds typed references to the views of a screen with yes, no and provider buttons, PIN
 * explanation texts and a tip section, all inside a scrolling root. The inflate methods build the
 * layout and pass its root to bind, and bind may also receive a root inflated elsewhere. bind
 * resolves each of the eleven required children by id and constructs the holder only if all exist.
 * A missing child raises an exception that names the first absent id. The references are final, so
 * an instance never changes after creation.
 */
package de.dallavex.eidsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import de.dallavex.eidsdk.R;
import de.dallavex.eidsdk.ui.widgets.MToolbarView;

/**
 * Only bind creates instances through the private constructor, so every public child field is
 * non-null.
 */
public final class DefaultScreenPinKnowsBinding {
    public final AppCompatButton btEidProvider;
    public final AppCompatButton btNo;
    public final AppCompatButton btYes;
    public final LinearLayout llTippLayout;
    /**
     * The root is a ScrollView here, so getRootLayout returns that type while getRoot returns it
     * as a View.
     */
    private final ScrollView rootView;
    public final MToolbarView toolbar;
    public final TextView tvCardPin1;
    public final TextView tvCardPin2;
    public final TextView tvPinExplanation;
    public final TextView tvPinExplanationTitle;
    public final TextView tvTippDesc;
    public final TextView tvTippTitle;

    /**
     * Takes the root first and then the children in the same order bind finds them.
     */
    private DefaultScreenPinKnowsBinding(ScrollView rootView, AppCompatButton btEidProvider, AppCompatButton btNo, AppCompatButton btYes, LinearLayout llTippLayout, MToolbarView toolbar, TextView tvCardPin1, TextView tvCardPin2, TextView tvPinExplanation, TextView tvPinExplanationTitle, TextView tvTippDesc, TextView tvTippTitle) {
        this.rootView = rootView;
        this.btEidProvider = btEidProvider;
        this.btNo = btNo;
        this.btYes = btYes;
        this.llTippLayout = llTippLayout;
        this.toolbar = toolbar;
        this.tvCardPin1 = tvCardPin1;
        this.tvCardPin2 = tvCardPin2;
        this.tvPinExplanation = tvPinExplanation;
        this.tvPinExplanationTitle = tvPinExplanationTitle;
        this.tvTippDesc = tvTippDesc;
        this.tvTippTitle = tvTippTitle;
    }

    /**
     * Returns the same object as getRootLayout, widened to View.
     */
    public View getRoot() {
        return getRootLayout();
    }

    public ScrollView getRootLayout() {
        return this.rootView;
    }

    /**
     * Inflates without a parent, so the root is detached and has no parent-derived layout params.
     */
    public static DefaultScreenPinKnowsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup must be non-null if attachToParent is true, since it is then used to add the view.
     */
    public static DefaultScreenPinKnowsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false here even when attaching, so the returned view is the layout root
        // that bind needs; the parent is used only for layout params.
        View inflate = layoutInflater.inflate(R.layout.default_screen_pin_knows, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Walks the required ids in a fixed order and stops at the first child that is not found.
     */
    public static DefaultScreenPinKnowsBinding bind(View view) {
        String str;
        // id is updated before every lookup, so on failure it still names the missing child. For
        // example, a layout without tv_tipp_desc fails with that name, even though tv_tipp_title
        // is never checked.
        int id = R.id.btEidProvider;
        AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
        if (appCompatButton != null) {
            id = R.id.btNo;
            AppCompatButton appCompatButton2 = (AppCompatButton) ViewBindings.findChildViewById(view, id);
            if (appCompatButton2 != null) {
                id = R.id.btYes;
                AppCompatButton appCompatButton3 = (AppCompatButton) ViewBindings.findChildViewById(view, id);
                if (appCompatButton3 != null) {
                    id = R.id.llTippLayout;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (linearLayout != null) {
                        id = R.id.toolbar;
                        MToolbarView mToolbarView = (MToolbarView) ViewBindings.findChildViewById(view, id);
                        if (mToolbarView != null) {
                            id = R.id.tv_card_pin_1;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView != null) {
                                id = R.id.tv_card_pin_2;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView2 != null) {
                                    id = R.id.tv_pin_explanation;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView3 != null) {
                                        id = R.id.tv_pin_explanation_title;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (textView4 != null) {
                                            id = R.id.tv_tipp_desc;
                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (textView5 != null) {
                                                id = R.id.tv_tipp_title;
                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (textView6 != null) {
                                                    // The three buttons share one type and the six texts
                                                    // another, so an argument swap would compile yet
                                                    // bind the wrong view. Keep the constructor's order.
                                                    return new DefaultScreenPinKnowsBinding((ScrollView) view, appCompatButton, appCompatButton2, appCompatButton3, linearLayout, mToolbarView, textView, textView2, textView3, textView4, textView5, textView6);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName expands the failing id to its
        // package:type/entry name for the message.
        str = "Missing required view with ID: ";
        throw new NullPointerException(str.concat(view.getResources().getResourceName(id)));
    }
}
