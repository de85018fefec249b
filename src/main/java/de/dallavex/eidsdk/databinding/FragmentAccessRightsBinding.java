/*
 * Binds the fragment_access_rights layout: a back button, help and online icons, a next container
 * and eight text views for names, purpose and access rights. Bind checks the children one after
 * another and builds the object only when all twelve are found, so every public field is non-null
 * afterwards. The root RelativeLayout is kept twice, privately as rootView and publicly as root.
 * Code can therefore reach it through getRoot or directly through the field.
 */
package de.dallavex.eidsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import de.dallavex.eidsdk.R;

public final class FragmentAccessRightsBinding {
    public final AppCompatButton btBack;
    public final AppCompatImageView ivHelp;
    public final AppCompatImageView ivOnline;
    /**
     * Container found under l_next; unlike the root field below, it is a RelativeLayout separate
     * from the root.
     */
    public final RelativeLayout lNext;
    private final RelativeLayout rootView;
    /**
     * Same object as rootView, because bind passes the cast root for both constructor arguments.
     */
    public final RelativeLayout root;
    public final TextView tvAccesRightsList;
    public final TextView tvAccessRightsHeader;
    public final TextView tvAdditionalMsg;
    public final TextView tvName;
    public final TextView tvName1;
    public final TextView tvName2;
    public final TextView tvPurposeHeader;
    public final TextView tvPurposeMsg;

    private FragmentAccessRightsBinding(RelativeLayout relativeLayout, AppCompatButton appCompatButton, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8) {
        this.rootView = relativeLayout;
        this.btBack = appCompatButton;
        this.ivHelp = appCompatImageView;
        this.ivOnline = appCompatImageView2;
        this.lNext = relativeLayout2;
        this.root = relativeLayout3;
        this.tvAccesRightsList = textView;
        this.tvAccessRightsHeader = textView2;
        this.tvAdditionalMsg = textView3;
        this.tvName = textView4;
        this.tvName1 = textView5;
        this.tvName2 = textView6;
        this.tvPurposeHeader = textView7;
        this.tvPurposeMsg = textView8;
    }

    /**
     * Each lookup overwrites id before it runs, so when the chain breaks the throw below names the
     * first absent child. For example, a layout lacking only tvPurposeMsg passes the first eleven
     * lookups and reports tvPurposeMsg.
     */
    public static FragmentAccessRightsBinding bind(View view) {
        int id = R.id.btBack;
        AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
        if (appCompatButton != null) {
            id = R.id.iv_help;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (appCompatImageView != null) {
                id = R.id.iv_online;
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (appCompatImageView2 != null) {
                    id = R.id.l_next;
                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                    if (relativeLayout != null) {
                        // The root is cast here, midway through the chain, once lNext is found. A
                        // root that is not a RelativeLayout therefore throws ClassCastException
                        // only when the first four children exist, and any later missing child is
                        // never checked.
                        RelativeLayout relativeLayout2 = (RelativeLayout) view;
                        // The id and the field both use the spelling tvAccesRightsList, so the
                        // layout must declare exactly this id.
                        id = R.id.tvAccesRightsList;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView != null) {
                            id = R.id.tvAccessRightsHeader;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView2 != null) {
                                id = R.id.tvAdditionalMsg;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView3 != null) {
                                    id = R.id.tv_name;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView4 != null) {
                                        id = R.id.tv_name_1;
                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (textView5 != null) {
                                            id = R.id.tv_name_2;
                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (textView6 != null) {
                                                id = R.id.tvPurposeHeader;
                                                TextView textView7 = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (textView7 != null) {
                                                    id = R.id.tvPurposeMsg;
                                                    TextView textView8 = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (textView8 != null) {
                                                        // The root appears twice in the argument list, once
                                                        // for rootView and once for root, while the l_next
                                                        // container fills lNext.
                                                        return new FragmentAccessRightsBinding(relativeLayout2, appCompatButton, appCompatImageView, appCompatImageView2, relativeLayout, relativeLayout2, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8);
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
        }
        // Reached from any failed check; getResourceName turns the saved id into its full resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentAccessRightsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentAccessRightsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // A parent, if given, only shapes the layout params here. Attaching happens afterwards, so
        // bind always sees the fresh root whether or not it was added.
        View inflate = layoutInflater.inflate(R.layout.fragment_access_rights, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the same RelativeLayout as the public root field.
     */
    public RelativeLayout getRoot_2() {
        return this.rootView;
    }

    public View getRoot() {
        return getRoot_2();
    }
}
