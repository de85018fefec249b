/*
 * Shows one digit-entry screen, chosen from the mode passed in the fragment arguments: a six-digit
 * CAN, a six-digit PIN, a five-digit PIN for the change flow, a new six-digit PIN, or a ten-digit
 * PUK. setArguments reads the mode, an optional prefilled CAN and the procedure type.
 * setRetryCounter and setBtnChangePinClicked must be called before the view is created, because
 * selectMode and setRetryMsgUI read their values only then. onCreateView first wires listeners on
 * every field, whether visible or not, and then shows the group for the mode. Confirming passes
 * the first field that holds its required length to the SDK and the hosting activity.
 */
package de.dallavex.eidsdk.ui.identsdkui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import de.dallavex.eidsdk.R
import de.dallavex.eidsdk.api.ProcedureType
import de.dallavex.eidsdk.identsdk.util.Tags
import de.dallavex.eidsdk.interfaces.callbacks.sdk_stopped.StoppedReason
import de.dallavex.eidsdk.managers.SdkManager
import de.dallavex.eidsdk.ui.widgets.PinEntryEditText
import de.dallavex.eidsdk.utils.CheckInternetState
import de.dallavex.eidsdk.utils.DialogUtils

/**
 * This class is responsible for creating and showing the PIN view.
 */
class AuthorisationFragment : Fragment() {

    /**
     * Bundle keys read by setArguments, the mode codes compared in selectMode and onEntered, and
     * the digit counts the fields are checked against. A CAN is also six digits, so the CAN field
     * uses PIN_LENGTH.
     */
    companion object {
        const val KEY_MODE = "key-mode"
        const val KEY_CAN = "can"
        const val KEY_PROCEDURE_TYPE = "procedureType"
        const val MODE_CAN = 0
        const val MODE_PIN = 1
        const val MODE_PUK = 2
        const val MODE_NEW_PIN = 3
        const val PIN_LENGTH = 6
        const val PIN_CHANGE_LENGTH = 5
        const val PUK_LENGTH = 10
    }

    /**
     * Added after the shared debug tag in the log line written by onEntered.
     */
    private val logClassName = AuthorisationFragment::class.java.name

