package de.valvidex.core.capture.tensorflow

import android.content.Context
import android.graphics.PointF
import android.graphics.RectF
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.SystemClock

import de.valvidex.core.IDnowOrchestrator
import de.valvidex.core.capture.CameraController
import de.valvidex.core.capture.FrameProcessor
import de.valvidex.core.data.CaptureParams
import de.valvidex.core.util.AppLog
import de.valvidex.core.util.AppSettings
import de.valvidex.core.util.LocalizedStrings

import java.nio.FloatBuffer
import java.util.concurrent.atomic.AtomicBoolean

import org.tensorflow.lite.support.common.ops.a
import org.tensorflow.lite.support.image.ImageProcessor
import org.tensorflow.lite.support.image.TensorImage
import org.tensorflow.lite.support.image.ops.ResizeOp

/**
 * Helper class to perform TensorFlow Lite card detection.
 *
 * It draws the detected card corners on the overlay, checks the position of the card against
 * the frame bounds and the image quality, gives feedback to the listener and forwards accepted
 * frames for capture.
 *
 * While the bypass flag is set, frames are forwarded without position and quality checks.
 */
class CardDetectionHelper(@JvmField val context: Context) {

    /**
     * This must be a FrameProcessor whose controller is a CameraController, because
     * processDetection casts it when forwarding a frame.
     */
    @JvmField var captureHandle      : CaptureHandle?      = null
    @JvmField var overlay            : IDnowTFOverlayView? = null
    @JvmField var feedbackListener   : FeedbackListener?   = null
    @JvmField val sessionData                              = IDnowOrchestrator.getInstance().sessionData


    /**
     * helperThread runs the no-document timeout and qualityTimeoutThread runs the bypass timeout,
     * so neither blocks the caller.
     */
    @JvmField val helperThread: HandlerThread
    @JvmField val helperHandler: Handler
    @JvmField val qualityTimeoutThread: HandlerThread
    @JvmField val qualityTimeoutHandler: Handler

    // Area in which the card has to be placed
    @JvmField var frameBounds        : RectF?              = null
    /**
     * This is non-null from scheduling until cancelNoDocumentTimeout runs, including after the
     * timeout has fired.
     */
    @JvmField var noDocumentTimeout  : Runnable?           = null
    @JvmField var bypassTimeout      : Runnable?           = null
    /**
     * This is atomic because it is written on the quality timeout thread and read wherever
     * processDetection runs.
     */
    @JvmField val bypassChecks       : AtomicBoolean       = AtomicBoolean(false)

    init {
        helperThread        = HandlerThread(HELPER_THREAD_NAME)
        helperThread.start()
        helperHandler       = Handler(helperThread.looper)

        qualityTimeoutThread = HandlerThread(QUALITY_CHECK_TIMEOUT_THREAD_NAME)
        qualityTimeoutThread.start()
        qualityTimeoutHandler = Handler(qualityTimeoutThread.looper)

        // Loading failures are only logged; checkQuality retries loading the quality model on each
        // call.
        IdCardModelLoader.loadDetector(context)
        QualityModelLoader.loadQualityModel(context)
    }

    /**
     * Schedules the no-document feedback after the configured delay, unless it is
     * already scheduled.
     */
    fun scheduleNoDocumentFeedback() {
        // Firing does not clear the field, so no new timeout is scheduled until
        // cancelNoDocumentTimeout resets it.
        if (noDocumentTimeout == null) {
            noDocumentTimeout = Runnable(::showNoDocumentFeedback)
            val vendorDetectDelay = AppSettings.current().noDocumentDelayMs
            // The settings value wins; null falls back to 5000 ms.
            helperHandler.postDelayed(noDocumentTimeout!!, (vendorDetectDelay ?: NO_OBJECT_DETECTED_DELAY).toLong())
        }
    }

