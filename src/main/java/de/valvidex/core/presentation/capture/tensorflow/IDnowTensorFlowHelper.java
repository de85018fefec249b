/*
 * Runs each camera frame through an on-device object detector and, if the detected box sits where
 * expected, through a quality detector, then forwards the frame's buffers to a DetectorListener.
 * checkCardPositionAndQuality converts the JPEG buffer to a bitmap and detects; parseResults
 * scales the box into overlay coordinates, draws it, checks position and then quality, and posts
 * text hints to the main thread. Two background handler threads run timers. One reports "no
 * document" after a configured delay of misses; the other sets a shared flag that lets later
 * detected frames skip both checks. setup supplies the overlay, feedback and expected rectangle;
 * cleanup quits the threads and closes both detectors.
 */
package de.valvidex.core.presentation.capture.tensorflow;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

import de.valvidex.core.IDnowOrchestrator;
import de.valvidex.core.data.model.IDnowBitmap;
import de.valvidex.core.data.model.IDnowImageBuffer;
import de.valvidex.core.domain.storage.IDnowCustomerConfig;
import de.valvidex.core.domain.storage.IDnowTextData;
import de.valvidex.core.util.ImageProcessor;
import de.valvidex.core.util.EventTracker;
import de.valvidex.core.util.BitmapConverter;

import java.util.concurrent.atomic.AtomicBoolean;

import org.tensorflow.lite.support.image.TensorImage;

public class IDnowTensorFlowHelper {
    private final String TAG = IDnowTensorFlowHelper.class.getSimpleName();
    private final ImageProcessor imageProcessor;
    private final Handler noDocumentDetectedHandler;
    private final Handler bypassTFChecksHandler;
    private final HandlerThread noDocumentDetectedThread;
    private final HandlerThread bypassTFChecksThread;
    /**
     * Set to true on the bypass timer thread and read in parseResults on the caller's thread,
     * hence atomic. Starts false, so checks apply until resetBypassTFChecks(true) arms the timer
     * and it fires.
     */
    private final AtomicBoolean bypassTensorFlowChecks = new AtomicBoolean(false);

    /**
     * Non-null means a "no document" timer is pending or has already fired. It doubles as a flag
     * so that repeated misses arm only one timer.
     */
    private Runnable noDocumentDetectedRunnable;
    private Runnable bypassTFChecksRunnable;
    private IDnowTFOverlayView overlayView;
    private IDnowTensorFlowUIFeedback uiFeedback;
    /**
     * Overlay coordinates, the same space the scaled detection box is compared in.
     */
    private RectF expectedCardPosition;
    private DetectorListener detectorListener;
    private final Context context;

    public IDnowTensorFlowHelper(Context context) {
        this.context = context;
        imageProcessor = IDnowOrchestrator.getInstance().imageProcessor;

        // Each timer has its own looper thread, so delayed callbacks never run on the main thread.
        // These threads are started here and quit only in cleanup.
        noDocumentDetectedThread = new HandlerThread("IDnowTensorFlowHelperThread");
        noDocumentDetectedThread.start();
        noDocumentDetectedHandler = new Handler(noDocumentDetectedThread.getLooper());

        bypassTFChecksThread = new HandlerThread("IDnowTensorFlowQualityCheckTimeoutThread");
        bypassTFChecksThread.start();
        bypassTFChecksHandler = new Handler(bypassTFChecksThread.getLooper());

        // Both detectors are also set up again before each detection and each quality check.
        IDnowLiteRTObjectDetect.setupObjectDetector(context);
        IDnowLiteRTQualityDetector.setupQualityDetector(context);
    }

