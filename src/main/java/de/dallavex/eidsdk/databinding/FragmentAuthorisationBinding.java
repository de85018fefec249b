/*
 * Binds the fragment_authorisation layout, which holds the PIN entry screen under a
 * ConstraintLayout root. It contains five PinEntryEditText fields, four show-password checkboxes,
 * five constraint Groups, two buttons, a help icon, a progress bar and five text views. The
 * inflate overloads build the tree and hand it to bind. Bind resolves twenty-three children in a
 * fixed order and either returns a fully populated object or throws, naming the first missing id.
 * A Group's visibility applies to the views it references, so the Group fields can switch whole
 * PIN sections at once.
 */
package de.dallavex.eidsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import de.dallavex.eidsdk.R;
import de.dallavex.eidsdk.ui.widgets.PinEntryEditText;

public final class FragmentAuthorisationBinding {
    /**
     * Both buttons are required. btnNextWithoutEid is an AppCompatButton and buttonContinue a
     * plain Button, and bind casts each to exactly that type.
     */
    public final AppCompatButton btnNextWithoutEid;
    public final Button buttonContinue;
    /**
     * There are only four checkbox fields against five PinEntryEditText fields, and none carries a
     * CAN name.
     */
    public final CheckBox cbShowFiveDigitPass;
    public final CheckBox cbShowNewPass;
    public final CheckBox cbShowPukPass;
    public final CheckBox cbShowSixDigitPass;
    /**
     * All five PIN inputs share the custom PinEntryEditText type, so a layout that declares any of
     * these ids on a plain EditText fails the cast in bind.
     */
    public final PinEntryEditText etCanPin;
    public final PinEntryEditText etFiveDigitPin;
    public final PinEntryEditText etNewPin;
    public final PinEntryEditText etPukPin;
    public final PinEntryEditText etSixDigitPin;
    /**
     * These are constraint Groups: setting a Group's visibility applies it to every view the Group
     * references, so one field shows or hides a whole section.
     */
    public final Group groupCanPin;
    public final Group groupNewPin;
    public final Group groupPukPin;
    public final Group groupSixDigitPin;
    public final Group groupTransportPin;
    public final AppCompatImageView ivHelpTransportPin;
    /**
     * Uses the same id pb as the agent wait screen's progress bar. Lookups run only within the
     * tree being bound, so the two never clash.
     */
    public final ProgressBar pb;
    private final ConstraintLayout rootView;
    public final TextView tvAdditionalCanInformation;
    public final TextView tvAdditionalPukInformation;
    /**
     * Bound from tv_content, the same id the wait screens use for their content text.
     */
    public final TextView tvContent;
    public final TextView tvTransportPin;
    public final TextView tvTransportPinInfo;

    /**
     * Parameters follow the lookup order in bind, with the root first. Several consecutive
     * parameters share a type, such as the five Group arguments, so the compiler cannot catch two
     * of them being swapped.
     */
    private FragmentAuthorisationBinding(ConstraintLayout constraintLayout, AppCompatButton appCompatButton, Button button, CheckBox checkBox, CheckBox checkBox2, CheckBox checkBox3, CheckBox checkBox4, PinEntryEditText pinEntryEditText, PinEntryEditText pinEntryEditText2, PinEntryEditText pinEntryEditText3, PinEntryEditText pinEntryEditText4, PinEntryEditText pinEntryEditText5, Group group, Group group2, Group group3, Group group4, Group group5, AppCompatImageView appCompatImageView, ProgressBar progressBar, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        this.rootView = constraintLayout;
        this.btnNextWithoutEid = appCompatButton;
        this.buttonContinue = button;
        this.cbShowFiveDigitPass = checkBox;
        this.cbShowNewPass = checkBox2;
        this.cbShowPukPass = checkBox3;
        this.cbShowSixDigitPass = checkBox4;
        this.etCanPin = pinEntryEditText;
        this.etFiveDigitPin = pinEntryEditText2;
        this.etNewPin = pinEntryEditText3;
        this.etPukPin = pinEntryEditText4;
        this.etSixDigitPin = pinEntryEditText5;
        this.groupCanPin = group;
        this.groupNewPin = group2;
        this.groupPukPin = group3;
        this.groupSixDigitPin = group4;
        this.groupTransportPin = group5;
        this.ivHelpTransportPin = appCompatImageView;
        this.pb = progressBar;
        this.tvAdditionalCanInformation = textView;
        this.tvAdditionalPukInformation = textView2;
        this.tvContent = textView3;
        this.tvTransportPin = textView4;
        this.tvTransportPinInfo = textView5;
    }

