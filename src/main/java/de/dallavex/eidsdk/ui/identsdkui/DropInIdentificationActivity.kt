/*
 * Runs one card identification as an activity and picks its screens from the events the
 * identification manager reports. getIntent packs the token URL, the PIN-change flag, the
 * procedure type and an optional CAN into extras. onCreate reads them, installs a fragment
 * factory, subscribes to the SDK stop stream and registers an inner callback handler with the
 * manager. That handler turns manager events into fragments, while showInstructions sends the
 * user's input back to the manager. lastCommand and _insertCardFragmentViewState are shared
 * between the two directions, and the static InsertCardFragment.isScanningStarted decides whether
 * reader events get through.
 */
package de.dallavex.eidsdk.ui.identsdkui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.MutableLiveData

import com.google.android.material.bottomsheet.BottomSheetBehavior

import de.dallavex.eidsdk.R
import de.dallavex.eidsdk.api.ProcedureType
import de.dallavex.eidsdk.identsdk.core.Card
import de.dallavex.eidsdk.identsdk.core.IdentificationActivity
import de.dallavex.eidsdk.identsdk.core.IdentificationManager
import de.dallavex.eidsdk.identsdk.util.NfcChecker
import de.dallavex.eidsdk.interfaces.managers.ISdkManager
import de.dallavex.eidsdk.managers.SdkManager
import de.dallavex.eidsdk.ui.dropinui.InsertCardFragmentViewState
import de.dallavex.eidsdk.ui.dropinui.InsertCardViewState
import de.dallavex.eidsdk.ui.dropinui.ServideProviderActivity
import de.dallavex.eidsdk.ui.dropinui.postInsertCardViewState
import de.dallavex.eidsdk.ui.widgets.MToolbarView
import de.dallavex.eidsdk.utils.DialogUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Acts as the identification UI for the manager and as the insert-card fragment's callback, so
 * fragments reach the flow through this instance.
 */
