/*
 * Turns identification-manager callbacks into drop-in view states for the UI. Each callback posts
 * a DropInViewState into a LiveData that observers read through viewState. The CAN, PIN and PUK
 * requests also record a CardState derived from the card's flags. That card state lives in one
 * field: getCardState reads it and setCardState overwrites it, so the latest request wins.
 */
package de.dallavex.eidsdk.ui.identsdkui

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import de.dallavex.eidsdk.identsdk.core.Card
import de.dallavex.eidsdk.identsdk.core.CertificateInfo
import de.dallavex.eidsdk.identsdk.core.CertificateValidity
import de.dallavex.eidsdk.identsdk.core.IdentificationManager
import de.dallavex.eidsdk.identsdk.util.Tags

open class IdentificationManagerCallbackViewStateHandler : IdentificationManager.Callback, IViewStateHandler<DropInIdentificationViewState> {


    /**
     * Starts with a default DropInIdentificationViewState, so an observer gets a value before any
     * callback arrives.
     */
    private val _viewState = MutableLiveData(DropInIdentificationViewState())

    /**
     * Stays Default until a CAN, PIN or PUK request brings a non-null card, or until setCardState
     * is called from outside.
     */
    private  var cardState = IdentificationManager.Callback.CardState.Default

    override fun getCardState(): IdentificationManager.Callback.CardState = cardState

    /**
     * Exposed read-only, so only this handler's callbacks change the state.
     */
    override val viewState: LiveData<DropInIdentificationViewState>
        get() = _viewState

    /**
     * Lets the UI hide the loading indicator and bottom sheet without waiting for a callback.
     */
    fun hideBottomSheet() = _viewState.postDropInState(DropInViewState.HideLoadingAndBottomSheet)

    override fun onCardRecognized(card: Card?) {
        Log.d(Tags.TAG_IDENT_DEBUG + " ", "Got onCardRecognized Callback")
        _viewState.postDropInState(DropInViewState.AwaitingCard)
    }

    override fun onCompleted(resultUrl: String) {
        Log.d(Tags.TAG_IDENT_DEBUG + " "+"u=",resultUrl)
        Log.d(Tags.TAG_IDENT_DEBUG + " ", "Got onComplete Callback")
        _viewState.postDropInState(DropInViewState.Done)
    }

    /**
     * Only logs, so the view state keeps whatever was last posted.
     */
    override fun onError(error: String) {
        Log.d(Tags.TAG_IDENT_DEBUG + " ", "Got onError Callback")
    }

    override fun onInitialized() {
        _viewState.postDropInState(DropInViewState.Initialize)
    }

    override fun onPinChangedSuccess() {
        Log.d(Tags.TAG_IDENT_DEBUG + " ", "onPinChangedSuccess()")
    }

    override fun onReader(card: Card?) {
        // A null card posts nothing, so the UI keeps its previous state.
        if (card == null) return

        _viewState.postDropInState(DropInViewState.Loading)
    }

    /**
     * The requested rights are not inspected; this posts the same Initialize state as
     * onInitialized.
     */
    override fun onRequestAccessRights(accessRights: MutableList<String>) {
        Log.d(Tags.TAG_IDENT_DEBUG + " ", "Got onRequestAccessRights Callback")
        _viewState.postDropInState(DropInViewState.Initialize)
    }

    override fun onRequestCan(card: Card?) {
        Log.d(Tags.TAG_IDENT_DEBUG + " ", "Got onRequestCan Callback isBtnChangePinClicked=")
        _viewState.postDropInState(DropInViewState.HideLoadingAndBottomSheet)
        // A null card leaves the previous cardState untouched.
        if (card != null) {
            setCardState(
                when {
                    // The order matters: deactivated with retries left is checked before
                    // inoperative. For example, deactivated=true, retryCounter=0 and
                    // inoperative=true gives Blocked, while deactivated=true, retryCounter=0 and
                    // inoperative=false gives Default.
                    card.deactivated && card.retryCounter != 0 -> IdentificationManager.Callback.CardState.Deactivated
                    card.inoperative -> IdentificationManager.Callback.CardState.Blocked
                    else -> IdentificationManager.Callback.CardState.Default
                }
            )
        }
    }

    override fun onRequestCertificate(
        certificateInfo: CertificateInfo,
        certificateValidity: CertificateValidity
    ) {
        // Not relevant in this case
    }

    override fun onRequestNewPin(card: Card?) {
        Log.d(Tags.TAG_IDENT_DEBUG + " ", "onRequestNewPin()")
        _viewState.postDropInState(DropInViewState.HideLoadingAndBottomSheet)
    }

    override fun onRequestPin(card: Card?) {
        Log.d(Tags.TAG_IDENT_DEBUG + " ", "Got onRequestPin Callback")
        _viewState.postDropInState(DropInViewState.Done)
        // Uses the same mapping as onRequestCan and onRequestPuk; keep the three in step when
        // changing it.
        if (card != null) {
            setCardState(
                    when {
                        card.deactivated && card.retryCounter != 0 -> IdentificationManager.Callback.CardState.Deactivated
                        card.inoperative -> IdentificationManager.Callback.CardState.Blocked
                        else -> IdentificationManager.Callback.CardState.Default
                    }
            )
        }
    }

    override fun onRequestPuk(card: Card?) {
        Log.d(Tags.TAG_IDENT_DEBUG + " ", "Got onRequestPuk Callback")
        _viewState.postDropInState(DropInViewState.HideLoadingAndBottomSheet)
        if (card != null) {
            setCardState(
                when {
                    card.deactivated && card.retryCounter != 0 -> IdentificationManager.Callback.CardState.Deactivated
                    card.inoperative -> IdentificationManager.Callback.CardState.Blocked
                    else -> IdentificationManager.Callback.CardState.Default
                }
            )
        }

    }

    /**
     * Overwrites the field without any check, so the most recent caller decides what getCardState
     * returns.
     */
    override fun setCardState(cardState: IdentificationManager.Callback.CardState) {
        this.cardState = cardState
    }

}