    /**
     * Runs twenty-three lookups, each nested inside the one before. Each lookup assigns id before
     * searching, so when the throw is reached id holds the first child that came back null. For
     * example, a layout lacking groupNewPin passes the first twelve checks and fails on the
     * thirteenth, so the message names groupNewPin and later ids such as pb are never searched.
     */
    public static FragmentAuthorisationBinding bind(View view) {
        // The lookups follow the alphabetical order of the ids, so the failure message reports the
        // alphabetically first missing id, not the one highest on screen.
        int id = R.id.btnNextWithoutEid;
        AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
        if (appCompatButton != null) {
            id = R.id.buttonContinue;
            Button button = (Button) ViewBindings.findChildViewById(view, id);
            if (button != null) {
                id = R.id.cbShowFiveDigitPass;
                CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, id);
                if (checkBox != null) {
                    id = R.id.cbShowNewPass;
                    CheckBox checkBox2 = (CheckBox) ViewBindings.findChildViewById(view, id);
                    if (checkBox2 != null) {
                        id = R.id.cbShowPukPass;
                        CheckBox checkBox3 = (CheckBox) ViewBindings.findChildViewById(view, id);
                        if (checkBox3 != null) {
                            id = R.id.cbShowSixDigitPass;
                            CheckBox checkBox4 = (CheckBox) ViewBindings.findChildViewById(view, id);
                            if (checkBox4 != null) {
                                // All five PIN inputs must exist even if a given flow uses only
                                // some of them; bind makes no field optional.
                                id = R.id.etCanPin;
                                PinEntryEditText pinEntryEditText = (PinEntryEditText) ViewBindings.findChildViewById(view, id);
                                if (pinEntryEditText != null) {
                                    id = R.id.etFiveDigitPin;
                                    PinEntryEditText pinEntryEditText2 = (PinEntryEditText) ViewBindings.findChildViewById(view, id);
                                    if (pinEntryEditText2 != null) {
                                        id = R.id.etNewPin;
                                        PinEntryEditText pinEntryEditText3 = (PinEntryEditText) ViewBindings.findChildViewById(view, id);
                                        if (pinEntryEditText3 != null) {
                                            id = R.id.etPukPin;
                                            PinEntryEditText pinEntryEditText4 = (PinEntryEditText) ViewBindings.findChildViewById(view, id);
                                            if (pinEntryEditText4 != null) {
                                                id = R.id.etSixDigitPin;
                                                PinEntryEditText pinEntryEditText5 = (PinEntryEditText) ViewBindings.findChildViewById(view, id);
                                                if (pinEntryEditText5 != null) {
                                                    // Groups are ordinary children in this lookup. A
                                                    // Group id missing from the layout fails bind just
                                                    // like a missing input, even though a Group draws
                                                    // nothing itself.
                                                    id = R.id.groupCanPin;
                                                    Group group = (Group) ViewBindings.findChildViewById(view, id);
                                                    if (group != null) {
                                                        id = R.id.groupNewPin;
                                                        Group group2 = (Group) ViewBindings.findChildViewById(view, id);
                                                        if (group2 != null) {
                                                            id = R.id.groupPukPin;
                                                            Group group3 = (Group) ViewBindings.findChildViewById(view, id);
                                                            if (group3 != null) {
                                                                id = R.id.groupSixDigitPin;
                                                                Group group4 = (Group) ViewBindings.findChildViewById(view, id);
                                                                if (group4 != null) {
                                                                    id = R.id.groupTransportPin;
                                                                    Group group5 = (Group) ViewBindings.findChildViewById(view, id);
                                                                    if (group5 != null) {
                                                                        id = R.id.ivHelpTransportPin;
                                                                        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                                                        if (appCompatImageView != null) {
                                                                            id = R.id.pb;
                                                                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                                                                            if (progressBar != null) {
                                                                                id = R.id.tvAdditionalCanInformation;
                                                                                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                if (textView != null) {
                                                                                    id = R.id.tvAdditionalPukInformation;
                                                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                    if (textView2 != null) {
                                                                                        // tv_content uses a snake-case id while its
                                                                                        // neighbours use camel case; the field is still
                                                                                        // named tvContent.
                                                                                        id = R.id.tv_content;
                                                                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                        if (textView3 != null) {
                                                                                            id = R.id.tvTransportPin;
                                                                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                            if (textView4 != null) {
                                                                                                id = R.id.tvTransportPinInfo;
                                                                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                if (textView5 != null) {
                                                                                                    // The root is cast to ConstraintLayout only here,
                                                                                                    // after all twenty-three children exist. A wrong
                                                                                                    // root type therefore shows up as a
                                                                                                    // ClassCastException instead of the missing-view
                                                                                                    // message.
                                                                                                    return new FragmentAuthorisationBinding((ConstraintLayout) view, appCompatButton, button, checkBox, checkBox2, checkBox3, checkBox4, pinEntryEditText, pinEntryEditText2, pinEntryEditText3, pinEntryEditText4, pinEntryEditText5, group, group2, group3, group4, group5, appCompatImageView, progressBar, textView, textView2, textView3, textView4, textView5);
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null; the NullPointerException carries the full
        // resource name of the saved id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Overload with no parent: the root gets no layout params from a parent and stays detached.
     */
    public static FragmentAuthorisationBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflation happens detached even when attachToParent is true, and addView attaches the root
     * afterwards, so bind works the same way in both cases. A true flag with a null viewGroup
     * throws at addView.
     */
    public static FragmentAuthorisationBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.fragment_authorisation, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Typed access to the ConstraintLayout root, the same object getRoot returns as a View.
     */
    public ConstraintLayout getRoot_2() {
        return this.rootView;
    }

    public View getRoot() {
        return getRoot_2();
    }
}
