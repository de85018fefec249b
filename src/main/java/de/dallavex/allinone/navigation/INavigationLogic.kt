package de.dallavex.allinone.navigation

import de.dallavex.allinone.models.documents.CountryBLModel
import de.dallavex.allinone.models.documents.RequiredDocumentBLModel
import de.dallavex.allinone.modules.Network.Models.GetOrderResponse
import de.dallavex.allinone.ui.interfaces.INavigator

/**
 * Decides which screen follows each step of the identification flow, and each method gets the
 * navigator that opens it. onEidFailed has an empty default body, so implementers may leave it
 * out, and openAndStartVideo shows a loading dialog unless told otherwise.
 */
interface INavigationLogic {
    /**
     * Is called when user selected a document.
     */
    fun documentSelected(
        navigator: INavigator,
        document: RequiredDocumentBLModel,
        country: CountryBLModel
    )

    /**
     * Is called when the verification of the users phone number failed.
     */
    fun mobilePhoneNoVerificationFailed(navigator: INavigator)

    /**
     * Is called when the verification of the users phone number was verified.
     */
    fun mobilePhoneNoVerified(navigator: INavigator, orderData: GetOrderResponse)

    /**
     * Is called when the user cancelled the AutoId flow.
     */
    fun onAutoIdentCancelled(navigator: INavigator)

    /**
     * Is called when the user could not verify his data via the AutoId flow and switches to Videoident.
     */
    fun onAutoIdentError(navigator: INavigator, message: String)

    /**
     * Is called when the user could not be identified with eid.
     */
    fun onEidFailed(navigator: INavigator){
    }

    /**
     * Opens the Video flow.
     */
    fun openAndStartVideo(navigator: INavigator, showDialog: Boolean = true)

    /**
     * Is called when the order data was loaded from the network.
     */
    fun orderDataLoaded(navigator: INavigator, orderData: GetOrderResponse)
}
