/*
 * Shows a wait screen while it loads an order by the id stored in the fragment arguments, then
 * decides which screen comes next. Creating the view starts getOrderData. Its success path stores
 * the redirect URLs, order and document instances, then requests the document selection; only when
 * that succeeds does checkCurrentStatus run, which may in turn call changeProcedureTypeToVideo or
 * hand off to navigationLogic. The field orderData carries the loaded order between these steps,
 * and call always holds the latest request so the cancel button can stop it. setOrderId and
 * setNavigationLogic must both be called before the view is created.
 */
package de.dallavex.allinone.ui.waits

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import de.dallavex.allinone.R
import de.dallavex.allinone.dependency.MainDependency
import de.dallavex.allinone.dependency.interfaces.network.callbacks.IErrorCallback
import de.dallavex.allinone.dependency.interfaces.repository.IDocRepository
import de.dallavex.allinone.dependency.interfaces.repository.IOrderRepository
import de.dallavex.allinone.models.documents.DocInstanceBLModel
import de.dallavex.allinone.models.documents.DocumentTypeBLModel
import de.dallavex.allinone.models.documents.RequiredDocumentBLModel
import de.dallavex.allinone.modules.Network.Models.ChangeProcedureResponse
import de.dallavex.allinone.modules.Network.Models.CheckStatusResponse
import de.dallavex.allinone.modules.Network.Models.GetOrderResponse
import de.dallavex.allinone.modules.data.preference.CorePreferences
import de.dallavex.allinone.navigation.INavigationLogic
import de.dallavex.allinone.sdk.AllInOneSdk
import de.dallavex.allinone.ui.interfaces.IHolderActivityView
import de.dallavex.allinone.ui.interfaces.INavigatorProvider
import de.dallavex.identityvideo.network.UrlConfig
import de.dallavex.network.api.mobile.models.OrderWorkflowTypes
import retrofit2.Call
import retrofit2.Response

/**
 * Each network step is started on a fresh thread, and its result is turned into a navigator call
 * on the hosting activity, which must implement INavigatorProvider or the step only logs.
 */
class WaitLoadOrderDataFragment : Fragment() {

