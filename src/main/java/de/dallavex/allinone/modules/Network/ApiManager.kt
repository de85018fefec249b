/*
 * Wraps the mobile REST endpoints behind the app's IAutoIdApi and INetworkManager interfaces. Each
 * request method builds a Retrofit service from a shared, lazily cached MobileApi and fills a
 * request DTO from its arguments. It then enqueues the call asynchronously and returns it to the
 * caller. When a response arrives, the body is mapped to an app model with the from and
 * toNetworkDto helpers and passed, usually together with the raw Response, to the optional success
 * callback. Failures go to the error callback. The companion's apiBaseUrl and apiPath are the
 * shared state that every request reads.
 */
package de.dallavex.allinone.modules.Network

import de.dallavex.allinone.dependency.interfaces.INetworkManager
import de.dallavex.allinone.dependency.interfaces.network.IAutoIdApi
import de.dallavex.allinone.dependency.interfaces.network.callbacks.IErrorCallback
import de.dallavex.allinone.dependency.interfaces.network.callbacks.ISuccessCallback
import de.dallavex.allinone.models.TranslateData
import de.dallavex.allinone.models.ocr.ScannedData
import de.dallavex.allinone.modules.Network.Models.ChangeProcedureRequest
import de.dallavex.allinone.modules.Network.Models.ChangeProcedureResponse
import de.dallavex.allinone.modules.Network.Models.CheckStatusRequest
import de.dallavex.allinone.modules.Network.Models.CheckStatusResponse
import de.dallavex.allinone.modules.Network.Models.DataObjectModels.Video
import de.dallavex.allinone.modules.Network.Models.GetDocumentSelectionsResponse
import de.dallavex.allinone.modules.Network.Models.GetOrderResponse
import de.dallavex.allinone.modules.Network.Models.from
import de.dallavex.allinone.modules.Network.Models.toNetworkDto
import de.dallavex.network.api.mobile.MobileApi
import de.dallavex.network.api.mobile.MobileChangeProcedureApi
import de.dallavex.network.api.mobile.MobileCheckStatusApi
import de.dallavex.network.api.mobile.MobileDocumentApi
import de.dallavex.network.api.mobile.MobileOrderApi
import de.dallavex.network.api.mobile.MobilePusherApi
import de.dallavex.network.api.mobile.MobileTranslateApi
import de.dallavex.network.api.mobile.models.ChangeProcedureResponseDTO
import de.dallavex.network.api.mobile.models.CheckStatusResponseDTO
import de.dallavex.network.api.mobile.models.OcrResultRequestDTO
import de.dallavex.network.api.mobile.models.OrderResponseDTO
import de.dallavex.network.api.mobile.models.PusherResponseDTO
import de.dallavex.network.api.mobile.models.TranslateRequestDTO
import de.dallavex.network.api.mobile.models.TranslateResponseDTO
import de.dallavex.network.api.utils.enqueue

import retrofit2.Call
import retrofit2.Response

/**
 * The only instance state is the cached MobileApi and the base URL it was built with, so one
 * object can serve every request in sequence.
 */
class ApiManager : IAutoIdApi, INetworkManager {
    companion object {
        /**
         * This is shared by all instances. Assigning a different value makes the next request
         * build a new MobileApi, because the getter below compares against this field.
         */
        lateinit var apiBaseUrl: String
        /**
         * This is read only when a new MobileApi is built. A change here alone does not replace an
         * already cached instance.
         */
        lateinit var apiPath: String
    }

    /**
     * This holds the apiBaseUrl the cached instance was created with. It stays null until the
     * first request.
     */
    private var mobileApiBaseUrl: String? = null
    private var mobileApiInstance: MobileApi? = null

    /**
     * Built on first use and again when apiBaseUrl has changed (the login's dev mode), so
     * apiBaseUrl and apiPath must both be set before any request method runs, or reading them
     * throws UninitializedPropertyAccessException.
     */
    private val mobileApi: MobileApi
        get() = mobileApiInstance?.takeIf { mobileApiBaseUrl == apiBaseUrl }
            ?: MobileApi(apiBaseUrl, apiPath).also { mobileApiInstance = it; mobileApiBaseUrl = apiBaseUrl }

    /**
     * The class implements IAutoIdApi itself, so this returns the same object and creates no
     * separate client.
     */
    override fun getAutoApi(): IAutoIdApi {
        return this
    }

    override fun getTranslate(
        shortcode: String?,
        surname: String?,
        selectid: String?,
        successCallBack: ((Response<TranslateResponseDTO>, TranslateData) -> Unit)?,
        errorCallBack: ((Call<TranslateResponseDTO>, Throwable) -> Unit)?
    ): Call<*>? {
        // The service interface is created from the current retrofit on each call, so a base URL
        // change applies to the next request. If the service returns a null call, nothing is
        // enqueued and null is returned.
        return mobileApi.retrofit.create(MobileTranslateApi::class.java).getTranslate(
            TranslateRequestDTO(shortcode, surname, selectid)
        )?.apply {
            enqueue({
                // The app model is built from the possibly null body, and the raw Response is
                // passed alongside it so that callers can still read status and headers.
                successCallBack?.invoke(it, TranslateData().from(it.body()))
            }, { call, error -> errorCallBack?.invoke(call, error) })
        }
    }

