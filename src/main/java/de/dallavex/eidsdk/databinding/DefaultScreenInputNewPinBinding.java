/*
 * Holds typed references to the views of the new-PIN entry screen so callers can reach them
 * without repeated id lookups. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or pass an already inflated root straight to bind. bind looks
 * up each of the twelve required child views by id and builds the holder only when every one is
 * found. Otherwise it throws an exception that names the first id it could not find. After
 * construction the instance only carries final references, so it holds no state that can change.
 */
package de.dallavex.eidsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import de.dallavex.eidsdk.R;
import de.dallavex.eidsdk.ui.widgets.MToolbarView;
import de.dallavex.eidsdk.ui.widgets.PinEntryEditText;

/**
 * Instances come only from bind through the private constructor, so each child-view field is
 * non-null once an instance exists.
 */
public final class DefaultScreenInputNewPinBinding {
    /**
     * The root of the inflated layout. It is kept private and reached through getRoot or
     * getRootLayout.
     */
    private final ConstraintLayout rootView;
    /**
     * There is one public field per id looked up in bind, each assigned once in the constructor
     * and never reassigned.
     */
    public final CheckBox cbNewSixDigitsConfirmPin;
    public final CheckBox cbNewSixDigitsPin;
    public final RelativeLayout lConfirm;
    public final PinEntryEditText pvConfirmNewSixDigitsPin;
    public final PinEntryEditText pvNewSixDigitsPin;
    public final MToolbarView toolbar;
    public final TextView tvConfirm;
    public final TextView tvConfirmNewSixDigitsPin;
    public final TextView tvError;
    public final TextView tvMsgNewSixDigitsPin;
    public final TextView tvMsgPinCombination;
    public final TextView tvWrongPin;

    /**
     * Only stores the references and does no lookup or check itself, which is why it is private
     * and reached solely from bind after all views are found.
     */
    private DefaultScreenInputNewPinBinding(ConstraintLayout rootView, CheckBox cbNewSixDigitsConfirmPin, CheckBox cbNewSixDigitsPin, RelativeLayout lConfirm, PinEntryEditText pvConfirmNewSixDigitsPin, PinEntryEditText pvNewSixDigitsPin, MToolbarView toolbar, TextView tvConfirm, TextView tvConfirmNewSixDigitsPin, TextView tvError, TextView tvMsgNewSixDigitsPin, TextView tvMsgPinCombination, TextView tvWrongPin) {
        this.rootView = rootView;
        this.cbNewSixDigitsConfirmPin = cbNewSixDigitsConfirmPin;
        this.cbNewSixDigitsPin = cbNewSixDigitsPin;
        this.lConfirm = lConfirm;
        this.pvConfirmNewSixDigitsPin = pvConfirmNewSixDigitsPin;
        this.pvNewSixDigitsPin = pvNewSixDigitsPin;
        this.toolbar = toolbar;
        this.tvConfirm = tvConfirm;
        this.tvConfirmNewSixDigitsPin = tvConfirmNewSixDigitsPin;
        this.tvError = tvError;
        this.tvMsgNewSixDigitsPin = tvMsgNewSixDigitsPin;
        this.tvMsgPinCombination = tvMsgPinCombination;
        this.tvWrongPin = tvWrongPin;
    }

    /**
     * Returns the same object as getRootLayout, typed as a plain View for callers that need
     * nothing more specific.
     */
    public View getRoot() {
        return getRootLayout();
    }

    /**
     * This is the typed form of the root, which bind obtained by casting the bound view to
     * ConstraintLayout.
     */
    public ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    /**
     * With no parent, the root is created detached and gets no layout params from a parent.
     */
    public static DefaultScreenInputNewPinBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Precondition: viewGroup must be non-null whenever attachToParent is true, since it is then
     * used to add the view.
     */
    public static DefaultScreenInputNewPinBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
        // params and the returned view is always the layout root, which bind expects. The
        // attaching is done explicitly below.
        View inflate = layoutInflater.inflate(R.layout.default_screen_input_new_pin, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after any attaching, so a missing child throws after the view has already been
        // added to viewGroup.
        return bind(inflate);
    }

    /**
     * Checks the required children in a fixed order, one nested null check per view, and reaches
     * the constructor only if all twelve are present.
     */
    public static DefaultScreenInputNewPinBinding bind(View view) {
        String str;
        // id is reassigned before each lookup so that it still holds the failing id when a check
        // fails. For example, if tv_error is absent, the checks stop there and the message names
        // tv_error, not any later view.
        int id = R.id.cbNewSixDigitsConfirmPin;
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, id);
        if (checkBox != null) {
            id = R.id.cbNewSixDigitsPin;
            CheckBox checkBox2 = (CheckBox) ViewBindings.findChildViewById(view, id);
            if (checkBox2 != null) {
                id = R.id.l_confirm;
                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                if (relativeLayout != null) {
                    id = R.id.pv_confirm_new_six_digits_pin;
                    PinEntryEditText pinEntryEditText = (PinEntryEditText) ViewBindings.findChildViewById(view, id);
                    if (pinEntryEditText != null) {
                        id = R.id.pv_new_six_digits_pin;
                        PinEntryEditText pinEntryEditText2 = (PinEntryEditText) ViewBindings.findChildViewById(view, id);
                        if (pinEntryEditText2 != null) {
                            id = R.id.toolbar;
                            MToolbarView mToolbarView = (MToolbarView) ViewBindings.findChildViewById(view, id);
                            if (mToolbarView != null) {
                                id = R.id.tv_confirm;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView != null) {
                                    id = R.id.tv_confirm_new_six_digits_pin;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView2 != null) {
                                        id = R.id.tv_error;
                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (textView3 != null) {
                                            id = R.id.tv_msg_new_six_digits_pin;
                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (textView4 != null) {
                                                id = R.id.tv_msg_pin_combination;
                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (textView5 != null) {
                                                    id = R.id.tv_wrong_pin;
                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (textView6 != null) {
                                                        // The root is cast, not searched for. A root of
                                                        // another type raises ClassCastException rather than
                                                        // the missing-view error, and the arguments must
                                                        // keep the constructor's parameter order.
                                                        return new DefaultScreenInputNewPinBinding((ConstraintLayout) view, checkBox, checkBox2, relativeLayout, pinEntryEditText, pinEntryEditText2, mToolbarView, textView, textView2, textView3, textView4, textView5, textView6);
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
        // Reached only when some lookup returned null. getResourceName turns the failing id into
        // its full name, in the package:type/entry form, which is appended to the message.
        str = "Missing required view with ID: ";
        throw new NullPointerException(str.concat(view.getResources().getResourceName(id)));
    }
}