    /**
     * Returns true when there is no expected rectangle or no overlay, since there is nothing to
     * compare against. Otherwise it returns true only if the found box lies wholly inside the
     * expected one and the overlay reports the size in range. Any other case posts one hint and
     * returns false.
     */
    private boolean checkDetectionPosition(RectF foundPosition) {
        if (expectedCardPosition != null && overlayView != null) {
            if (expectedCardPosition.contains(foundPosition)) {
                if (overlayView.isDetectedCardInExpectedRange()) {
                    return true;
                } else {
                    if (uiFeedback != null) {
                        dispatchOnMainThread(() -> uiFeedback.onTensorFlowFeedback(IDnowTextData.getTextFromKey("idnow.platform.tf.moveCloser",
                                "Move document closer to the camera")));
                    }
                    return false;
                }
            }
            // Checks run in order and only the first match is shown. For example, expected top 200
            // and found top 100 gives 100 > 80, so "move down". If no tested edge is off by more
            // than 80, for instance a box spilling past the bottom, the hint is "move further".
            final float TOLERANCE = 80f;
            if (expectedCardPosition.top - foundPosition.top > TOLERANCE) {
                if (uiFeedback != null) {
                    dispatchOnMainThread(() -> uiFeedback.onTensorFlowFeedback(IDnowTextData.getTextFromKey("idnow.platform.tf.moveDown",
                            "Move document down, so the document is fully visible")));
                }
            } else if (foundPosition.top - expectedCardPosition.top > TOLERANCE) {
                if (uiFeedback != null) {
                    dispatchOnMainThread(() -> uiFeedback.onTensorFlowFeedback(IDnowTextData.getTextFromKey("idnow.platform.tf.moveUp",
                            "Move document up, so the document is fully visible")));
                }
            } else if (foundPosition.left - expectedCardPosition.left > TOLERANCE) {
                if (uiFeedback != null) {
                    dispatchOnMainThread(() -> uiFeedback.onTensorFlowFeedback(IDnowTextData.getTextFromKey("idnow.platform.tf.moveLeft",
                            "Move document to the left, so the document is fully visible")));
                }
            } else if ((expectedCardPosition.right - foundPosition.right) > TOLERANCE) {
                if (uiFeedback != null) {
                    dispatchOnMainThread(() -> uiFeedback.onTensorFlowFeedback(IDnowTextData.getTextFromKey("idnow.platform.tf.moveRight",
                            "Move document to the right, so the document is fully visible")));
                }
            } else {
                if (uiFeedback != null) {
                    dispatchOnMainThread(() -> uiFeedback.onTensorFlowFeedback(IDnowTextData.getTextFromKey("idnow.platform.tf.moveFurther",
                            "Move document further from the camera")));
                }
            }
            return false;
        }
        return true;
    }

    /**
     * A true result passes silently; false posts a refocus hint. The caller only reaches this
     * after the position check passed.
     */
    private boolean checkQualityForFrame(TensorImage frame) {
        IDnowLiteRTQualityDetector.setupQualityDetector(context);
        SystemClock.uptimeMillis();
        boolean result = IDnowLiteRTQualityDetector.checkQualityForFrame(frame);
        if (result) {
            SystemClock.uptimeMillis();
        } else if (uiFeedback != null) {
            dispatchOnMainThread(() -> uiFeedback.onTensorFlowFeedback(IDnowTextData.getTextFromKey("idnow.platform.tf.poorQuality",
                    "Please try to refocus, as current image quality is insufficient")));
        }
        return result;
    }