class DropInIdentificationActivity : IdentificationActivity(),
  IsIdentificationUI, InsertCardFragment.IInsertCardFragmentCallback {

  companion object {
    /**
     * Read back by startIdent; when the extra is missing, startIdent starts nothing.
     */
    val EXTRA_TC_TOKEN_URL = "twigbit-ident-extra-tc-token-url"
    /**
     * The activity result carries true from eidNotPossible after a manager error, and false after
     * back or cancel.
     */
    const val NFCNOTPOSSIBLE = "nfcnotpossible"
    const val KEY_IS_BTN_CHANGE_PIN_CLICKED = "isBtnChangePinClicked"
    const val KEY_PROCEDURE_TYPE = "procedureType"
    const val KEY_CAN = "can"
    /**
     * Adds the CAN extra only when it is non-null. handleCardState later copies it into the
     * authorisation screen's arguments.
     */
    @JvmStatic fun getIntent(
      context: Context,
      tcTokenUrl: String,
      isBtnChangePinClicked: Boolean,
      procedureType: ProcedureType,
      can: String? = null
    ): Intent {
      val intent = Intent(context, DropInIdentificationActivity::class.java)
      intent.putExtra(EXTRA_TC_TOKEN_URL, tcTokenUrl)
      intent.putExtra(KEY_IS_BTN_CHANGE_PIN_CLICKED, isBtnChangePinClicked)
      intent.putExtra(KEY_PROCEDURE_TYPE, procedureType)

      if (can != null)
        intent.putExtra(KEY_CAN, can)

      return intent
    }
  }

  /**
   * onCreate assigns this whenever the intent has extras, falling back to PIN when the
   * procedure-type extra is absent. Reading it before that throws.
   */
  lateinit var procedureType: ProcedureType

  private var mNfcChecker: NfcChecker? = null
  /**
   * Every InsertCardFragment gets this same LiveData, including ones the fragment factory
   * recreates, so all of them show one insert-card state.
   */
  val _insertCardFragmentViewState = MutableLiveData(InsertCardFragmentViewState())
  /**
   * Created in onCreate on the main thread, so delayed posts run on the UI thread.
   */
  var handler: Handler? = null

  /**
   * Milliseconds that onRequestPin and onCompleted wait before acting.
   */
  val removeCardDelay = 1500L
  var isBtnChangePinClicked = false
  /**
   * Holds only "SET_CAN" or null. It is set when a CAN is submitted and cleared by the wrong-CAN
   * dialog path or by onRequestPin.
   */
  var lastCommand: String? = null
  private var sdkStopSubscriber: Disposable? = null

  private val callbackViewStateHandler = CallbackViewStateHandler()

  /**
   * The mode codes match the modePin values the callback handler passes: 1 from onRequestPin, 0
   * from onRequestCan, 3 from onRequestNewPin and 2 from onRequestPuk. A null or other mode only
   * shows the insert-card screen.
   */
  override fun showInstructions(mode: Int?, pin: String) {
    _insertCardFragmentViewState.postInsertCardViewState(InsertCardViewState.Ready)

    showFragment(InsertCardFragment(this, _insertCardFragmentViewState))

    when {
      mode == 1 -> identificationManager.setPin(pin)
      mode == 0 -> {
        // Set before setCan, so a following Default card state shows the wrong-CAN dialog instead
        // of a retry counter.
        lastCommand = "SET_CAN"
        identificationManager.setCan(pin)
      }
      mode == 3 -> identificationManager.setNewPin(pin)
      mode == 2 -> identificationManager.setPuk(pin)
    }
  }

  override fun showLoader() {
    showFragment(LoaderFragment())
  }

  override fun acceptAccessRights() {
    val fragment = InsertCardFragment(this, _insertCardFragmentViewState)

    _insertCardFragmentViewState.postInsertCardViewState(InsertCardViewState.Ready)
    fragment.viewState = _insertCardFragmentViewState

    showFragment(fragment)
  }

  override fun changePin() {
    val fragment = InsertCardFragment(this, _insertCardFragmentViewState)

    _insertCardFragmentViewState.postInsertCardViewState(InsertCardViewState.Finish)
    fragment.viewState = _insertCardFragmentViewState

    showFragment(fragment)
    // The insert-card screen is switched to Finish first, then the manager starts the PIN change.
    identificationManager.changePin()
  }

  fun showToast(activity: Activity, message: String) {
    activity.runOnUiThread { Toast.makeText(this@DropInIdentificationActivity, message, Toast.LENGTH_SHORT).show() }
  }

  /**
   * Both flags are cleared, so the caller sees a plain cancel rather than an NFC failure or a
   * pending PIN change.
   */
  override fun onBackPressed() {
    intent.putExtra(NFCNOTPOSSIBLE, false)
    intent.putExtra(KEY_IS_BTN_CHANGE_PIN_CLICKED, false)
    setResult(Activity.RESULT_CANCELED, intent)
    finish()
  }

  override fun changeActionBarTitle(title: String) {
    runOnUiThread {
      findViewById<MToolbarView>(R.id.toolbar).setTitle(title)
    }
  }

  override fun startIdent() {
    val tcTokenUrl = intent.getStringExtra(EXTRA_TC_TOKEN_URL)
    if (tcTokenUrl != null) {
      // A restarted identification (after a PIN change) starts before the scan, as a new one does.
      InsertCardFragment.isScanningStarted = false
      identificationManager.startIdent(tcTokenUrl)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Screens restored after a recreation (rotation) get this instance and its view state, as
    // new ones do; the access rights screen restores its own list.
    supportFragmentManager.fragmentFactory = object : FragmentFactory() {
      override fun instantiate(classLoader: ClassLoader, className: String): Fragment = when (className) {
        InsertCardFragment::class.java.name -> InsertCardFragment(this@DropInIdentificationActivity, _insertCardFragmentViewState)
        AccessRightsFragment::class.java.name -> AccessRightsFragment(this@DropInIdentificationActivity, mutableListOf())
        else -> super.instantiate(classLoader, className)
      }
    }
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_dropin_identification)

    handler = Handler()
    subscribeForSdkStop()
    // Each identification starts before the scan, also the second one in a process.
    InsertCardFragment.isScanningStarted = false

    mNfcChecker = NfcChecker(this)

    // From here on, manager events reach callbackViewStateHandler, which updates viewState and
    // shows screens.
    identificationManager.addCallback(callbackViewStateHandler)
    intent.extras?.let { extras ->
      procedureType = if (extras.get(KEY_PROCEDURE_TYPE) != null) extras.get(
        KEY_PROCEDURE_TYPE
      ) as ProcedureType else ProcedureType.PIN
    }
    val toolbar = findViewById<MToolbarView>(R.id.toolbar)
    toolbar.leftView.setOnClickListener { DialogUtils.endProcessDialog(this@DropInIdentificationActivity) }

    val sheetBehavior = BottomSheetBehavior.from<ConstraintLayout>(findViewById(R.id.nfc_scan_bottomsheet))
    sheetBehavior.setDraggable(false)

    // The progress bar shows only while loading with the sheet shown. Loading takes precedence
    // over done for the text: isLoading true and isDone true gives the waiting text. With neither
    // loading nor done, the ready text shows.
    callbackViewStateHandler.viewState.observe(this, {
      val progress = findViewById<ProgressBar>(R.id.reading_card_loading_view)
      progress.visibility =
        if (it.isLoading && it.showBottomSheet)
          View.VISIBLE else View.GONE

      if(it.showBottomSheet) {
        if(!it.isLoading && !it.isDone) {
          findViewById<TextView>(R.id.nfc_readout_text).setText(R.string.itm_eid_nfc_ready_for_reading)
        } else if (it.isLoading) {
          findViewById<TextView>(R.id.nfc_readout_text).setText(R.string.itm_eid_waiting_for_reading)
        } else if (it.isDone) {
          findViewById<TextView>(R.id.nfc_readout_text).setText(R.string.itm_eid_reading_complete)
        }
      }
      // Every emission sets the sheet to expanded or hidden, overriding any earlier
      // setBottomSheetVisibility call.
      sheetBehavior.setState(
        if (it.showBottomSheet)
          BottomSheetBehavior.STATE_EXPANDED
        else
          BottomSheetBehavior.STATE_HIDDEN
      )
    })

    // Cancel behaves exactly like back and ends with RESULT_CANCELED.
    findViewById<Button>(R.id.itm_eid_nfc_cancel).setOnClickListener {
      onBackPressed()
    }

    findViewById<MToolbarView>(R.id.toolbar).setTitle(R.string.itm_eid_technical_check)
  }

  override fun onDestroy() {
    super.onDestroy()
    unsubscribeForSdkStop()
  }

  override fun showCertificate() {
  }

  fun showFragment(fragment: Fragment) {
    // commitAllowingStateLoss lets delayed callbacks swap screens even after the state is saved,
    // at the risk of losing that change on restore.
    supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss()
  }

  override fun showHelpInfo() {
    startActivity(Intent(this, ServideProviderActivity::class.java))
  }

  override fun startScanClicked() {
    // Does nothing when asIdentificationUI returns null.
    this.asIdentificationUI()?.identificationManager?.acceptAccessRights()
  }

  override fun onResume() {
    super.onResume()
    checkNfcStatus()
  }

  /**
   * Runs on every resume, so coming back from NFC settings checks again.
   */
  private fun checkNfcStatus() {
    if (mNfcChecker != null && !mNfcChecker!!.isNfcOn()) {
      mNfcChecker?.setNfcOn(this)
    }
  }

  private inner class CallbackViewStateHandler : IdentificationManagerCallbackViewStateHandler() {

    /**
     * Acts on the base class's cardState. Default shows the authorisation screen with its mode,
     * CAN and procedure type in the arguments. Blocked and Deactivated both lead to
     * DeactivatedStatusCanFragment for the CAN procedure. Any other state shows nothing.
     */
    fun handleCardState(card: Card?, modePin: Int, isBtnChangePinClicked: Boolean? = null) {
      when (cardState) {
        IdentificationManager.Callback.CardState.Default -> {

          val fragment = AuthorisationFragment()
          changeActionBarTitle(getString(R.string.itm_eid_release))


          if (isBtnChangePinClicked != null) {
            fragment.setBtnChangePinClicked(isBtnChangePinClicked)
          }

          fragment.mode = modePin

          val bundle = Bundle()
          bundle.putInt("key-mode", modePin)

          val currIntent = intent

          currIntent?.let {
            val can = currIntent.getStringExtra(KEY_CAN)

            can?.let { bundle.putString(KEY_CAN, can) }
          }

          bundle.putSerializable(KEY_PROCEDURE_TYPE, procedureType)

          fragment.arguments = bundle


          // The retry counter is left out right after a CAN submission.
          if (card != null && lastCommand != "SET_CAN") {
            fragment.setRetryCounter(card.retryCounter)
          }
          showFragment(fragment)

          // The dialog shows once, and the flag is cleared so later Default states show none.
          if (lastCommand == "SET_CAN") {
            runOnUiThread { showWrongCanDialog() }
            lastCommand = null
          }
        }
        IdentificationManager.Callback.CardState.Blocked -> if (procedureType == ProcedureType.CAN) {
          showFragment(DeactivatedStatusCanFragment())
        } else {
          showFragment(BlockedStatusFragment())
        }
        IdentificationManager.Callback.CardState.Deactivated -> if (procedureType == ProcedureType.CAN) {
          showFragment(DeactivatedStatusCanFragment())
        } else {
          showFragment(DeactivatedStatusFragment())
        }
        else -> {
        }
      }
    }

    override fun onInitialized() {
      super.onInitialized()

      val fragment = AuthorisationFragment()

      // The flag comes from the intent, which onPinChangedSuccess resets to false. false shows the
      // loader and starts identification; true goes into the PIN-change flow.
      isBtnChangePinClicked = intent.getBooleanExtra(KEY_IS_BTN_CHANGE_PIN_CLICKED, false)

      if (!isBtnChangePinClicked) {
        showLoader()
        startIdent()
      } else if (isBtnChangePinClicked) {
        fragment.setBtnChangePinClicked(isBtnChangePinClicked)

        gotoPinChange()
      }
    }

    override fun onRequestPin(card: Card?) {
      super.onRequestPin(card)

      // Runs after removeCardDelay and first clears any SET_CAN mark. Because of that,
      // handleCardState shows the retry counter and no wrong-CAN dialog.
      handler?.postDelayed({
        hideBottomSheet()
        if (lastCommand == "SET_CAN") {
          lastCommand = null
        }
        handleCardState(card, 1, intent.getBooleanExtra(KEY_IS_BTN_CHANGE_PIN_CLICKED, false))
      }, removeCardDelay)
    }

    override fun onRequestPuk(card: Card?) {
      super.onRequestPuk(card)

      val fragment = InsertCardFragment(this@DropInIdentificationActivity, _insertCardFragmentViewState)

      _insertCardFragmentViewState.postInsertCardViewState(InsertCardViewState.Finish)
      fragment.viewState = _insertCardFragmentViewState

      handleCardState(card, 2)
    }

    override fun onRequestCan(card: Card?) {
      val sdkManager: ISdkManager = SdkManager.getInstance()
      // When showCanSreen is false, neither the base handler nor handleCardState runs, so no CAN
      // screen appears.
      if (!sdkManager.showCanSreen) {
        runOnUiThread {}
      } else {
        super.onRequestCan(card)

        val fragment = InsertCardFragment(this@DropInIdentificationActivity, _insertCardFragmentViewState)

        _insertCardFragmentViewState.postInsertCardViewState(InsertCardViewState.Finish)
        fragment.viewState = _insertCardFragmentViewState

        handleCardState(card, 0, isBtnChangePinClicked)
      }
    }

    override fun onRequestNewPin(card: Card?) {
      super.onRequestNewPin(card)

      val fragment = InsertCardFragment(this@DropInIdentificationActivity, _insertCardFragmentViewState)

      _insertCardFragmentViewState.postInsertCardViewState(InsertCardViewState.Finish)
      fragment.viewState = _insertCardFragmentViewState

      handleCardState(card, 3, false)
    }

    override fun onPinChangedSuccess() {
      super.onPinChangedSuccess()
      // The flag is reset before startIdent. Later PIN requests then pass false, and the
      // identification restarts with the original token URL.
      intent.putExtra(KEY_IS_BTN_CHANGE_PIN_CLICKED, false)
      val fragment = InsertCardFragment(this@DropInIdentificationActivity, _insertCardFragmentViewState)

      _insertCardFragmentViewState.postInsertCardViewState(InsertCardViewState.Finish)
      fragment.viewState = _insertCardFragmentViewState

      val message = getString(R.string.itm_eid_pin_update_succesfully_msg)

      showToast(this@DropInIdentificationActivity, message)

      startIdent()
    }

    override fun onReader(card: Card?) {
      // Reader events reach the base handler only after scanning has started. onCreate and
      // startIdent reset this flag.
      if (InsertCardFragment.isScanningStarted) {
        super.onReader(card)
      }
    }

    override fun onError(error: String) {
      super.onError(error)
      val fragment = InsertCardFragment(this@DropInIdentificationActivity, _insertCardFragmentViewState)

      _insertCardFragmentViewState.postInsertCardViewState(InsertCardViewState.Finish)
      fragment.viewState = _insertCardFragmentViewState

      // Any manager error ends the activity with RESULT_CANCELED and NFCNOTPOSSIBLE set to true.
      eidNotPossible()
    }

    override fun onCompleted(resultUrl: String) {
      super.onCompleted(resultUrl)

      // The success result is delayed by removeCardDelay, 1500 ms.
      handler?.postDelayed({ eidVerificationSuccess(resultUrl) }, removeCardDelay)
    }

    override fun onRequestAccessRights(accessRights: MutableList<String>) {
      super.onRequestAccessRights(accessRights)

      this@DropInIdentificationActivity.identificationManager.certificate
      // The sheet is hidden before the access-rights list replaces the container.
      setBottomSheetVisibility(BottomSheetBehavior.STATE_HIDDEN)
      showFragment(AccessRightsFragment(this@DropInIdentificationActivity, accessRights))
    }
  }

  fun gotoPinChange() {
    this.asIdentificationUI()!!.changePin()
  }

  /**
   * Finish the activity once the SDK is stopped
   */
  @SuppressLint("CheckResult")
  private fun subscribeForSdkStop() {

    // Each SDK finish event closes this activity on the main thread; stream errors are only
    // printed. onDestroy disposes the subscription.
    sdkStopSubscriber = SdkManager.getInstance()
      .subscribeForFinishSdk()
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        { finish() },
        { t -> t.printStackTrace() })
  }

  /**
   * unsubscribe if activity is going to finish
   */
  private fun unsubscribeForSdkStop() {
    if (sdkStopSubscriber != null && !sdkStopSubscriber!!.isDisposed) {
      sdkStopSubscriber?.dispose()
    }
  }

  /**
   * The dialog can't be cancelled; it closes only through its OK button.
   */
  fun showWrongCanDialog() {
    val title = getString(R.string.itm_eid_wron_can_title)

    val builder = androidx.appcompat.app.AlertDialog.Builder(this)
    builder.setTitle(title)
    builder.setMessage(R.string.itm_eid_wron_can).setCancelable(false)
      .setPositiveButton(getString(R.string.itm_eid_ok)) { dialog, _ -> dialog.dismiss() }

    val alertDialog = builder.create()
    alertDialog.show()
  }

  fun eidNotPossible() {
    intent.putExtra(NFCNOTPOSSIBLE, true)
    setResult(Activity.RESULT_CANCELED, intent)
    finish()
  }

  /**
   * Sets RESULT_OK and stores the result URL on the intent under "redirecturl".
   */
  fun eidVerificationSuccess(redirectUrl: String) {
    setResult(Activity.RESULT_OK, intent)
    intent.putExtra("redirecturl", redirectUrl)
    finish()
  }

  /**
   * Takes a BottomSheetBehavior state constant such as STATE_HIDDEN. The next view-state emission
   * replaces it.
   */
  fun setBottomSheetVisibility(visibilityStatus: Int) {
    val sheetBehavior = BottomSheetBehavior.from<ConstraintLayout>(findViewById(R.id.nfc_scan_bottomsheet))
    sheetBehavior.setDraggable(false)
    sheetBehavior.setState(visibilityStatus)
  }

}