    /**
     * The mode (can, pin, puk, new pin ). Setting the CAN mode marks the CAN as needed.
     */
    var mode        : Int?      = MODE_CAN
        set(value) {
            // Only MODE_CAN has a side effect, and it only ever sets the flag to true. Switching
            // to another mode afterwards leaves isCanNeeded unchanged.
            when (value) {
                MODE_CAN -> isCanNeeded = true
                MODE_PIN -> { }
            }
            field = value
        }
    /**
     * Prefilled CAN from the arguments. setUIForCanPin writes it into the CAN field.
     */
    private var can             : String?   = null
    /**
     * Stays at -1 unless setRetryCounter is called, and -1 shows no retry dialog in setRetryMsgUI.
     */
    private var retryCounter    = -1
    private var isCanNeeded     = false
    private var isBtnChangePinClicked = false
    /**
     * Set after a PIN-mode submission, and reset when the error dialog is dismissed with OK.
     */
    private var isBtConfirmClicked = false
    /**
     * Changes the CAN help text, the label and action of the "next without eID" button, and
     * whether retry dialogs appear.
     */
    private var procedureType: ProcedureType = ProcedureType.PIN

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_authorisation, container, false)

        // Listeners are attached before selectMode. When setUIForCanPin prefills the CAN field,
        // the text watcher therefore already runs and restyles the confirm button for the
        // prefilled length.
        setOnClickListener(view)
        selectMode(view)

        return view
    }


    /**
     * Enables/disables the confirm button
     */
    internal fun enableConfirmButton(
        isEnabled: Boolean,
        view: View
    ) {
        // The button is only restyled here and never disabled, so it stays clickable.
        // sendPinForVerification checks the lengths again before anything is sent.
        val buttonView = view.findViewById(R.id.buttonContinue) as Button

        // The filled blue rectangle with white text marks the ready state. The white bordered
        // background with primary-coloured text marks the not-ready state.
        buttonView.setBackground(
            ContextCompat.getDrawable(
                view.context,
                if (isEnabled) R.drawable.itm_eid_selector_blue_rectangle
                else R.drawable.itm_eid_selector_white_bordered
            )
        )

        buttonView.setTextColor(
            ContextCompat.getColor(
                view.context,
                if (isEnabled) R.color.itm_eid_white
                else R.color.itm_eid_button_primary_background
            )
        )
    }

    private fun hideGroupsExcept(view: View, group: Group) {
        // Each of the five groups gets its visibility from asViewVisible, based on whether it is
        // the given group. A group missing from the layout comes back null and is skipped.
        listOf(
            view.findViewById(R.id.groupTransportPin) as Group?,
            view.findViewById(R.id.groupCanPin) as Group?,
            view.findViewById(R.id.groupSixDigitPin) as Group?,
            view.findViewById(R.id.groupNewPin) as Group?,
            view.findViewById(R.id.groupPukPin) as Group?
        ).forEach {
            it?.visibility = (it == group).asViewVisible
        }
    }

    private fun onAdditionalCanInformationViewClick() {
        context?.let {
            val title = it.getString(R.string.itm_eid_additional_can_information)
            // The PIN procedure gets one explanation text. Any other procedure type gets the
            // CAN-specific text.
            val msg = if (procedureType == ProcedureType.PIN) {
                it.getString(R.string.itm_eid_additional_can_information_msg)
            } else {
                it.getString(R.string.itm_eid_additional_can_information_msg_can)
            }
            DialogUtils.showAdditionalCanInformatiDialog(context, title, msg)
        }
    }

    private fun onAdditionalPukInformationViewClick() {
        // Unlike the CAN help, this uses context!! and throws if the fragment is detached when
        // clicked.
        val title = context!!.getString(R.string.itm_eid_additional_puk_information)
        val msg = context!!.getString(R.string.itm_eid_additional_puk_information_msg)
        DialogUtils.showAdditionalCanInformatiDialog(context, title, msg)
    }

    private fun onEntered(pin: String) {
        Log.d("${Tags.TAG_IDENT_DEBUG} $logClassName", "Pin entered")
        // Only a CAN is stored in the SdkManager here. Every mode, the CAN included, is then
        // forwarded with its digits to the hosting activity's showInstructions.
        if (mode == MODE_CAN) SdkManager.getInstance().setCan(pin)

        activity?.asIdentificationUI()?.showInstructions(mode, pin)
    }

    /**
     * Select the mode ( Can, Pin, ....) and set the UI to the mode.
     */
    private fun selectMode(view: View) {
        // Bundle.getInt returns 0 for a missing key, so arguments without a mode select MODE_CAN.
        // With no arguments at all, mode becomes null, no branch matches, and no group is hidden.
        mode = arguments?.getInt(KEY_MODE)
        when (mode) {
            MODE_CAN -> setUIForCanPin(view)
            MODE_NEW_PIN  -> setUIForNewPin(view)
            // In PIN mode the change-PIN flag chooses the five-digit layout. It must be set with
            // setBtnChangePinClicked before the view is created.
            MODE_PIN -> if (isBtnChangePinClicked) setUIForFiveDigitPin(view) else setUIForSixDigitPin(
                view
            )
            MODE_PUK -> setUIForPukPin(view)
        }
        // Runs for every mode, but setRetryMsgUI only shows a dialog for the PIN procedure.
        setRetryMsgUI()
    }

    private fun sendPinForVerification(view: View) {
        // This flag is set even when the connectivity check below stops the submission.
        InsertCardFragment.isScanningStarted = true
        // While offline nothing is sent, the "no network" dialog is shown, and the typed digits
        // stay in their field.
        if (!CheckInternetState.isInternetConnected(view.context)) {
            CheckInternetState.showNoNetworkConnectivityDialog(view.context)
            return
        }
        // Fields are tried in a fixed order (six-digit, new PIN, CAN, five-digit, PUK), whichever
        // group is visible, and the first one at its required length is sent. For example, six
        // digits in etSixDigitPin win even if etCanPin also holds six.
        with(view.findViewById(R.id.etSixDigitPin) as PinEntryEditText) {
            if (this.text.length == PIN_LENGTH) {
                this@AuthorisationFragment.onEntered(this.text.toString())
                // The field is emptied after sending. The new text fires its watcher, which
                // restyles the confirm button as not ready.
                this.text = Editable.Factory.getInstance().newEditable("")
                if (mode == MODE_PIN) isBtConfirmClicked = true
                return
            }

        }
        with(view.findViewById(R.id.etNewPin) as PinEntryEditText) {
            if (this.text.length == PIN_LENGTH) {
                this@AuthorisationFragment.onEntered(this.text.toString())
                this.text = Editable.Factory.getInstance().newEditable("")
                if (mode == MODE_PIN) isBtConfirmClicked = true
                return
            }
        }
        with(view.findViewById(R.id.etCanPin) as PinEntryEditText) {
            // Unlike the other fields, the CAN field keeps its digits after sending.
            if (this.text.length == PIN_LENGTH) {
                this@AuthorisationFragment.onEntered(this.text.toString())
                if (mode == MODE_PIN) isBtConfirmClicked = true
                return
            }

        }
        with(view.findViewById(R.id.etFiveDigitPin) as PinEntryEditText) {
            // At least five digits are accepted here rather than exactly five, so a six-digit
            // entry in this field is sent as well.
            if (this.text.length >= PIN_CHANGE_LENGTH) {
                this@AuthorisationFragment.onEntered(this.text.toString())
                this.text = Editable.Factory.getInstance().newEditable("")
                return
            }
        }
        with(view.findViewById(R.id.etPukPin) as PinEntryEditText) {
            // A PUK is sent only at exactly ten digits. Nine or eleven fall through, and nothing
            // is sent.
            if (this.text.length == PUK_LENGTH) {
                this@AuthorisationFragment.onEntered(this.text.toString())
                this.text = Editable.Factory.getInstance().newEditable("")
                return
            }
        }
        // Reached when no field holds its required length: nothing is sent.
    }

    /**
     * Set if can is needed
     *
     * @param isCanNeeded  true if can is needed
     */
    private fun setCanNeeded(isCanNeeded: Boolean) {
        this.isCanNeeded = isCanNeeded
    }

    /**
     * Read only by selectMode, so it affects the layout only if set before onCreateView.
     */
    fun setBtnChangePinClicked(btn: Boolean) {
        this.isBtnChangePinClicked = btn
    }

    /**
     * The arguments are parsed as soon as they are set, before the view exists. The mode is read
     * again from the same bundle in selectMode.
     */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        args?.let {
            this.mode   = it.getInt(KEY_MODE)
            can         = it.getString(KEY_CAN)
            // The bundle must carry a ProcedureType under this key. The cast is to a non-null
            // type, so a missing entry throws here.
            procedureType = it.getSerializable(KEY_PROCEDURE_TYPE) as ProcedureType
        }
    }

    /**
     * On click of buttons this method gets executed.
     *
     * @param view the root view of the fragment
     */
    infix fun setOnClickListener(view: View) {

        (view.findViewById(R.id.buttonContinue) as Button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                this@AuthorisationFragment.sendPinForVerification(view)
            }
        })

        (view.findViewById(R.id.btnNextWithoutEid) as AppCompatButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // In the CAN procedure this button just goes back, and setUIForCanPin labels it
                // accordingly. Otherwise the SDK is stopped with the "does not know password"
                // reason, and the activity closes.
                if (procedureType == ProcedureType.CAN) {
                    activity?.onBackPressed()
                } else {
                    SdkManager.getInstance().stopSdk(StoppedReason.DON_NOT_KNOW_PASSWORD)
                    activity?.finish()
                }
            }
        })


        // Every field's listeners are attached here regardless of mode. Only the visibility set
        // later in selectMode decides which field the user sees.
        setOnClickListenerForSixDigitPin(view)

        setOnClickListenerForPinChange(view)

        setOnClickListenerForPuk(view)

        setOnClickListenerForCan(view)

        setOnClickListenerForNewPin(view)
    }

    /**
     * This method contains on clicks for pin change
     */
    private fun setOnClickListenerForPinChange(view: View) {
        // Despite its local name, this view is tvTransportPin, not the CAN help text.
        val tvAdditionalCanInformation = view.findViewById(R.id.tvTransportPin) as TextView
        val cbShowPukPass              = view.findViewById(R.id.cbShowFiveDigitPass) as CheckBox
        val etFiveDigitPin             = view.findViewById(R.id.etFiveDigitPin) as PinEntryEditText
        val ivHelpTransportPin         = view.findViewById(R.id.ivHelpTransportPin) as AppCompatImageView

        cbShowPukPass.setOnCheckedChangeListener(
            object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(p0: CompoundButton?, isChecked: Boolean) {
                    // Visibility is toggled and the same text is set again, which also fires the
                    // watcher. The cursor is then moved to the end so typing continues after the
                    // last digit.
                    val etFiveDigitPin             = view.findViewById(R.id.etFiveDigitPin) as PinEntryEditText
                    etFiveDigitPin.setPassVisible(isChecked)
                    etFiveDigitPin.setText(etFiveDigitPin.text.toString())
                    etFiveDigitPin.setSelection(etFiveDigitPin.text.toString().length)
                }

            }
        )

        //Enable confirm button when at least 5 digits are entered
        etFiveDigitPin.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                  // For example, "1234" gives the not-ready style, and "12345" or more gives the
                  // ready style.
                  enableConfirmButton(etFiveDigitPin.text.toString().length >= PIN_CHANGE_LENGTH, view)
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
               //ignore
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                //ignore
            }

        })

        // Any editor action (any action id or key event) submits, and returning true consumes it.
        etFiveDigitPin.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(p0: TextView?, p1: Int, p2: KeyEvent?): Boolean {
                sendPinForVerification(view)
                return true
            }

        })

        tvAdditionalCanInformation.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                activity?.let {
                    val intent = Intent()
                    // The activity finishes with RESULT_CANCELED, carrying
                    // isBtnChangePinClicked=true in the result extras for the caller to read.
                    intent.putExtra("isBtnChangePinClicked", true)
                    activity?.setResult(Activity.RESULT_CANCELED, intent)
                    activity?.finish()
                }
            }

        })

        ivHelpTransportPin.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // The click listener itself is handed to the dialog helper as its third argument.
                DialogUtils.showConfirmationDialog(activity, R.string.itm_eid_transport_pin_info, this)
            }
        })
    }

    /**
     * This method contains on clicks for new pin
     */
    private fun setOnClickListenerForNewPin(view: View) {
        val cbShowPukPass       = view.findViewById(R.id.cbShowNewPass) as CheckBox
        val etNewPin            = view.findViewById(R.id.etNewPin) as PinEntryEditText


        etNewPin.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // The ready style is shown only at exactly six digits, matching the check in
                // sendPinForVerification.
                enableConfirmButton(etNewPin.text.toString().length == PIN_LENGTH, view)
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                //ignore
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                //ignore
            }

        })

        etNewPin.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(p0: TextView?, p1: Int, p2: KeyEvent?): Boolean {
                sendPinForVerification(view)
                return true
            }

        })

        cbShowPukPass.setOnCheckedChangeListener(
            object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(p0: CompoundButton?, isChecked: Boolean) {
                    // Same visibility toggle as the other fields: the text is set again, then the
                    // cursor is placed at its end.
                    val etNewPin = view.findViewById(R.id.etNewPin) as PinEntryEditText
                    etNewPin.setPassVisible(isChecked)
                    etNewPin.setText(etNewPin.text.toString())
                    etNewPin.setSelection(etNewPin.text.toString().length)
                }

            }
        )
    }

    /**
     * This method contains on clicks for can
     */
    private fun setOnClickListenerForCan(view: View) {
        val etCanPin                             = view.findViewById(R.id.etCanPin) as PinEntryEditText
        val tvAdditionalCanInformation           = view.findViewById(R.id.tvAdditionalCanInformation) as TextView

        etCanPin.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(p0: TextView?, p1: Int, p2: KeyEvent?): Boolean {
                sendPinForVerification(view)
                return true
            }
        })
        etCanPin.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // Six digits give the ready style, matching the PIN_LENGTH check used when the CAN
                // is sent.
                enableConfirmButton(etCanPin.text.toString().length == PIN_LENGTH, view)
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                //ignore
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                //ignore
            }
        })

        // The CAN is always shown in clear text, and this field has no show/hide checkbox.
        etCanPin.setPassVisible(true)
        tvAdditionalCanInformation.setOnClickListener(object : View.OnClickListener {
            // Opens the help dialog, whose message depends on procedureType.
            override fun onClick(p0: View?) { onAdditionalCanInformationViewClick() }

        })

    }


    /**
     * This method contains on clicks for six digit pin
     */
    private fun setOnClickListenerForSixDigitPin(view: View) {

        // etTransportPin and etTransportPin1 are both the etSixDigitPin field, so the action
        // listener and the watcher are attached to the same view.
        val cbShowSixDigitPass  = view.findViewById(R.id.cbShowSixDigitPass) as CheckBox
        val etTransportPin      = view.findViewById(R.id.etSixDigitPin) as PinEntryEditText
        val etTransportPin1     = view.findViewById(R.id.etSixDigitPin) as PinEntryEditText

        etTransportPin.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(p0: TextView?, p1: Int, p2: KeyEvent?): Boolean {
                sendPinForVerification(view)
                return true
            }

        })

        etTransportPin1.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // The ready style is shown only at exactly six digits.
                enableConfirmButton(etTransportPin1.text.toString().length == PIN_LENGTH, view)
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                //ignore
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                //ignore
            }

        })

        cbShowSixDigitPass.setOnCheckedChangeListener(
            object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(p0: CompoundButton?, isChecked: Boolean) {
                    // Despite its name, this local variable is the six-digit PIN field.
                    val etCanPin = view.findViewById(R.id.etSixDigitPin) as PinEntryEditText
                    etCanPin.setPassVisible(isChecked)
                    etCanPin.setText(etCanPin.text.toString())
                    etCanPin.setSelection(etCanPin.text.toString().length)
                }

            }
        )
    }

    /**
     * This method contains on clicks for puk
     */
    private fun setOnClickListenerForPuk(view: View) {
        val etTransportPin                       = view.findViewById(R.id.etPukPin) as PinEntryEditText
        val cbShowPukPass                        = view.findViewById(R.id.cbShowPukPass) as CheckBox
        val tvAdditionalPukInformation           = view.findViewById(R.id.tvAdditionalPukInformation) as TextView

        etTransportPin.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(p0: Editable?) {
                // The ready style is shown only at exactly ten digits.
                enableConfirmButton(etTransportPin.text.toString().length == PUK_LENGTH, view)
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                //ignore
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                //ignore
            }

        })

        etTransportPin.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(p0: TextView?, p1: Int, p2: KeyEvent?): Boolean {
                sendPinForVerification(view)
                return true
            }

        })

        cbShowPukPass.setOnCheckedChangeListener(
            object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(p0: CompoundButton?, isChecked: Boolean) {
                    // Unlike the other toggles, this reuses the captured field instead of looking
                    // it up again.
                    etTransportPin.setPassVisible(isChecked)
                    etTransportPin.setText(etTransportPin.text.toString())
                    etTransportPin.setSelection(etTransportPin.text.toString().length)
                }
            }
        )

        tvAdditionalPukInformation.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) { onAdditionalPukInformationViewClick() }
        })
    }

    /**
     * Depending on the value of retry counter we show the pin error dialog.
     */
    private fun setRetryMsgUI() {
        // A value of 2 shows the first-wrong-PIN message and 1 the second. A value of 0 lies in
        // the range but shows nothing, and so do -1 and values above 2.
        if (procedureType == ProcedureType.PIN) {
            if (retryCounter in 0..2) {
                var message: String?
                context?.let {
                    if (retryCounter == 2) {
                        message = context!!.getString(R.string.itm_eid_first_time_wrong_pin)
                        showPinErrorDialog(mContext = context!!, message = message ?: "")
                    } else if (retryCounter == 1) {
                        message = context!!.getString(R.string.itm_eid_second_time_wrong_pin)
                        showPinErrorDialog(mContext = context!!, message = message ?: "")
                    }
                }
            }
        }
    }

    /**
     * This method contains UI changes depending on the CAN pin mode/case.
     */
    private fun setUIForCanPin(view: View) {
        // Repeats what the mode setter already did for MODE_CAN.
        setCanNeeded(true)
        // If the title view is missing, the cast to TextView? yields null, and the title is simply
        // not set.
        val mTvTitle            = view?.findViewById(R.id.tv_content) as TextView?
        mTvTitle?.let { it.text = getText(R.string.itm_eid_input_6_digits_can) }
        //Manage groups
        val groupCanPin = view.findViewById(R.id.groupCanPin) as Group?
        hideGroupsExcept(view, groupCanPin!!)

        // When the prefilled CAN is non-empty, it is placed in the field and the escape button is
        // hidden. An empty string is written too, but the button stays visible.
        this.can?.let {canNumber ->
            (view.findViewById(R.id.etCanPin) as PinEntryEditText).let { etCanNumber ->
                etCanNumber.setText(canNumber)
                if (canNumber.isNotEmpty()) {
                    (view.findViewById(R.id.btnNextWithoutEid) as AppCompatButton).visibility =  View.GONE
                }
            }
        }

        // The label matches the click handler, which only navigates back for the CAN procedure.
        if (procedureType == ProcedureType.CAN) {
            (view.findViewById(R.id.btnNextWithoutEid) as AppCompatButton).text =  getString(R.string.itm_eid_back)
        }
    }

    /**
     * This method contains UI changes depending on the FIVE pin mode/case.
     */
    private fun setUIForFiveDigitPin(view: View) {
        // The five-digit change flow reuses the transport-PIN group.
        val mTvTitle            = view?.findViewById(R.id.tv_content) as TextView?
        mTvTitle?.let { it.text = getString(R.string.itm_eid_pin_change) }
        //Manage groups
        val groupFiveDigitPin = view.findViewById(R.id.groupTransportPin) as Group?
        hideGroupsExcept(view, groupFiveDigitPin!!)
    }

    /**
     * This method contains UI changes depending on the SIX pin mode/case.
     */
    private fun setUIForSixDigitPin(view: View) {
        //Manage groups
        val groupSixDigitPin = view.findViewById(R.id.groupSixDigitPin) as Group?
        hideGroupsExcept(view, groupSixDigitPin!!)
    }

    /**
     * This method contains UI changes depending on the NEW pin mode/case.
     */
    private fun setUIForNewPin(view: View) {
        val mTvTitle            = view?.findViewById(R.id.tv_content) as TextView?
        mTvTitle?.let { it.text = getText(R.string.itm_eid_choose_new_pin_title) }
        //Manage groups
        val groupNewPin = view.findViewById(R.id.groupNewPin) as Group?
        hideGroupsExcept(view, groupNewPin!!)
    }

    /**
     * This method contains UI changes depending on the PUK pin mode/case.
     */
    private fun setUIForPukPin(view: View) {
        // The PUK title is set, then the blocked-card dialog opens as soon as the layout is
        // chosen.
        val mTvTitle            = view?.findViewById(R.id.tv_content) as TextView?
        mTvTitle?.let { it.text = getText(R.string.itm_eid_input_10_digits_puk) }
        //Manage groups
        val pukPinGroup     = view.findViewById(R.id.groupPukPin) as Group?
        hideGroupsExcept(view, pukPinGroup!!)

        // No dialog opens if the fragment has no context.
        context?.let {
            showPinErrorDialog(mContext = it, message = getString(R.string.itm_eid_eid_blocked_error) ?: "")
        }
    }

    /**
     * Shows the PIN error dialog with the given message.
     */
    private fun showPinErrorDialog(mContext: Context, message: String) {
        // Every error dialog uses the same PIN-update-failed title, whatever the message.
        val title = mContext.getString(R.string.itm_eid_pin_update_failed)

        val alertDialogBuilder = AlertDialog.Builder(mContext)
        alertDialogBuilder.setTitle(title ?: "")
        // The dialog cannot be dismissed by back or an outside tap, so only OK closes it.
        alertDialogBuilder.setMessage(message ?: "").setCancelable(false).setPositiveButton( mContext.getString(R.string.itm_eid_ok)
                        ) { di, _ ->
            di.cancel()
            // Clears the submission flag so a later PIN confirmation starts fresh.
            isBtConfirmClicked = false
        }

        val alertDialog = alertDialogBuilder.create()
        alertDialog.show()
    }

    /**
     * Read only in setRetryMsgUI during view creation, so it must be called before onCreateView to
     * have any effect.
     */
    fun setRetryCounter(retries: Int) {
        this.retryCounter = retries
    }
}
