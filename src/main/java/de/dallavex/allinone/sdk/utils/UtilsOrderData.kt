/*
 * Decides from the order's workflow string whether the eID, OCR and image-capture steps apply, and
 * deletes an old photo file. The EIDONLY, OCREID and AIO workflows read the eID-side flags, and
 * VIDEO reads the video-side flags. Any other workflow value gives true for OCR and image capture
 * but false for eID. The methods taking isEidCancelled switch to the video flags whatever the
 * workflow.
 */
package de.dallavex.allinone.sdk.utils

import android.net.Uri
import android.util.Log
import de.dallavex.allinone.modules.Network.Models.GetOrderResponse
import de.dallavex.identityvideo.network.WorkflowType
import de.dallavex.network.api.mobile.models.OrderWorkflowTypes
import java.io.File

object UtilsOrderData {
    private val TAG = UtilsOrderData::class.java.simpleName

    /**
     * True only for the three eID workflows; VIDEO and any unrecognised workflow give false.
     */
    fun isWorkflowAllowedForEid(orderData: GetOrderResponse): Boolean {
        var workflow = orderData.workflow
        if(workflow.equals(OrderWorkflowTypes.EIDONLY.name) ||
            workflow.equals(OrderWorkflowTypes.OCREID.name) ||
            workflow.equals(OrderWorkflowTypes.AIO.name)) {
            return true
        }
        if(workflow.equals(WorkflowType.VIDEO.name)) {
            return false
        }
        return false
    }

    fun isOcrRequired(orderData: GetOrderResponse, isEidCancelled: Boolean): Boolean {
        var workflow = orderData.workflow
        // After an eID cancellation the video flag wins. For example, an AIO order with ocrEid
        // true and ocrVideo false needs no OCR once eID is cancelled.
        if(isEidCancelled) {
            return orderData.ocrVideo
        }
        return if(workflow.equals(OrderWorkflowTypes.EIDONLY.name) ||
            workflow.equals(OrderWorkflowTypes.OCREID.name) ||
            workflow.equals(OrderWorkflowTypes.AIO.name)
        ) {
            orderData.ocrEid
        } else if(workflow.equals(OrderWorkflowTypes.VIDEO.name)) {
            orderData.ocrVideo
        } else {
            // An unrecognised workflow requires OCR by default.
            true
        }
    }

    /**
     * Same mapping as isOcrRequired, without the cancellation shortcut.
     */
    fun isWorkflowAllowedForOcr(orderData: GetOrderResponse): Boolean {
        var workflow = orderData.workflow
        return if(workflow.equals(OrderWorkflowTypes.EIDONLY.name) ||
            workflow.equals(OrderWorkflowTypes.OCREID.name) ||
            workflow.equals(OrderWorkflowTypes.AIO.name)
        ) {
            orderData.ocrEid
        } else if(workflow.equals(OrderWorkflowTypes.VIDEO.name)) {
            orderData.ocrVideo
        } else {
            true
        }
    }

    /**
     * Mirrors isOcrRequired, but reads the image-capture flags instead of the OCR flags.
     */
    fun isImageCaptureRequired(orderData: GetOrderResponse, isEidCancelled: Boolean): Boolean {
        var workflow = orderData.workflow
        if(isEidCancelled) {
            return orderData.imageCaptureVideo
        }
        return if(workflow.equals(OrderWorkflowTypes.EIDONLY.name) ||
            workflow.equals(OrderWorkflowTypes.OCREID.name) ||
            workflow.equals(OrderWorkflowTypes.AIO.name)
        ) {
            orderData.imageCaptureEid
        } else if(workflow.equals(OrderWorkflowTypes.VIDEO.name)) {
            orderData.imageCaptureVideo
        } else {
            true
        }
    }

    fun isWorkflowAllowedToTakeImage(orderData: GetOrderResponse): Boolean {
        var workflow = orderData.workflow
        return if(workflow.equals(OrderWorkflowTypes.EIDONLY.name) ||
            workflow.equals(OrderWorkflowTypes.OCREID.name) ||
            workflow.equals(OrderWorkflowTypes.AIO.name)
        ) {
            orderData.imageCaptureEid
        } else if(workflow.equals(OrderWorkflowTypes.VIDEO.name)) {
            orderData.imageCaptureVideo
        } else {
            true
        }
    }

    fun removeOldPhoto(fileUri: Uri) {
        // The Uri's path is used directly as a filesystem path. A missing file is skipped, and a
        // failed delete is only logged, never thrown.
        val file = File(fileUri.path)
        if (file.exists()) {
            if (file.delete()) {
                Log.d(TAG, "file Deleted")
            } else {
                Log.e(TAG,"file not Deleted")
            }
        }
    }
}