    override fun getDocumentSelection(
        orderId: String?,
        successCallBack: ISuccessCallback<GetDocumentSelectionsResponse>?,
        errorCallBack: IErrorCallback?
    ): Call<*>? {
        // A null orderId is sent as an empty string instead of skipping the request.
        return mobileApi.retrofit.create(MobileDocumentApi::class.java).getDocumentList(orderId ?: "")?.apply {
            enqueue({
                // This interface callback receives only the mapped result and the HTTP code, and
                // the error callback receives only the Throwable, not the Call.
                successCallBack?.onResult(GetDocumentSelectionsResponse().from(it.body()), it.code())
            }, { _, error -> errorCallBack?.onError(error) })
        }
    }

    override fun doSendPhotos(
        orderId: String,
        imgIdFront: String?,
        imgIdBack: String?,
        scannedData: ScannedData?,
        successCallBack: ((Response<Void>) -> Unit)?,
        errorCallBack: ((Call<Void>, Throwable) -> Unit)?
    ): Call<*>? {
        val mobileOrderApi = mobileApi.retrofit.create(MobileOrderApi::class.java)
        // Without scannedData the request still carries both image ids, with empty OCR fields.
        val dto = (scannedData ?: ScannedData()).toNetworkDto().apply {
            // The image ids are set after the mapping, so they replace whatever the DTO holds. A
            // null imgIdBack leaves imageIdBack null.
            imageIdFront = imgIdFront
            imageIdBack = imgIdBack
        }
        return mobileOrderApi.sendPhotos(
            orderId,
            dto
        )?.apply {
            enqueue({
                // Response<Void> carries no body to map, so the callback receives only the raw
                // response.
                successCallBack?.invoke(it)
            }, { call, error -> errorCallBack?.invoke(call, error) })
        }
    }

    override fun doGetPusher(
        orderId: String,
        successCallBack: ((Response<PusherResponseDTO>, GetPusherResponse) -> Unit)?,
        errorCallBack: ((Call<PusherResponseDTO>, Throwable) -> Unit)?
    ): Call<*>? {
        return mobileApi.retrofit.create(MobilePusherApi::class.java).getPusher(
            orderId
        )?.apply {
            enqueue({
                // The pusher body is mapped into GetPusherResponse, and the caller receives both
                // the raw and the mapped form.
                successCallBack?.invoke(it, GetPusherResponse().from(it.body()))
            }, { call, error -> errorCallBack?.invoke(call, error) })
        }
    }

    override fun doCheckStatus(
        orderId: String,
        token: String,
        successCallBack: ((Response<CheckStatusResponseDTO>, CheckStatusResponse) -> Unit)?,
        errorCallBack: ((Call<CheckStatusResponseDTO>, Throwable) -> Unit)?
    ): Call<*>? {
        return mobileApi.retrofit.create(MobileCheckStatusApi::class.java).doCheckStatus(orderId, CheckStatusRequest(
            token
        ).toNetworkDto())?.apply {
            enqueue({
                // A missing body or a null result becomes an empty string, so CheckStatusResponse
                // is never built with null.
                successCallBack?.invoke(it, CheckStatusResponse(it.body()?.result ?: ""))
            }, { call, error -> errorCallBack?.invoke(call, error) })
        }
    }

    override fun doChangeProcedure(
        orderId: String,
        token: String,
        procedure: String,
        successCallBack: ((Response<ChangeProcedureResponseDTO>, ChangeProcedureResponse) -> Unit)?,
        errorCallBack: ((Call<ChangeProcedureResponseDTO>, Throwable) -> Unit)?
    ): Call<*>? {
        return mobileApi.retrofit.create(MobileChangeProcedureApi::class.java).doChangeProcedure(
            orderId,
            ChangeProcedureRequest().apply {
                this.token = token
                this.procedure = procedure
            }.toNetworkDto()
        )?.apply {
            enqueue({
                successCallBack?.invoke(it, ChangeProcedureResponse().apply {
                    // A fresh Video is always attached, even when the body or its video is absent.
                    // In that case both longcode and shortcode are null.
                    video = Video().apply {
                        longcode = it.body()?.video?.longcode
                        shortcode = it.body()?.video?.shortcode
                    }
                })
            }, { call, error -> errorCallBack?.invoke(call, error) })
        }
    }

    override fun getOrderWithData(
        orderId: String?,
        successCallBack: ((Response<OrderResponseDTO>, GetOrderResponse) -> Unit)?,
        errorCallBack: ((Call<OrderResponseDTO>, Throwable) -> Unit)?
    ): Call<*>? {
        // A null orderId becomes an empty string. The second argument is passed as a fixed 1 on
        // every call.
        return mobileApi.retrofit.create(MobileOrderApi::class.java).getOrder(orderId ?: "", 1)?.apply {
            enqueue({
                // The order body is mapped into GetOrderResponse, and the caller receives both the
                // raw and the mapped form.
                successCallBack?.invoke(it, GetOrderResponse().from(it.body()))
            }, { call, error -> errorCallBack?.invoke(call, error) })
        }
    }
}

/**
 * Maps scanned OCR fields onto the request DTO: lastName to surname, address to street,
 * nationality to country, documentNumber to idCardNo, authority to idCardPlaceOfIssue and
 * dateOfExpiry to idCardValidUntil.
 */
fun ScannedData.toNetworkDto() =
    OcrResultRequestDTO(
        firstname = firstName,
        surname = lastName,
        street = address,
        zipcode = zipCode,
        city = city,
        country = nationality,
        dateOfBirth = dateOfBirth,
        placeOfBirth = placeOfBirth,
        idCardNo = documentNumber,
        idCardPlaceOfIssue = authority,
        idCardValidUntil = dateOfExpiry,
        gender = gender
    )