    /**
     * Tells the listener on the main thread that no document was detected.
     */
    fun showNoDocumentFeedback() {
        AppLog.error("TF: show no document detected feedback.")
        // The posted lambda reads the listener again, so clearing it before the main thread runs
        // the post skips the call.
        if (feedbackListener != null) {
            val runnable =
                Runnable { feedbackListener?.onDetectionStatus(false) }
            val handler = Handler(Looper.getMainLooper())
            handler.post(runnable)
        }
    }

    /**
     * Cancels the scheduled no-document feedback and, if it was pending, tells the listener
     * that a document was detected.
     */
    fun cancelNoDocumentTimeout() {
        // Detection is reported only when a timeout was pending, so repeated per-frame calls send
        // no repeated status.
        if (noDocumentTimeout != null) {
            helperHandler.removeCallbacks(noDocumentTimeout!!)
            noDocumentTimeout = null
            if (feedbackListener != null) {
                val runnable =
                    Runnable { feedbackListener?.onDetectionStatus(true) }
                val handler = Handler(Looper.getMainLooper())
                handler.post(runnable)
            }
        }
    }

    /**
     * Cancels a pending bypass timeout. If [skipTensorFlowPQ] is true, the checks are enabled
     * again and the bypass of quality and position checks is switched on after the configured
     * delay.
     *
     * @param skipTensorFlowPQ whether a new bypass timeout should be scheduled
     */
    fun scheduleBypassWindow(skipTensorFlowPQ: Boolean) {
        // At most one bypass timer is pending at a time.
        if (bypassTimeout != null) {
            qualityTimeoutHandler.removeCallbacks(bypassTimeout!!)
            bypassTimeout = null
        }

        // False only cancels the timer and leaves bypassChecks unchanged, so a bypass that is
        // already active stays on.
        if(!skipTensorFlowPQ)
            return

        // Checks are re-enabled first. If no new call resets the timer within bypassDelayMs
        // (default 7000 ms), the checks are skipped.
        bypassChecks.set(false)

        bypassTimeout = Runnable{
            bypassChecks.set(true)
        }

        qualityTimeoutHandler.postDelayed(bypassTimeout!!, (AppSettings.current().bypassDelayMs ?: BYPASS_CHECKS_DELAY).toLong())

    }

