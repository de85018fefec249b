/*
 * Decides which identification screen opens next, based on the order's workflow, the chosen
 * document and country, and the outcome of earlier steps. Most entry points first fetch order data
 * through the order repository's getOrderData callback and branch on it. documentSelected keeps
 * the chosen document and country in the shared flow data repository, so mobilePhoneNoVerified can
 * repeat the same routing after phone verification. Routes end in Microblink, IDnow, the video
 * SDK, document confirmation or an error or restart screen. IDnow is opened through
 * openIdNowAndChangeProcedure, and video through openAndStartVideo.
 */
package de.dallavex.allinone.navigation

import de.dallavex.allinone.dependency.MainDependency
import de.dallavex.allinone.models.documents.CountryBLModel
import de.dallavex.allinone.models.documents.DocumentTypeBLModel
import de.dallavex.allinone.models.documents.RequiredDocumentBLModel
import de.dallavex.allinone.modules.Network.Models.GetOrderResponse
import de.dallavex.allinone.ui.interfaces.INavigator
import de.dallavex.identityvideo.network.WorkflowType
import de.dallavex.network.api.mobile.models.IdentityProcedureTypes
import de.dallavex.network.api.mobile.models.OrderWorkflowTypes

/**
 * Represents the default navigation logic.
 */
class NavigationLogic : INavigationLogic {

    companion object {
        private val TAG = NavigationLogic::class.java.simpleName
    }

    override fun documentSelected(
        navigator: INavigator,
        document: RequiredDocumentBLModel,
        country: CountryBLModel
    ) {
        // Both values must be stored before the order request, because mobilePhoneNoVerified reads
        // them back later and opens the technical error screen if either is still null.
        MainDependency.getDependency().repository.flowDataRepository.currentDocument = document
        MainDependency.getDependency().repository.flowDataRepository.currentCountry = country
        MainDependency.getDependency().repository.orderRepository.getOrderData { orderResponse ->
            when {
                // Only AIO and AUTOID orders are routed by document type; any other workflow
                // string, for example VIDEO, goes straight to Microblink whatever the document.
                orderResponse.workflow == OrderWorkflowTypes.AIO.name
                        || orderResponse.workflow == OrderWorkflowTypes.AUTOID.name -> {
                    //Check if we have to verify the mobile number first
                    if (orderResponse.verifyMobileNumber) {
                        // Routing stops here; after the number is verified, mobilePhoneNoVerified
                        // repeats the document choice from the stored selection.
                        navigator.openMobileNumberVerification(
                            orderResponse.orderId,
                            orderResponse.mobile
                        )
                    } else {
                        // German ID cards, with country code "de" in any case, and residence
                        // permits use Microblink, while passports and all other documents go to IDnow.
                        val isGermanIdCard = document.documentType == DocumentTypeBLModel.ID_CARD
                                && country.isoCod.equals("de", true)

                        /*
                        Start Microblink when we have a german id card.
                        */
                        if (document.documentType == DocumentTypeBLModel.PASSPORT) {
                            val idnowToken = orderResponse.idnowToken

                            // With an empty token nothing is opened here, whereas
                            // mobilePhoneNoVerified shows the technical error screen in the same
                            // case.
                            if (idnowToken.isNotEmpty()) {
                                openIdNowAndChangeProcedure(navigator, orderResponse.idnowToken)
                            }
                        } else if (isGermanIdCard || document.documentType == DocumentTypeBLModel.RESIDENCE_PERMIT) {
                            // Example: ID_CARD with isoCod "DE" matches through the
                            // case-insensitive compare and lands here, while ID_CARD with "at"
                            // falls through to the IDnow branch below.
                            navigator.openMicroblinkFlow()
                        } else {
                            val idnowToken = orderResponse.idnowToken

                            if (idnowToken.isNotEmpty()) {
                                openIdNowAndChangeProcedure(navigator, orderResponse.idnowToken)
                            }
                        }
                    }
                }
                else -> {
                    navigator.openMicroblinkFlow()
                }
            }
        }
    }

    override fun mobilePhoneNoVerificationFailed(navigator: INavigator){
        navigator.openTechnicalError()
    }

    override fun mobilePhoneNoVerified(
        navigator: INavigator,
        orderData: GetOrderResponse
    ) {
        // These come from documentSelected through the shared flow data repository; if either is
        // null, the flow ends on the technical error screen at the bottom.
        val selectedDocument =
            MainDependency.getDependency().repository.flowDataRepository.currentDocument
        val selectedCountry =
            MainDependency.getDependency().repository.flowDataRepository.currentCountry

        if (selectedDocument != null && selectedCountry != null) {
            //Check first whether a residence permit was selected. Always open Microblink.
            if (selectedDocument.documentType == DocumentTypeBLModel.RESIDENCE_PERMIT) {
                navigator.openMicroblinkFlow()
            } else {
                val isGermanIdCard = selectedDocument.documentType == DocumentTypeBLModel.ID_CARD
                        && selectedCountry.isoCod.equals("de", true)
                // Same split as in documentSelected, except that orderData comes from the caller
                // rather than a fresh fetch, and an empty IDnow token opens the technical error
                // screen.
                if (selectedDocument.documentType == DocumentTypeBLModel.PASSPORT) {
                    if (orderData.idnowToken.isNotEmpty())
                        openIdNowAndChangeProcedure(
                            navigator,
                            orderData.idnowToken
                        )
                    else navigator.openTechnicalError()
                } else if (isGermanIdCard) {
                    navigator.openMicroblinkFlow()
                } else {
                    if (orderData.idnowToken.isNotEmpty())
                        openIdNowAndChangeProcedure(
                            navigator,
                            orderData.idnowToken
                        )
                    else navigator.openTechnicalError()
                }
            }
        } else {
            navigator.openTechnicalError()
        }
    }

