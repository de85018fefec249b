/*
 * Holds typed references to the views of the PIN entry screen, which carries a six-digit PIN
 * field, a separate CAN input area, a progress bar and several message texts. Both inflate methods
 * create the layout and hand its root to bind, and bind can also be called on a root inflated
 * elsewhere. bind finds each of the fifteen required children by id and casts it to its declared
 * type. It creates the holder only when all of them are present and otherwise throws naming the
 * first missing id. All references are final and set once, so the holder shares no mutable state.
 */
package de.dallavex.eidsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import de.dallavex.eidsdk.R;
import de.dallavex.eidsdk.ui.widgets.MToolbarView;
import de.dallavex.eidsdk.ui.widgets.PinEntryEditText;

/**
 * Built only by bind via the private constructor, so every public child field refers to a view
 * that bind found.
 */
public final class DefaultScreenInputPinBinding {
    public final AppCompatButton btnNextWithoutEid;
    /**
     * canView is a ConstraintLayout found inside the root, not the root itself; the root is kept
     * separately in rootView.
     */
    public final ConstraintLayout canView;
    /**
     * Typed as AppCompatCheckBox, while cbShowSixDigitPass is a plain CheckBox. bind casts to
     * these exact types, so a view of an unrelated class at either id raises ClassCastException.
     */
    public final AppCompatCheckBox cbShowCanPass;
    public final CheckBox cbShowSixDigitPass;
    public final PinEntryEditText etSixDigitPin;
    public final RelativeLayout lConfirm;
    public final ProgressBar pb;
    /**
     * The root view, private and returned by getRoot and getRootLayout. It is the object passed to
     * bind, cast to ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final MToolbarView toolbar;
    public final TextView tvAdditionalCanInformation;
    public final TextView tvConfirm;
    public final TextView tvContent;
    public final TextView tvContentCan;
    public final TextView tvRetryCounterMsg;
    public final TextView tvTransportPin;
    public final PinEntryEditText vCanInput;

    /**
     * Takes rootView first and then the children in the same order bind looks them up, which is
     * not the order the fields are declared in.
     */
    private DefaultScreenInputPinBinding(ConstraintLayout rootView, AppCompatButton btnNextWithoutEid, ConstraintLayout canView, AppCompatCheckBox cbShowCanPass, CheckBox cbShowSixDigitPass, PinEntryEditText etSixDigitPin, RelativeLayout lConfirm, ProgressBar pb, MToolbarView toolbar, TextView tvAdditionalCanInformation, TextView tvConfirm, TextView tvContent, TextView tvContentCan, TextView tvRetryCounterMsg, TextView tvTransportPin, PinEntryEditText vCanInput) {
        this.rootView = rootView;
        this.btnNextWithoutEid = btnNextWithoutEid;
        this.canView = canView;
        this.cbShowCanPass = cbShowCanPass;
        this.cbShowSixDigitPass = cbShowSixDigitPass;
        this.etSixDigitPin = etSixDigitPin;
        this.lConfirm = lConfirm;
        this.pb = pb;
        this.toolbar = toolbar;
        this.tvAdditionalCanInformation = tvAdditionalCanInformation;
        this.tvConfirm = tvConfirm;
        this.tvContent = tvContent;
        this.tvContentCan = tvContentCan;
        this.tvRetryCounterMsg = tvRetryCounterMsg;
        this.tvTransportPin = tvTransportPin;
        this.vCanInput = vCanInput;
    }

    /**
     * Returns the same object as getRootLayout, only with the general View type.
     */
    public View getRoot() {
        return getRootLayout();
    }

    /**
     * Gives the root with its concrete ConstraintLayout type, for callers that need
     * layout-specific methods.
     */
    public ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    /**
     * Same as calling the three-argument inflate with a null parent and no attaching.
     */
    public static DefaultScreenInputPinBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When attachToParent is true, viewGroup must not be null, because it is then used directly in
     * addView.
     */
    public static DefaultScreenInputPinBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup with attachToRoot false lets the parent shape the layout params while
        // keeping the returned view as the layout root; attaching is left to the explicit step
        // below.
        View inflate = layoutInflater.inflate(R.layout.default_screen_input_pin, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // The view is bound after it may have been attached, so a missing child throws with the
        // view already inside viewGroup.
        return bind(inflate);
    }

    /**
     * Each lookup is nested inside the previous one's null check, so the first missing view ends
     * the search and later ids are never tried.
     */
    public static DefaultScreenInputPinBinding bind(View view) {
        String str;
        // id always holds the id of the lookup in progress. If tv_content_can is missing, for
        // instance, id still equals R.id.tv_content_can when control falls to the throw.
        int id = R.id.btnNextWithoutEid;
        AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
        if (appCompatButton != null) {
            id = R.id.can_view;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (constraintLayout != null) {
                id = R.id.cbShowCanPass;
                AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(view, id);
                if (appCompatCheckBox != null) {
                    id = R.id.cbShowSixDigitPass;
                    CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, id);
                    if (checkBox != null) {
                        id = R.id.etSixDigitPin;
                        PinEntryEditText pinEntryEditText = (PinEntryEditText) ViewBindings.findChildViewById(view, id);
                        if (pinEntryEditText != null) {
                            id = R.id.l_confirm;
                            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                            if (relativeLayout != null) {
                                id = R.id.pb;
                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                                if (progressBar != null) {
                                    id = R.id.toolbar;
                                    MToolbarView mToolbarView = (MToolbarView) ViewBindings.findChildViewById(view, id);
                                    if (mToolbarView != null) {
                                        id = R.id.tvAdditionalCanInformation;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (textView != null) {
                                            id = R.id.tv_confirm;
                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (textView2 != null) {
                                                id = R.id.tv_content;
                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (textView3 != null) {
                                                    id = R.id.tv_content_can;
                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (textView4 != null) {
                                                        id = R.id.tvRetryCounterMsg;
                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (textView5 != null) {
                                                            id = R.id.tvTransportPin;
                                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (textView6 != null) {
                                                                id = R.id.v_can_input;
                                                                PinEntryEditText pinEntryEditText2 = (PinEntryEditText) ViewBindings.findChildViewById(view, id);
                                                                if (pinEntryEditText2 != null) {
                                                                    // etSixDigitPin and vCanInput are both
                                                                    // PinEntryEditText, and six arguments are TextViews.
                                                                    // Swapping two of the same type would still compile
                                                                    // but wire the wrong view, so keep the constructor's
                                                                    // order.
                                                                    return new DefaultScreenInputPinBinding((ConstraintLayout) view, appCompatButton, constraintLayout, appCompatCheckBox, checkBox, pinEntryEditText, relativeLayout, progressBar, mToolbarView, textView, textView2, textView3, textView4, textView5, textView6, pinEntryEditText2);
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
                }
            }
        }
        // Reached only after a null lookup. getResourceName resolves the failing id to its
        // package:type/entry name, which makes the message point at the missing view.
        str = "Missing required view with ID: ";
        throw new NullPointerException(str.concat(view.getResources().getResourceName(id)));
    }
}