    /**
     * Check if the position of the detected card is correct or not. It's correct
     * only if the card is inside the frame bounds and all four corners are aligned.
     *
     * If the position is not correct, feedback is sent to the listener to guide the user.
     *
     * @param outputFrame Detected card frame
     * @return true, if the card is positioned correctly or the bounds or overlay are not set,
     * otherwise false
     * */
    fun checkPosition(outputFrame: RectF): Boolean {
        // Without bounds or overlay the position cannot be checked
        if (frameBounds == null || overlay == null)
            // Without bounds or overlay, every position passes.
            return true

        // Check if document is fully in bounds of the areas
        if (frameBounds!!.contains(outputFrame)) {
            // Check if all corners are aligned
            if (overlay!!.isTopAligned && overlay!!.isLeftAligned
                && overlay!!.isRightAligned && overlay!!.isBottomAligned) {
                // The alignment flags come from the processDetection pass that called this, which
                // sets them first.
                return true
            }

            // Card is inside the bounds, but the corners are not aligned
            if (feedbackListener != null) {
                val runnable = Runnable {
                    feedbackListener?.onTensorFlowFeedback(
                        LocalizedStrings.localize("idnow.platform.tf.moveCloser",
                            "Move document closer to the camera"
                        )
                    ) }
                val handler = Handler(Looper.getMainLooper())
                handler.post(runnable)
            }
            return false
        }

        // Check, if card is too high
        if (frameBounds!!.top - outputFrame.top > 80) {
            // Checks run in a fixed order: up, down, right, left. Only the first match gives
            // feedback. With bounds top 200 and card top 100, the difference is 100, which is over
            // 80.
            if (feedbackListener != null) {
                val runnable =
                    Runnable { feedbackListener?.onTensorFlowFeedback(
                        LocalizedStrings.localize("idnow.platform.tf.moveDown",
                            "Move document down, so the document is fully visible")
                    ) }
                val handler = Handler(Looper.getMainLooper())
                handler.post(runnable)
            }
            return false
        }

        // Check, if card is too low
        if (outputFrame.top - frameBounds!!.top > 80) {
            // The card top is more than 80 px below the bounds top.
            if (feedbackListener != null) {
                val runnable =
                    Runnable { feedbackListener?.onTensorFlowFeedback(
                        LocalizedStrings.localize("idnow.platform.tf.moveUp",
                            "Move document up, so the document is fully visible")
                    ) }
                val handler = Handler(Looper.getMainLooper())
                handler.post(runnable)
            }
            return false
        }

        // Check, if card is right of the frame
        if (outputFrame.left - frameBounds!!.left > 80) {
            // The card left edge is more than 80 px right of the bounds left edge, so the user is
            // told to move it left.
            if (feedbackListener != null) {
                val runnable =
                    Runnable { feedbackListener?.onTensorFlowFeedback(LocalizedStrings.localize("idnow.platform.tf.moveLeft", "Move document to the left, so the document is fully visible")) }
                val handler = Handler(Looper.getMainLooper())
                handler.post(runnable)
            }
            return false
        }

        // Check, if card is left of the frame
        if (frameBounds!!.right - outputFrame.right > 80) {
            // The card right edge is more than 80 px left of the bounds right edge.
            if (feedbackListener != null) {
                val runnable =
                    Runnable { feedbackListener?.onTensorFlowFeedback(LocalizedStrings.localize("idnow.platform.tf.moveRight", "Move document to the right, so the document is fully visible")) }
                val handler = Handler(Looper.getMainLooper())
                handler.post(runnable)
            }
            return false
        }

        // Otherwise the card exceeds the bounds, so the user has to move it further away
        if (feedbackListener != null) {
            // This is reached when the card is not contained but none of the four offsets above
            // exceeds 80 px.
            val runnable =
                Runnable { feedbackListener?.onTensorFlowFeedback(
                    LocalizedStrings.localize("idnow.platform.tf.moveFurther",
                        "Move document further from the camera"
                    )
                ) }
            val handler = Handler(Looper.getMainLooper())
            handler.post(runnable)
        }
        return false
    }

    /**
     * Calculate the quality score of the detected card image with the quality model
     *
     * @param tensorImage image of the detected card
     * @return {@code true} if quality of the card is high enough or could not be scored,
     * otherwise {@code false}
     */
    fun checkQuality(tensorImage: TensorImage): Boolean {
        // Retries loading in case construction failed to load the model.
        QualityModelLoader.loadQualityModel(context)
        SystemClock.uptimeMillis()
        // This stays true when the interpreter, input shape or output is missing, so those frames
        // pass.
        var isQualityOk = true
        QualityModelLoader.qualityInterpreter?.let {
                tfInterpreter ->
            var outputFrame: FloatArray? = null
            val inputShape = tfInterpreter.getInputTensor(0)?.shape()
            inputShape?.let {
                    shape ->
                val inputHeight = shape[1]
                val inputWidth = shape[2]
                val imageProcessor = ImageProcessor.Builder()
                    .add(ResizeOp(inputHeight, inputWidth, ResizeOp.ResizeMethod.BILINEAR))
                    .add(a(0.5f, 1.0f))
                    .build()
                val tensorImageTopTensor = imageProcessor.process(tensorImage)
                QualityModelLoader.qualityInterpreter?.let {
                    val outputTensor = it.getOutputTensor(0)
                    // The buffer is sized from dimension 1 of the output, but only the first score
                    // is read.
                    val outputByteBuffer = FloatBuffer.allocate(outputTensor.shape()[1])
                    outputByteBuffer.rewind()
                    it.run(tensorImageTopTensor.tensorBuffer.h(), outputByteBuffer)
                    outputByteBuffer.rewind()
                    val frame = FloatArray(outputByteBuffer.capacity())
                    outputByteBuffer.get(frame)
                    outputFrame = frame
                }

                outputFrame?.let {
                    // Empty output counts as 0 and is rejected.
                    val qual = it.firstOrNull() ?: 0.0f
                    // Inclusive threshold: 0.3 passes, 0.29 fails.
                    if (qual >= MIN_QUALITY) {
                        AppLog.error("TF: quality is accepted: $qual")
                    } else {
                        AppLog.error("TF: quality is too low: $qual")
                        isQualityOk = false
                    }
                }
            }
        }

        if (isQualityOk) {
            SystemClock.uptimeMillis()
        } else if (feedbackListener != null) {
            feedbackListener?.let {
                    feedbackListener ->
                val runnable =
                    Runnable { feedbackListener.onTensorFlowFeedback(
                        LocalizedStrings.localize("idnow.platform.tf.poorQuality", "Please try to refocus, as current image quality is insufficient")) }
                val handler = Handler(Looper.getMainLooper())
                handler.post(runnable)
            }
        }
        return isQualityOk
    }