    /**
     * Both cancelling and failing AutoIdent fall back to video with the default loading dialog.
     */
    override fun onAutoIdentCancelled(navigator: INavigator) {
        openAndStartVideo(navigator)
    }

    override fun onAutoIdentError(navigator: INavigator, message: String) {
        openAndStartVideo(navigator)
    }

    override fun onEidFailed(navigator: INavigator) {
        // Example: workflow "OCREID" or "VIDEO" restarts video without a dialog, "EIDONLY" opens
        // the restart-failure screen, and any other workflow, such as AIO, tries IDnow and falls
        // back to video with a dialog when no token is present.
        MainDependency.getDependency().repository.orderRepository.getOrderData { orderResponse ->
            val isVideoWorkflow =
                orderResponse.workflow == WorkflowType.OCREID.name
                        || orderResponse.workflow == WorkflowType.VIDEO.name
            if (isVideoWorkflow) openAndStartVideo(navigator, false)
            else if (orderResponse.workflow == WorkflowType.EIDONLY.name) navigator.openFailureRestart()
            else {
                if (orderResponse.idnowToken != null && orderResponse.idnowToken.isNotEmpty()) {
                    openIdNowAndChangeProcedure(navigator, orderResponse.idnowToken)
                } else openAndStartVideo(navigator, true)
            }
        }
    }

    /**
     * showDialog has no default here; the default of true comes from the interface declaration.
     */
    override fun openAndStartVideo(navigator: INavigator, showDialog: Boolean) {
        // The dialog stays null when showDialog is false. It is dismissed after any response,
        // after any failure, or when starting the request throws.
        val loadingDialog = if (showDialog) navigator.showLoadingDialog() else null
        val dependency = MainDependency.getDependency()
        try {
            dependency.repository.orderRepository.getOrderData {
                //Change the procedure
                dependency.networkManager.autoApi.doChangeProcedure(
                    it.orderId ?: "",
                    token = it.token,
                    procedure = "video",
                    successCallBack = { response, responseModel ->
                        if (response.isSuccessful) {
                            // The video long code from the change-procedure response is what the
                            // video SDK is started with.
                            navigator.openStartVideoSdk(responseModel.video.longcode)
                        } else {
                            navigator.openTechnicalError()
                        }
                        loadingDialog?.dismiss()
                    },
                    errorCallBack = { _, _ ->
                        navigator.openTechnicalError()
                        loadingDialog?.dismiss()
                    })
            }
        } catch (exception: Exception) {
            // Any exception thrown inside the try block leads to the ID failure screen, while
            // response failures open the technical error screen.
            exception.printStackTrace()
            navigator.openFailureID()
            loadingDialog?.dismiss()
        }
    }

    /**
     * The IDnow token is supplied by the caller, while the order data handed to openIdNow is
     * fetched again here.
     */
    fun openIdNowAndChangeProcedure(navigator: INavigator, idnowToken: String) {
        MainDependency.getDependency().repository.orderRepository.getOrderData {
            // The switch to AUTOID is sent with no callbacks, and IDnow opens right after the
            // request is made without waiting for its outcome.
            MainDependency.getDependency().networkManager.autoApi.doChangeProcedure(
                    it.orderId,
                    "",
                    IdentityProcedureTypes.AUTOID.toString(),
                    null,
                    null
            )
            navigator.openIdNow(idnowToken, it)
        }
    }

    private fun openNeededDocument(navigator: INavigator) {
        navigator.openHasDocumentsConfirm()
    }

    override fun orderDataLoaded(navigator: INavigator, orderData: GetOrderResponse) {
        when {
            // AIO, VIDEO, OCREID and EIDONLY orders start video directly only when documents is
            // exactly "FS"; otherwise the user first confirms having the documents.
            orderData.workflow == OrderWorkflowTypes.AIO.name ||
                    orderData.workflow == OrderWorkflowTypes.VIDEO.name ||
                    orderData.workflow == OrderWorkflowTypes.OCREID.name ||
                    orderData.workflow == OrderWorkflowTypes.EIDONLY.name -> {
                if (orderData.documents.equals("FS"))
                    openAndStartVideo(navigator, true)
                else openNeededDocument(navigator)
            }
            orderData.workflow == OrderWorkflowTypes.AUTOID.name -> when {
                // For AUTOID, an "eid" entry in procedures takes priority over the IDnow token; a
                // workflow matching neither outer branch opens nothing.
                orderData.procedures.contains("eid") -> openNeededDocument(navigator)
                orderData.idnowToken.isNullOrEmpty() -> {/*Nothing to open without an IDnow token*/
                }
                else -> openIdNowAndChangeProcedure(navigator, orderData.idnowToken)
            }
        }
    }
}