    /**
     * Posting is asynchronous, so feedback runs later on the UI thread, not before this method
     * returns.
     */
    private void dispatchOnMainThread(Runnable action) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(action);
    }

    /**
     * Acts only after an earlier miss armed the timer. It cancels that timer and reports detection
     * true, so "detected" is not re-posted on every frame.
     */
    private void handleDocumentDetectedFeedback() {
        if (noDocumentDetectedRunnable != null) {
            noDocumentDetectedHandler.removeCallbacks(noDocumentDetectedRunnable);
            noDocumentDetectedRunnable = null;
            if (uiFeedback != null) {
                dispatchOnMainThread(() -> uiFeedback.onDetectionStatus(true));
            }
        }
    }

    /**
     * Arms at most one timer per run of misses, with its delay taken from customer config. If no
     * detection cancels it, the runnable reports false once, and the field stays set so no new
     * timer is armed until a detection clears it.
     */
    private void handleNoDocumentDetectedFeedback() {
        if (noDocumentDetectedRunnable == null) {
            noDocumentDetectedRunnable = () -> {
                EventTracker.log("TF: show no document detected feedback.");
                if (uiFeedback != null) {
                    dispatchOnMainThread(() -> uiFeedback.onDetectionStatus(false));
                }
            };

            noDocumentDetectedHandler.postDelayed(noDocumentDetectedRunnable, IDnowCustomerConfig.getInstance().getTensorFlowNoDetectionTimeout());
        }
    }

    private void parseResults(IDnowLiteRTObjectDetect.Detection result, IDnowImageBuffer idnCamera2JPEGImage, IDnowImageBuffer radContainer, long startTime) {
        if (overlayView != null) {
            RectF foundPosition = result.getBoundingBox();

            TensorImage tensorFrame = result.getTensorImage();
            // Takes the larger of the two ratios, so the frame is scaled to fill the overlay. For
            // a 320x320 tensor on a 1080x1920 overlay, max(3.375, 6.0) = 6.0, so a box left of 40
            // becomes 240.
            float scaleFactor = Math.max(overlayView.getWidth() / (float) tensorFrame.getWidth(),
                    overlayView.getHeight() / (float) tensorFrame.getHeight());

            RectF scaledFoundPosition = new RectF(foundPosition.left * scaleFactor, foundPosition.top * scaleFactor,
                    foundPosition.right * scaleFactor, foundPosition.bottom * scaleFactor);
            // Corners go in the order top-left, bottom-left, top-right, bottom-right, the same
            // order setup uses for the expected corners.
            overlayView.setResults(new PointF(scaledFoundPosition.left, scaledFoundPosition.top),
                    new PointF(scaledFoundPosition.left, scaledFoundPosition.bottom),
                    new PointF(scaledFoundPosition.right, scaledFoundPosition.top),
                    new PointF(scaledFoundPosition.right, scaledFoundPosition.bottom));

            // While the flag is set, every detected frame is forwarded without position or quality
            // checks. The flag is not cleared here; it stays set until resetBypassTFChecks runs.
            if (bypassTensorFlowChecks.get()) {
                EventTracker.log("TF: bypass quality and position checks; sending frame to backend.");
                // Copies the field so the posted lambda uses the feedback listener present at
                // dispatch time.
                final IDnowTensorFlowUIFeedback feedback = uiFeedback;
                if (feedback != null) {
                    dispatchOnMainThread(() -> feedback.onTensorFlowFeedback(IDnowTextData.getTextFromKey("idnow.platform.tf.holdSteady", "Hold steady")));
                }
                if (detectorListener != null) {
                    detectorListener.onTensorFlowFrameValid(idnCamera2JPEGImage, radContainer);
                }
                return;
            }

            // The position check runs first. The quality model runs only when a listener exists
            // and the position passed.
            boolean isPositionCorrect = checkDetectionPosition(scaledFoundPosition);
            if (detectorListener != null && isPositionCorrect) {
                SystemClock.uptimeMillis();
                EventTracker.log("TF: detected card is not positioned correctly.");
                boolean isQualityGood = checkQualityForFrame(tensorFrame);
                if (isQualityGood) {
                    EventTracker.log("TF: sending validated frame to backend.");
                    if (uiFeedback != null) {
                        dispatchOnMainThread(() -> uiFeedback.onTensorFlowFeedback(IDnowTextData.getTextFromKey("idnow.platform.tf.holdSteady", "Hold steady")));
                    }
                    detectorListener.onTensorFlowFrameValid(idnCamera2JPEGImage, radContainer);
                    // After each valid frame the bypass flag is cleared and the timer restarted.
                    // If no frame passes again within the configured timeout, the following
                    // detected frames are forwarded unchecked.
                    resetBypassTFChecks(true);
                }
            } else {
                EventTracker.log("TF: detected card is not positioned correctly.");
            }
        } else {
            EventTracker.log("TF: cannot draw detected card as UI is cleared. Send frames without TF validation");
        }
    }

    /**
     * Entry point for each frame. If conversion yields no bitmap, the frame is forwarded
     * unchecked. If detection finds nothing, the no-document timer is armed and the drawn box is
     * cleared.
     */
    public void checkCardPositionAndQuality(IDnowImageBuffer idnCamera2JPEGImage, IDnowImageBuffer radContainer) {
        IDnowLiteRTObjectDetect.setupObjectDetector(context);
        long startTime = SystemClock.uptimeMillis();
        IDnowBitmap newImage = ((BitmapConverter) imageProcessor).convert(idnCamera2JPEGImage.bytes(), idnCamera2JPEGImage.getWidth(), idnCamera2JPEGImage.getHeight());
        if (newImage.getBitmap() != null) {
            IDnowLiteRTObjectDetect.Detection results = IDnowLiteRTObjectDetect.detect(newImage.getBitmap());
            if (results != null) {
                EventTracker.log("TF: document detected.");
                handleDocumentDetectedFeedback();
                parseResults(results, idnCamera2JPEGImage, radContainer, startTime);
            } else {
                handleNoDocumentDetectedFeedback();
                cleanupPreviousDetection();
            }
        } else {
            EventTracker.log("TF: Object detector still not initialized or new frame is null; send frames without object detection.");
            if (detectorListener != null) {
                detectorListener.onTensorFlowFrameValid(idnCamera2JPEGImage, radContainer);
            }
        }
    }

    /**
     * Removes pending callbacks and closes both detectors. Timers armed after this never run,
     * because a quit Looper drops new messages.
     */
    public void cleanup() {
        noDocumentDetectedThread.quit();
        if (noDocumentDetectedRunnable != null) {
            noDocumentDetectedHandler.removeCallbacks(noDocumentDetectedRunnable);
        }
        bypassTFChecksThread.quit();
        if (bypassTFChecksRunnable != null) {
            bypassTFChecksHandler.removeCallbacks(bypassTFChecksRunnable);
        }
        IDnowLiteRTObjectDetect.closeDetector();
        IDnowLiteRTQualityDetector.closeDetector();
    }

    public void cleanupPreviousDetection() {
        if (overlayView != null) {
            overlayView.cleanupPreviousDetection();
        }
    }

    /**
     * Always cancels a pending bypass timer. With startTimer false, the flag is left as it is;
     * with true, it is cleared and set again after the configured timeout.
     */
    public void resetBypassTFChecks(boolean startTimer) {
        if (bypassTFChecksRunnable != null) {
            bypassTFChecksHandler.removeCallbacks(bypassTFChecksRunnable);
            bypassTFChecksRunnable = null;
        }

        if (startTimer) {
            bypassTensorFlowChecks.set(false);
            bypassTFChecksRunnable = () -> bypassTensorFlowChecks.set(true);
            bypassTFChecksHandler.postDelayed(bypassTFChecksRunnable, IDnowCustomerConfig.getInstance().getTensorQualityCheckTimeout());
        }
    }

    public void setDetectorListener(DetectorListener listener) {
        detectorListener = listener;
    }

    /**
     * A null expected rectangle clears the overlay's corners and feedback listener.
     * checkDetectionPosition then accepts every box.
     */
    public void setup(IDnowTFOverlayView overlayView, IDnowTensorFlowUIFeedback uiFeedback, RectF expectedCardPosition) {
        this.expectedCardPosition = expectedCardPosition;
        this.overlayView = overlayView;
        this.uiFeedback = uiFeedback;
        if (this.expectedCardPosition != null) {
            if (overlayView != null) {
                overlayView.setExpectedCorners(new PointF(expectedCardPosition.left, expectedCardPosition.top),
                        new PointF(expectedCardPosition.left, expectedCardPosition.bottom),
                        new PointF(expectedCardPosition.right, expectedCardPosition.top),
                        new PointF(expectedCardPosition.right, expectedCardPosition.bottom));
                overlayView.setUiFeedbackListener(uiFeedback);
            }
        } else {
            if (overlayView == null) return;
            overlayView.setExpectedCorners(null, null, null, null);
            overlayView.setUiFeedbackListener(null);
        }
    }

    /**
     * Receives both buffers of the accepted frame unchanged, either after the checks pass or when
     * they are skipped.
     */
    public interface DetectorListener {
        void onTensorFlowFrameValid(IDnowImageBuffer idnCamera2JPEGImage, IDnowImageBuffer radContainer);
    }
}
