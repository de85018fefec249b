package de.dallavex.allinone.dependency.interfaces.network

import de.dallavex.allinone.dependency.interfaces.network.callbacks.IErrorCallback
import de.dallavex.allinone.dependency.interfaces.network.callbacks.ISuccessCallback
import de.dallavex.allinone.models.ocr.ScannedData
import de.dallavex.allinone.modules.Network.Models.GetDocumentSelectionsResponse
import retrofit2.Call

/**
 * Untyped callbacks pass Any?, so callers must cast the response themselves.
 */
interface IAutoIdApi {

    fun getOrderWithData(
        orderId: String,
        successCallBack: (response: Any?, call: Any?) -> Unit,
        errorCallBack: (error: Any?, call: Any?) -> Unit
    ): Call<*>

    fun doChangeProcedure(
        orderId: String,
        token: String,
        procedure: String,
        successCallBack: (response: Any?, call: Any?) -> Unit,
        errorCallBack: (error: Any?, call: Any?) -> Unit
    ): Call<*>

    /**
     * Overrides cannot redeclare these null defaults. Omitting them requires naming the callbacks.
     */
    fun getTranslate(
        shortcode: String? = null,
        surname: String? = null,
        selectid: String? = null,
        successCallBack: (response: Any?, call: Any?) -> Unit,
        errorCallBack: (error: Any?, call: Any?) -> Unit
    ): Call<*>

    /**
     * Unlike the other success callbacks, this one receives only the response, without the call.
     */
    fun doSendPhotos(
        orderId: String,
        imgIdFront: String,
        imgIdBack: String,
        scannedData: ScannedData,
        successCallBack: (response: Any?) -> Unit,
        errorCallBack: (error: Any?, call: Any?) -> Unit
    ): Call<*>

    fun doCheckStatus(
        orderId: String,
        token: String,
        successCallBack: (response: Any?, call: Any?) -> Unit,
        errorCallBack: (error: Any?, call: Any?) -> Unit
    ): Call<*>

    /**
     * This method uses typed callback interfaces instead of lambdas.
     */
    fun getDocumentSelection(
        orderId: String,
        successCallBack: ISuccessCallback<GetDocumentSelectionsResponse>,
        errorCallBack: IErrorCallback
    ): Call<*>

    fun doGetPusher(
        orderId: String,
        successCallBack: (response: Any?, call: Any?) -> Unit,
        errorCallBack: (error: Any?, call: Any?) -> Unit
    ): Call<*>

}