    /**
     * Set in the getOrderData success callback and never reset; checkCurrentStatus and
     * changeProcedureTypeToVideo read its token and workflow from here.
     */
    private var orderData: GetOrderResponse? = null
    private var docRepository: IDocRepository? = null
    private var orderRepository: IOrderRepository? = null
    /**
     * Overwritten by every request, so cancelling affects only the step in flight; each failure
     * callback checks isCanceled to tell a user cancel from a network error.
     */
    private var call: Call<*>? = null
    /**
     * Used only by onContinueIdentification; reading it before setNavigationLogic has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var navigationLogic: INavigationLogic

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.aio_fragment_wait2, container, false)

        // Cancelling triggers the failure callback of the running request as well, which navigates
        // again according to the SDK order id rule.
        view.findViewById<Button>(R.id.cancel).setOnClickListener{
            openLogin()
        }

        ///Init prefs
        CorePreferences.getInstance(context)

        ///Init dependency
        initDependency()

        // Runs on every onCreateView, so a recreated view fetches the order again.
        getOrderData()
        return view
    }

    private fun getOrderData() {
        runOnBackground {
            try {
                call = MainDependency.getDependency().networkManager.autoApi.getOrderWithData(
                    getOrderID(),
                    { response: Response<*>, responseModel: GetOrderResponse ->
                        if (response.isSuccessful || response.code() == 420) {
                            // Code 420 is handled like success here and its body is used, while
                            // checkCurrentStatus treats 420 as an error.
                            orderData = responseModel
                            // A null body becomes an empty order holding just the argument id, so
                            // every later step sees a non-null orderData.
                            if (orderData == null) {
                                orderData = GetOrderResponse()
                                orderData!!.orderId = getOrderID()
                            } else {
                                try {
                                    // A decryption failure is only printed; processing goes on
                                    // with the fields as received.
                                    orderData!!.decryptDocInstance()
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }
                            }
                            val prefs = CorePreferences.getInstance(context)
                            // Both keys are written on every branch, empty when missing, so URLs
                            // left from an earlier order are always replaced.
                            if (orderData!!.redirecturl != null) {
                                prefs.put(
                                    CorePreferences.Key.URL_SUCCESS,
                                    if (orderData!!.redirecturl.success === null) "" else orderData!!.redirecturl.success
                                )
                                prefs.put(
                                    CorePreferences.Key.URL_FAIL,
                                    if (orderData!!.redirecturl.fail === null) "" else orderData!!.redirecturl.fail
                                )
                            } else {
                                prefs.put(CorePreferences.Key.URL_SUCCESS, "")
                                prefs.put(CorePreferences.Key.URL_FAIL, "")
                            }
                            saveDoc(orderData)
                            // The status check depends on the selection request, so a selection
                            // error ends on the network error screen and no status is ever
                            // checked.
                            saveAndGetDocumentSelection(
                                successBlock = { checkCurrentStatus(getOrderID() ?: "") },

                                errorBlock = { showFail2Screen(orderData?.orderId ?: "") }
                            )

                            // The global video base URL changes only when the order supplies one;
                            // otherwise the previous value stays.
                            orderData?.videoApiBase?.let { UrlConfig.Vos.videoApiBase = it }
                        } else {
                            openBarcodeWithAfterError(response.code())
                        }
                    },
                    { call: Call<*>?, _: Throwable ->
                        if (call != null) {
                            if (call.isCanceled) {
                                if (activity is INavigatorProvider) {
                                    // The same rule appears in every failure handler: no order id
                                    // in the SDK parameters means back to login, otherwise the
                                    // result presenter reports failure.
                                    if (AllInOneSdk.getSdk().parameterManager.orderId == null || AllInOneSdk.getSdk().parameterManager.orderId.isEmpty()) {
                                        (activity as INavigatorProvider).navigator.openLogin()
                                    } else {
                                        (activity as IHolderActivityView).resultPresenter.onFail()
                                    }
                                } else {
                                    Log.d(TAG, "onFailure: context not found")
                                }
                            } else {
                                // A failure with a null call reaches neither branch, so nothing is
                                // shown and the wait screen stays.
                                showFail2Screen()
                            }
                        }
                    }
                )
            } catch (ex: Exception) {
                ex.printStackTrace()
                showFail2Screen()
            }
        }
    }

    private fun openLogin() {
        if (call != null) {
            call!!.cancel()
        }
        (activity as INavigatorProvider).navigator.openLogin()
    }

    private fun checkCurrentStatus(orderId: String) {
        runOnBackground {
            try {
                call = MainDependency.getDependency().networkManager.autoApi.doCheckStatus(
                    orderId,
                    orderData?.token ?: "",
                    { response: Response<*>, responseModel: CheckStatusResponse ->
                        if (response.isSuccessful) {
                            // Any other result string, or a null one, matches no branch and leaves
                            // the wait screen in place.
                            when (responseModel.result) {
                                "success" -> showSuccess()
                                "continue" -> changeProcedureTypeToVideo()
                                "fail" -> showFailIdScreen()
                            }
                        } else if (response.code() == 304) {
                            val workflow: String? = orderData?.workflow
                            // Example: code 304 with workflow "VIDEO" continues identification,
                            // while 304 with any other value, including null, routes as an error
                            // with code 304.
                            if (workflow == OrderWorkflowTypes.AUTOID.name || workflow == OrderWorkflowTypes.AIO.name || workflow == OrderWorkflowTypes.VIDEO.name || workflow == OrderWorkflowTypes.OCREID.name || workflow == OrderWorkflowTypes.EIDONLY.name) {
                                onContinueIdentification()
                            } else {
                                openBarcodeWithAfterError(304)
                            }
                        } else if (response.code() == 420) {
                            openBarcodeWithAfterError(420)
                        } else if (response.code() == 409) {
                            openBarcodeWithAfterError(409)
                        } else {
                            // Every other non-success code, for example 500, still continues
                            // identification instead of failing.
                            onContinueIdentification()
                        }
                    },
                    { call: Call<*>?, _: Throwable ->
                        if (call != null) {
                            if (call.isCanceled) {
                                if (activity is INavigatorProvider) {
                                    if (AllInOneSdk.getSdk().parameterManager.orderId == null || AllInOneSdk.getSdk().parameterManager.orderId.isEmpty()) {
                                        (activity as INavigatorProvider).navigator.openLogin()
                                    } else {
                                        (activity as IHolderActivityView).resultPresenter.onFail()
                                    }
                                } else {
                                    Log.d(TAG, "onFailure: context not found")
                                }
                            } else {
                                // Network failures of the status check also continue
                                // identification, unlike those of the other two requests.
                                onContinueIdentification()
                            }
                        }
                    }
                )
            } catch (ex: Exception) {
                ex.printStackTrace()
                onContinueIdentification()
            }
        }
    }

    private fun changeProcedureTypeToVideo() {
        runOnBackground {
            try {
                call = MainDependency.getDependency().networkManager.autoApi.doChangeProcedure(
                    getOrderID() ?: "",
                    orderData?.token ?: "",
                    PROCEDURE_TYPE,
                    { response: Response<*>, responseModel: ChangeProcedureResponse ->
                        if (response.isSuccessful) {
                            // The long code returned for the switched procedure is what starts the
                            // video SDK.
                            openStartSDK(responseModel.video.longcode)
                        } else {
                            showFailIdScreen()
                        }
                    },
                    { call: Call<*>?, _: Throwable ->
                        if (call != null) {
                            if (call.isCanceled) {
                                if (activity is INavigatorProvider) {
                                    if (AllInOneSdk.getSdk().parameterManager.orderId == null || AllInOneSdk.getSdk().parameterManager.orderId.isEmpty()) {
                                        (activity as INavigatorProvider).navigator.openLogin()
                                    } else {
                                        (activity as IHolderActivityView).resultPresenter.onFail()
                                    }
                                } else {
                                    Log.d(TAG, "onFailure: context not found")
                                }
                            } else {
                                showFailIdScreen()
                            }
                        }
                    }
                )
            } catch (ex: Exception) {
                ex.printStackTrace()
                showFailIdScreen()
            }
        }
    }

    private fun onContinueIdentification() {
        // This local shadows the field; the cast holds because this is reached only through
        // checkCurrentStatus, which runs after orderData has been assigned.
        var orderData = orderData as GetOrderResponse
        val navigator = (activity as? INavigatorProvider)?.navigator
        if (navigator != null) {
            navigationLogic.orderDataLoaded(
                navigator,
                orderData
            )
        } else {
            Log.d(TAG, "onContinueIdentification: context not found")
        }
    }

    private fun openStartSDK(longCode: String) {
        if (activity is INavigatorProvider) {
            (activity as INavigatorProvider).navigator.openStartVideoSdk(longCode)
        } else {
            Log.d(TAG, "openStartSDK: context not found")
        }
    }

    private fun showSuccess() {
        if (activity is INavigatorProvider) {
            (activity as INavigatorProvider).navigator.openSuccess()
        } else {
            Log.d(TAG, "showSuccess: context not found")
        }
    }

    private fun showFailIdScreen() {
        if (activity is INavigatorProvider) {
            (activity as INavigatorProvider).navigator.openFailureID()
        } else {
            Log.d(TAG, "showFailIdScreen: context not found")
        }
    }

    /**
     * Uses the order id from the arguments, which may be null, whereas the overload below takes
     * the id from the loaded order.
     */
    private fun showFail2Screen() {
        if (activity is INavigatorProvider) {
            (activity as INavigatorProvider).navigator.openNetworkErrorFromGetOrderData(getOrderID())
        } else {
            Log.d(TAG, "showFail2Screen: context not found")
        }
    }

