/*
 * Declares the remote calls around an order: reading it and its document selections, changing its
 * procedure, checking its status, sending front and back image ids with scanned data, translating
 * codes and fetching pusher data. Most methods report through two nullable lambdas, one given the
 * Retrofit Response with its mapped model and one given the failed Call with its Throwable.
 * getDocumentSelection uses the ISuccessCallback and IErrorCallback interfaces instead.
 * getTranslate gives its three lookup parameters null defaults, but its callbacks have none, so
 * callers that skip a lookup value must pass the callbacks by name. Each method returns a nullable
 * Call, so callers must check for null before using it.
 */
package de.dallavex.allinone.dependency.interfaces.network

import de.dallavex.allinone.dependency.interfaces.network.callbacks.IErrorCallback
import de.dallavex.allinone.dependency.interfaces.network.callbacks.ISuccessCallback
import de.dallavex.allinone.models.TranslateData
import de.dallavex.allinone.models.ocr.ScannedData
import de.dallavex.allinone.modules.Network.GetPusherResponse
import de.dallavex.allinone.modules.Network.Models.ChangeProcedureResponse
import de.dallavex.allinone.modules.Network.Models.CheckStatusResponse
import de.dallavex.allinone.modules.Network.Models.GetDocumentSelectionsResponse
import de.dallavex.allinone.modules.Network.Models.GetOrderResponse
import de.dallavex.network.api.mobile.models.ChangeProcedureResponseDTO
import de.dallavex.network.api.mobile.models.CheckStatusResponseDTO
import de.dallavex.network.api.mobile.models.OrderResponseDTO
import de.dallavex.network.api.mobile.models.PusherResponseDTO
import de.dallavex.network.api.mobile.models.TranslateResponseDTO
import retrofit2.Call
import retrofit2.Response

/**
 * The success callbacks receive the raw response and its mapped model; callbacks may be null.
 */
interface IAutoIdApi {

    /**
     * Accepts a null order id, as getDocumentSelection does. doChangeProcedure, doSendPhotos,
     * doCheckStatus and doGetPusher all require a non-null id.
     */
    fun getOrderWithData(
        orderId: String?,
        successCallBack: ((Response<OrderResponseDTO>, GetOrderResponse) -> Unit)?,
        errorCallBack: ((Call<OrderResponseDTO>, Throwable) -> Unit)?
    ): Call<*>?

    fun doChangeProcedure(
        orderId: String,
        token: String,
        procedure: String,
        successCallBack: ((Response<ChangeProcedureResponseDTO>, ChangeProcedureResponse) -> Unit)?,
        errorCallBack: ((Call<ChangeProcedureResponseDTO>, Throwable) -> Unit)?
    ): Call<*>?

    fun getTranslate(
        shortcode: String? = null,
        surname: String? = null,
        selectid: String? = null,
        successCallBack: ((Response<TranslateResponseDTO>, TranslateData) -> Unit)?,
        errorCallBack: ((Call<TranslateResponseDTO>, Throwable) -> Unit)?
    ): Call<*>?

    fun doSendPhotos(
        orderId: String,
        imgIdFront: String?,
        imgIdBack: String?,
        scannedData: ScannedData?,
        successCallBack: ((Response<Void>) -> Unit)?,
        errorCallBack: ((Call<Void>, Throwable) -> Unit)?
    ): Call<*>?

    fun doCheckStatus(
        orderId: String,
        token: String,
        successCallBack: ((Response<CheckStatusResponseDTO>, CheckStatusResponse) -> Unit)?,
        errorCallBack: ((Call<CheckStatusResponseDTO>, Throwable) -> Unit)?
    ): Call<*>?

    fun getDocumentSelection(
        orderId: String?,
        successCallBack: ISuccessCallback<GetDocumentSelectionsResponse>?,
        errorCallBack: IErrorCallback?
    ): Call<*>?

    fun doGetPusher(
        orderId: String,
        successCallBack: ((Response<PusherResponseDTO>, GetPusherResponse) -> Unit)?,
        errorCallBack: ((Call<PusherResponseDTO>, Throwable) -> Unit)?
    ): Call<*>?

}