    /**
     * Draws the detected card on the overlay and checks the alignment of its corners with the
     * reference corners. The frame is forwarded for capture either directly while the checks
     * are bypassed, or after the position and quality checks passed.
     *
     * @param detection The detection with bounding box in model coordinate space and tensor image
     * @param topCaptureParams   The capture parameter for the top photo
     * @param bottomCaptureParams               The capture parameter for the bottom photo
     *
     */

    fun processDetection(
        detection: Detection,
        topCaptureParams: CaptureParams,
        bottomCaptureParams: CaptureParams
    ) {
        // Get the necessary data for preparing tensorflow data
        val converted = detection.boundingBox
        val tensorImage = detection.tensorImage

         // Without an overlay the detection is dropped: nothing is drawn, checked or forwarded.
         overlay?.let {
            val localOverlay = it
            // Example: an overlay of 1080x1920 over a 320x320 image gives 3.375 and 6.0. Both axes
            // use 6.0, so the box keeps its aspect ratio; no offset is added.
            val scaleX= localOverlay.width.toFloat() / tensorImage.width.toFloat()
            val scaleY= localOverlay.height.toFloat() / tensorImage.height.toFloat()

            // Set scale factor for overlay (Which is actually drawn from model coordinates) to viewport
            // from camera preview
            val scaleFactor = Math.max(scaleX, scaleY)

            // Draw layer in real coordinates from screen
            val scaledBoundingBox = RectF(
                converted.left * scaleFactor,
                converted.top * scaleFactor,
                converted.right * scaleFactor,
                converted.bottom * scaleFactor
            )

            // Set the coordinates of detected bounding box to overlay for drawing
            val topLeft = PointF(scaledBoundingBox.left, scaledBoundingBox.top)
            // Corners are set before the alignment checks, which may null some of them to hide
            // them.
            localOverlay.topLeft     = topLeft
            localOverlay.bottomLeft  = PointF(scaledBoundingBox.left, scaledBoundingBox.bottom)
            localOverlay.topRight    = PointF(scaledBoundingBox.right, scaledBoundingBox.top)
            localOverlay.bottomRight = PointF(scaledBoundingBox.right, scaledBoundingBox.bottom)


            // ---------------------------------------------------------------------------------
            // Check if the corners of the card are aligned with the reference corners.
            // A corner beyond its reference corner, or too close to the view edge, is not drawn.
            // ---------------------------------------------------------------------------------
            val referenceTopLeft        = localOverlay.refTopLeft
            // A corner counts as aligned only when it lies on the inner side of its reference and
            // within 130 px of it. For example, an offset of (30, 40) is 50 px away and counts.
            // Int.MAX_VALUE marks an unmeasured distance.
            localOverlay.isTopAligned       = if (referenceTopLeft == null) {
                localOverlay.topDistance = IDnowTFOverlayView.toDistance(Int.MAX_VALUE.toDouble())
                false
            } else if (!(topLeft.x < referenceTopLeft.x) && !(topLeft.y < referenceTopLeft.y)) {
                val distance = Math.sqrt(
                    Math.pow((topLeft.y - referenceTopLeft.y).toDouble(), 2.0)
                            + Math.pow((topLeft.x - referenceTopLeft.x).toDouble(), 2.0))
                localOverlay.topDistance    = IDnowTFOverlayView.toDistance(distance)
                distance <= MAX_DISTANCE_TO_ALIGNED_POSITION
            } else {
                // A corner outside the reference is hidden when it is left of the reference, or
                // otherwise when it is within 130 px of the view top.
                if (referenceTopLeft.x - topLeft.x > 0f) {
                    localOverlay.topLeft = null
                } else if (topLeft.y < 130f) {
                    localOverlay.topLeft = null
                }
                localOverlay.topDistance = IDnowTFOverlayView.toDistance(Int.MAX_VALUE.toDouble())
                false
            }

            val bottomLeft = localOverlay.bottomLeft
            val referenceBottomLeft: PointF? = localOverlay.refBottomLeft
            localOverlay.isLeftAligned      = when {
                bottomLeft == null || referenceBottomLeft == null -> {
                    localOverlay.leftDistance = IDnowTFOverlayView.toDistance(Int.MAX_VALUE.toDouble())
                    false
                }
                // For bottom-left, the inner side is x at or right of the reference and y at or
                // above it.
                !(bottomLeft.x < referenceBottomLeft.x) && !(bottomLeft.y > referenceBottomLeft.y) -> {
                    val distance = Math.sqrt(
                        Math.pow((bottomLeft.y - referenceBottomLeft.y).toDouble(), 2.0)
                                + Math.pow((bottomLeft.x - referenceBottomLeft.x).toDouble(), 2.0))
                    localOverlay.leftDistance   = IDnowTFOverlayView.toDistance(distance)
                    distance <= MAX_DISTANCE_TO_ALIGNED_POSITION
                }
                else -> {
                    if (referenceBottomLeft.x - bottomLeft.x > 0f) {
                        localOverlay.bottomLeft = null
                    } else if (bottomLeft.y >= localOverlay.bottom - 130f) {
                        localOverlay.bottomLeft = null
                    }
                    localOverlay.leftDistance = IDnowTFOverlayView.toDistance(Int.MAX_VALUE.toDouble())
                    false
                }
            }

            val topRight = localOverlay.topRight
            val referenceTopRight: PointF? = localOverlay.refTopRight
            // For top-right, the inner side is x at or left of the reference and y at or below it.
            localOverlay.isRightAligned     = when {
                topRight == null || referenceTopRight == null -> {
                    localOverlay.rightDistance = IDnowTFOverlayView.toDistance(Int.MAX_VALUE.toDouble())
                    false
                }
                !(topRight.x > referenceTopRight.x) && !(topRight.y < referenceTopRight.y) -> {
                    val distance = Math.sqrt(
                        Math.pow((topRight.y - referenceTopRight.y).toDouble(), 2.0)
                                + Math.pow((topRight.x - referenceTopRight.x).toDouble(), 2.0))
                    localOverlay.rightDistance  = IDnowTFOverlayView.toDistance(distance)
                    distance <= MAX_DISTANCE_TO_ALIGNED_POSITION
                }
                else -> {
                    if (topRight.x - referenceTopRight.x > 0f) {
                        localOverlay.topRight = null
                    } else if (topRight.y < 130f) {
                        localOverlay.topRight = null
                    }
                    localOverlay.rightDistance = IDnowTFOverlayView.toDistance(Int.MAX_VALUE.toDouble())
                    false
                }
            }

            val bottomRight = localOverlay.bottomRight
            val referenceBottomRight: PointF? = localOverlay.refBottomRight
            // For bottom-right, the inner side is x at or left of the reference and y at or above
            // it.
            localOverlay.isBottomAligned    = when {
                bottomRight == null || referenceBottomRight == null -> {
                    localOverlay.bottomDistance = IDnowTFOverlayView.toDistance(Int.MAX_VALUE.toDouble())
                    false
                }
                !(bottomRight.x > referenceBottomRight.x) && !(bottomRight.y > referenceBottomRight.y) -> {
                    val distance = Math.sqrt(
                        Math.pow((bottomRight.y - referenceBottomRight.y).toDouble(), 2.0)
                                + Math.pow((bottomRight.x - referenceBottomRight.x).toDouble(), 2.0))
                    localOverlay.bottomDistance = IDnowTFOverlayView.toDistance(distance)
                    distance <= MAX_DISTANCE_TO_ALIGNED_POSITION
                }
                else -> {
                    if (bottomRight.x - referenceBottomRight.x > 0f) {
                        localOverlay.bottomRight = null
                    } else if (bottomRight.y >= localOverlay.bottom - 130f) {
                        localOverlay.bottomRight = null
                    }
                    localOverlay.bottomDistance = IDnowTFOverlayView.toDistance(Int.MAX_VALUE.toDouble())
                    false
                }
            }

            // postInvalidate may be called from any thread, unlike invalidate.
            localOverlay.postInvalidate()
            // ---------------------------------------------------------------------------------

            // While the checks are bypassed, forward the frame directly
            if (bypassChecks.get()) {
                AppLog.error("TF: bypass quality and position checks; sending frame to backend.")

                if (feedbackListener != null) {
                    feedbackListener?.let { listener ->
                        val runnable = Runnable {
                            listener.onTensorFlowFeedback(
                                LocalizedStrings.localize("idnow.platform.tf.holdSteady", "Hold steady")
                            )
                        }
                        val handler = Handler(Looper.getMainLooper())
                        handler.post(runnable)
                    }
                }

                ((captureHandle as FrameProcessor).controller as CameraController)
                    .onFrameCaptured(topCaptureParams, bottomCaptureParams)
                return
            }

            // Check, if card is aligned correctly
            val isAlignedCorrectly = checkPosition(scaledBoundingBox)
            if (captureHandle != null && isAlignedCorrectly) {
                SystemClock.uptimeMillis()
                AppLog.error("TF: detected card is not positioned correctly.")
                // Check if image quality is good enough
                val isQualityOk: Boolean = checkQuality(tensorImage)

                if (isQualityOk) {
                    AppLog.error("TF: sending validated frame to backend.")

                    if (feedbackListener != null) {
                        feedbackListener?.let { listener ->
                            val runnable = Runnable {
                                listener.onTensorFlowFeedback(
                                    LocalizedStrings.localize("idnow.platform.tf.holdSteady", "Hold steady")
                                )
                            }
                            val handler = Handler(Looper.getMainLooper())
                            handler.post(runnable)
                        }
                    }

                    ((captureHandle as FrameProcessor).controller as CameraController)
                        .onFrameCaptured(topCaptureParams, bottomCaptureParams)

                    // Run the checks again and start the timeout after which they are bypassed
                    scheduleBypassWindow(true)
                }
            } else {
                AppLog.error("TF: detected card is not positioned correctly.")
            }
        }?:AppLog.error("TF: cannot draw detected card as UI is cleared. Send frames without TF validation")
    }


    /**
     * Pixel limits here and the 80 px and 130 px literals apply in overlay coordinates after
     * scaling.
     */
    companion object {

        // The thread name of the card detection helper thread
        private const val HELPER_THREAD_NAME: String = "IDnowTensorFlowHelperThread"

        // The thread name of the quality check timeout thread
        private const val QUALITY_CHECK_TIMEOUT_THREAD_NAME: String = "IDnowTensorFlowQualityCheckTimeoutThread"

        // Maximal distance between a corner of the detected card and its reference corner to count as aligned
        private const val MAX_DISTANCE_TO_ALIGNED_POSITION: Int = 130

        // Minimal score of the quality model to accept a frame
        private const val MIN_QUALITY: Float = 0.3f

        // Default delay in ms before the no-document feedback is shown
        private const val NO_OBJECT_DETECTED_DELAY: Int = 5000

        // Default delay in ms after which the checks are bypassed
        private const val BYPASS_CHECKS_DELAY = 7000

    }

}