    private fun showFail2Screen(orderId: String) {
        val navigator = (activity as? INavigatorProvider)?.navigator
        if (navigator != null) {
            navigator.openNetworkErrorFromGetOrderData(orderId)
        } else {
            Log.d(TAG, "showFail2Screen: context not found")
        }
    }

    /**
     * The code is passed to the login screen only when the SDK has no order id; otherwise the
     * result presenter reports failure without it.
     */
    private fun openBarcodeWithAfterError(code : Int) {
        if (activity is INavigatorProvider) {
            if (AllInOneSdk.getSdk().parameterManager.orderId == null || AllInOneSdk.getSdk().parameterManager.orderId.isEmpty()) {
                (activity as INavigatorProvider).navigator.openLoginAfterError(code)
            } else {
                (activity as IHolderActivityView).resultPresenter.onFail()
            }
        } else {
            Log.d(TAG, "openBarcodeWithAfterError: context not found")
        }
    }

    /**
     * A new unpooled thread is started per call; a null runnable starts a thread that does
     * nothing.
     */
    private fun runOnBackground(runnable: Runnable?) {
        Thread(runnable).start()
    }

    fun setNavigationLogic(navigationLogic: INavigationLogic) {
        this.navigationLogic = navigationLogic
    }

    ///Utils
    private fun getOrderID(): String? {
        // Null when there is no arguments bundle or setOrderId stored null; callers then send an
        // empty string or null to the API.
        Log.d(TAG, "getOrderID: " + arguments?.getString(ORDER_ID))
        return if (arguments != null) requireArguments().getString(ORDER_ID) else null
    }

    /**
     * Must run before saveDoc and saveAndGetDocumentSelection; while the repositories are null
     * those calls skip their writes through the safe calls.
     */
    private fun initDependency() {
        val dependency = MainDependency.getDependency()
        docRepository= dependency.repository.docRepository
        orderRepository = dependency.repository.orderRepository
    }

    /**
     * The order id comes from the loaded order, not the arguments, so the two differ only if the
     * response carried another id; the required documents are stored before successBlock runs.
     */
    private fun saveAndGetDocumentSelection(successBlock: () -> Unit = {}, errorBlock: () -> Unit = {}) {
        MainDependency.getDependency().networkManager.autoApi.getDocumentSelection(orderData?.orderId, { response, i ->
            val list = RequiredDocumentBLModel.map(response)
            docRepository?.putRequiredDocuments(list)
            successBlock()
        }, object : IErrorCallback {

            override fun onError(throwable: Throwable) {
                errorBlock()
            }
        })
    }

    /**
     * The order is saved even when null, and at most one document instance is built, with the
     * driver instance taking precedence. Example: driveInstanceId "a" and idInstanceId "b" give
     * DRIVER with "a"; only idInstanceId "b" gives ID_CARD with "b".
     */
    private fun saveDoc(orderData: GetOrderResponse?) {
        orderRepository?.saveOrderData(orderData)
        val list = mutableListOf<DocInstanceBLModel>()
        if (orderData?.docInstances?.let { orderData.docInstances.driveInstanceId}  != null ||
            orderData?.docInstances?.let { orderData.docInstances.idInstanceId} != null
        ) {
            val type = if (orderData?.docInstances?.let { orderData.docInstances.driveInstanceId} != null)
                DocumentTypeBLModel.DRIVER
            else DocumentTypeBLModel.ID_CARD

            val id = orderData?.docInstances?.let { orderData.docInstances.driveInstanceId} ?: orderData?.docInstances?.let { orderData.docInstances.idInstanceId}

            // The condition above guarantees one of the two ids is non-null, so the non-null
            // assertion holds.
            list.add(DocInstanceBLModel(type,  id!!))
        }
        // When docInstances exists but holds neither id, an empty list is still passed to the
        // repository.
        if (orderData?.docInstances != null) {
            docRepository?.putDocInstance(list)
        }
    }

    companion object {
        //Arguments
        private const val ORDER_ID = "orderId"
        /**
         * Sent as the procedure type in changeProcedureTypeToVideo.
         */
        private const val PROCEDURE_TYPE = "video"
        internal val TAG = WaitLoadOrderDataFragment::class.java.simpleName
        /**
         * Creates the fragment without arguments; setOrderId must follow or getOrderID returns
         * null.
         */
        fun newInstance(): WaitLoadOrderDataFragment {
            return WaitLoadOrderDataFragment()
        }
    }

    /**
     * Reuses an existing bundle so other argument keys survive; Fragment.setArguments throws
     * IllegalStateException once the fragment is added and its state saved.
     */
    fun setOrderId(orderId : String?) {
        val fragment = this
        var args = fragment.arguments
        if (args == null) {
            args = Bundle()
        }
        args.putString(ORDER_ID, orderId )
        fragment.arguments = args
    }
}
