/*
 * Draws four corner markers over the preview to show where document corners were detected, and
 * judges each one against a target corner. setExpectedCorners sets targets inset 12 px into the
 * frame. setResults stores the detected points and runs a range check per corner, which sets an
 * in-range flag and a colour (optimal, near or far by distance) and may discard points lying
 * outside the target. UI work is posted to the main thread: markers are tinted, slid to their
 * points or hidden, and the feedback listener is told the colours or that no corners exist.
 * isDetectedCardInExpectedRange is true only when all four checks passed, and
 * cleanupPreviousDetection clears a detection.
 */
package de.valvidex.core.presentation.capture.tensorflow;

import android.content.Context;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import de.valvidex.core.domain.storage.IDnowStyle;
import de.valvidex.render.ViewIds;
import de.valvidex.render.LayoutIds;

public class IDnowTFOverlayView extends FrameLayout {

    /**
     * Marker views taken from the inflated layout; updateUI tints them and refreshDetectedCorners
     * moves or hides them.
     */
    private ImageView topLeftCornerPaint;
    private ImageView bottomLeftCornerPaint;
    private ImageView topRightCornerPaint;
    private ImageView bottomRightCornerPaint;

    /**
     * A range check may set these to null; a null point hides its marker.
     */
    private PointF detectedTopLeft;
    private PointF detectedBottomLeft;
    private PointF detectedTopRight;
    private PointF detectedBottomRight;

    IDnowTensorFlowUIFeedback uiFeedback;
    private boolean isTopLeftInRange = false;
    private boolean isBottomLeftInRange = false;
    private boolean isTopRightInRange = false;
    private boolean isBottomRightInRange = false;

    /**
     * 0 until the first range check; the checks write these on the setResults caller's thread and
     * updateUI reads them on the main thread.
     */
    public int topLeftCornerColor = 0;
    public int bottomLeftCornerColor = 0;
    public int topRightCornerColor = 0;
    public int bottomRightCornerColor = 0;

    /**
     * All four are set together or all are null; a null target hides its marker even when a corner
     * was detected.
     */
    private PointF expectedTopLeft, expectedBottomLeft, expectedTopRight, expectedBottomRight;

    public IDnowTFOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation happens in the constructor, so the marker views exist before any posted
        // updateUI runs.
        initPaints();
    }
    private void initPaints() {
        LayoutInflater.from(getContext()).inflate(LayoutIds.tensorFlowOverlay, this, true);
        topLeftCornerPaint = this.findViewById(ViewIds.topLeftCorner);
        bottomLeftCornerPaint = this.findViewById(ViewIds.bottomLeftCorner);
        topRightCornerPaint = this.findViewById(ViewIds.topRightCorner);
        bottomRightCornerPaint = this.findViewById(ViewIds.bottomRightCorner);
    }

    public void cleanupPreviousDetection() {
        // Acts only when some corner is set, so repeated calls post no extra updates. Colours keep
        // their last values, but every marker is hidden because all points become null.
        if (detectedTopLeft != null || detectedBottomLeft != null || detectedTopRight != null || detectedBottomRight != null) {
            detectedTopLeft = null;
            detectedBottomLeft = null;
            detectedTopRight = null;
            detectedBottomRight = null;

            isTopLeftInRange = false;
            isBottomLeftInRange = false;
            isTopRightInRange = false;
            isBottomRightInRange = false;

            dispatchOnMainThread(this::updateUI);
            if (uiFeedback != null) {
                dispatchOnMainThread(() -> uiFeedback.onTensorFlowFeedback(""));
            }
        }
    }

    public boolean isDetectedCardInExpectedRange() {
        return isTopLeftInRange && isBottomLeftInRange && isTopRightInRange && isBottomRightInRange;
    }
    private void dispatchOnMainThread(Runnable action) {
        // Posting to the main looper lets callers run on any thread; a new Handler is made for
        // each post.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(action);
    }

    private void updateUI() {
        // API 29 and up take a BlendModeColorFilter, while older versions use the PorterDuff
        // overload. mutate() keeps the tint from reaching other users of the same drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            topLeftCornerPaint.getDrawable().mutate().setColorFilter(new BlendModeColorFilter(topLeftCornerColor, BlendMode.SRC_ATOP));
            bottomLeftCornerPaint.getDrawable().mutate().setColorFilter(new BlendModeColorFilter(bottomLeftCornerColor, BlendMode.SRC_ATOP));
            topRightCornerPaint.getDrawable().mutate().setColorFilter(new BlendModeColorFilter(topRightCornerColor, BlendMode.SRC_ATOP));
            bottomRightCornerPaint.getDrawable().mutate().setColorFilter(new BlendModeColorFilter(bottomRightCornerColor, BlendMode.SRC_ATOP));
        } else {
            topLeftCornerPaint.getDrawable().mutate().setColorFilter(topLeftCornerColor, PorterDuff.Mode.SRC_ATOP);
            bottomLeftCornerPaint.getDrawable().mutate().setColorFilter(bottomLeftCornerColor, PorterDuff.Mode.SRC_ATOP);
            topRightCornerPaint.getDrawable().mutate().setColorFilter(topRightCornerColor, PorterDuff.Mode.SRC_ATOP);
            bottomRightCornerPaint.getDrawable().mutate().setColorFilter(bottomRightCornerColor, PorterDuff.Mode.SRC_ATOP);
        }

        refreshDetectedCorners();
    }

    public void refreshDetectedCorners() {
        // Cancels any running slide, so the newest position replaces it instead of finishing an
        // old move.
        topLeftCornerPaint.animate().cancel();
        bottomLeftCornerPaint.animate().cancel();
        topRightCornerPaint.animate().cancel();
        bottomRightCornerPaint.animate().cancel();

        // The marker is shown and slid over 50 ms only when both the detected and the expected
        // point exist; otherwise it is hidden at once.
        PointF topLeft = detectedTopLeft;
        if (topLeft != null && expectedTopLeft != null) {
            topLeftCornerPaint.animate().alpha(1f).x(topLeft.x).y(topLeft.y).setDuration(50);
        } else {
            topLeftCornerPaint.setAlpha(0f);
        }

        PointF bottomLeft = detectedBottomLeft;
        if (bottomLeft != null && expectedBottomLeft != null) {
            bottomLeftCornerPaint.animate().alpha(1f).x(bottomLeft.x).y(bottomLeft.y).setDuration(50);
        } else {
            bottomLeftCornerPaint.setAlpha(0f);
        }

        PointF topRight = detectedTopRight;
        if (topRight != null && expectedTopRight != null) {
            topRightCornerPaint.animate().alpha(1f).x(topRight.x).y(topRight.y).setDuration(50);
        } else {
            topRightCornerPaint.setAlpha(0f);
        }

        PointF bottomRight = detectedBottomRight;
        if (bottomRight != null && expectedBottomRight != null) {
            bottomRightCornerPaint.animate().alpha(1f).x(bottomRight.x).y(bottomRight.y).setDuration(50);
        } else {
            bottomRightCornerPaint.setAlpha(0f);
        }

        if (uiFeedback != null) {
            // "No corners" is reported only when all four are null; with any one present, all four
            // colours are reported.
            if (detectedTopLeft == null && detectedBottomLeft == null && detectedTopRight == null && detectedBottomRight == null) {
                dispatchOnMainThread(() -> uiFeedback.onTensorFlowNoCorners());
            } else {
                dispatchOnMainThread(() -> uiFeedback.onTensorFlowCornersUpdate(topLeftCornerColor, bottomLeftCornerColor, topRightCornerColor, bottomRightCornerColor));
            }
        }
    }

    public void setResults(PointF topLeft, PointF bottomLeft, PointF topRight, PointF bottomRight) {
        detectedTopLeft = topLeft;
        detectedBottomLeft = bottomLeft;
        detectedTopRight = topRight;
        detectedBottomRight = bottomRight;

        // These checks may set detected points to null, so they run before updateUI is posted and
        // the UI sees only the kept points.
        isTopLeftInRange = checkTopLeftDetectedIsInRange();
        isBottomLeftInRange = checkBottomLeftDetectedIsInRange();
        isTopRightInRange = checkTopRightDetectedIsInRange();
        isBottomRightInRange = checkBottomRightDetectedIsInRange();

        dispatchOnMainThread(this::updateUI);
    }

    public void setExpectedCorners(
            PointF topLeft,
            PointF bottomLeft,
            PointF topRight,
            PointF bottomRight
    ) {
        if (topLeft != null && bottomLeft != null && topRight != null && bottomRight != null) {
            // Each target moves 12 px toward the frame's inside. Example: top-left (100,200)
            // becomes (112,212), and bottom-right (900,700) becomes (888,688).
            expectedTopLeft = new PointF(topLeft.x + 12, topLeft.y + 12);
            expectedBottomLeft = new PointF(bottomLeft.x + 12, bottomLeft.y - 12);
            expectedTopRight = new PointF(topRight.x - 12, topRight.y + 12);
            expectedBottomRight = new PointF(bottomRight.x - 12, bottomRight.y - 12);
        } else {
            expectedTopLeft = null;
            expectedBottomLeft = null;
            expectedTopRight = null;
            expectedBottomRight = null;
        }
    }

    public void setUiFeedbackListener(IDnowTensorFlowUIFeedback uiFeedback) {
        this.uiFeedback = uiFeedback;
    }

    /**
     * Outside means left of or above the target: the result is false with the far colour. A point
     * left of the target is dropped; one only above it is dropped when y < 150. Example with
     * target (112,212): (120,100) is dropped, while (120,180) is kept but fails. Inside, (200,300)
     * is about 124.45 away, giving the optimal colour and true.
     */
    private boolean checkTopLeftDetectedIsInRange() {
        if (detectedTopLeft != null && expectedTopLeft != null) {
            if (detectedTopLeft.x < expectedTopLeft.x || detectedTopLeft.y < expectedTopLeft.y) {
                if ((expectedTopLeft.x - detectedTopLeft.x) > 0) {
                    detectedTopLeft = null;
                } else if (detectedTopLeft.y < 150) {
                    detectedTopLeft = null;
                }
                // Integer.MAX_VALUE forces the far colour.
                topLeftCornerColor = getDetectionColorForCorner(Integer.MAX_VALUE);
                return false;
            }

            double distance1 = Math.sqrt(Math.pow((detectedTopLeft.x - expectedTopLeft.x), 2) + Math.pow((detectedTopLeft.y - expectedTopLeft.y), 2));

            topLeftCornerColor = getDetectionColorForCorner(distance1);
            return distance1 <= 150;
        }
        topLeftCornerColor = getDetectionColorForCorner(Integer.MAX_VALUE);
        return false;
    }

    /**
     * Mirrors the top-left check for the lower-left corner: outside means left of or below the
     * target. A point below is dropped when y is at least getBottom() - 150, the view's bottom
     * edge in parent coordinates less 150.
     */
    private boolean checkBottomLeftDetectedIsInRange() {
        if (detectedBottomLeft != null && expectedBottomLeft != null) {
            if (detectedBottomLeft.x < expectedBottomLeft.x || detectedBottomLeft.y > expectedBottomLeft.y) {
                if ((expectedBottomLeft.x - detectedBottomLeft.x) > 0) {
                    detectedBottomLeft = null;
                } else if (detectedBottomLeft.y >= (getBottom() - 150)) {
                    detectedBottomLeft = null;
                }
                bottomLeftCornerColor = getDetectionColorForCorner(Integer.MAX_VALUE);
                return false;
            }

            double distance1 = Math.sqrt(Math.pow((detectedBottomLeft.x - expectedBottomLeft.x), 2) + Math.pow((detectedBottomLeft.y - expectedBottomLeft.y), 2));

            bottomLeftCornerColor = getDetectionColorForCorner(distance1);
            return distance1 <= 150;
        }
        bottomLeftCornerColor = getDetectionColorForCorner(Integer.MAX_VALUE);
        return false;
    }

    /**
     * Mirrors the top-left check for the upper-right corner: outside means right of or above the
     * target. A point right of it is dropped; one only above is dropped when y < 150.
     */
    private boolean checkTopRightDetectedIsInRange() {
        if (detectedTopRight != null && expectedTopRight != null) {
            if (detectedTopRight.x > expectedTopRight.x || detectedTopRight.y < expectedTopRight.y) {
                if ((detectedTopRight.x - expectedTopRight.x) > 0) {
                    detectedTopRight = null;
                } else if (detectedTopRight.y < 150) {
                    detectedTopRight = null;
                }
                topRightCornerColor = getDetectionColorForCorner(Integer.MAX_VALUE);
                return false;
            }

            double distance1 = Math.sqrt(Math.pow((detectedTopRight.x - expectedTopRight.x), 2) + Math.pow((detectedTopRight.y - expectedTopRight.y), 2));

            topRightCornerColor = getDetectionColorForCorner(distance1);
            return distance1 <= 150;
        }
        topRightCornerColor = getDetectionColorForCorner(Integer.MAX_VALUE);
        return false;
    }

    /**
     * Outside means right of or below the target: a point right of it is dropped, and one only
     * below is dropped when y is at least getBottom() - 150.
     */
    private boolean checkBottomRightDetectedIsInRange() {
        if (detectedBottomRight != null && expectedBottomRight != null) {
            if (detectedBottomRight.x > expectedBottomRight.x || detectedBottomRight.y > expectedBottomRight.y) {
                if ((detectedBottomRight.x - expectedBottomRight.x) > 0) {
                    detectedBottomRight = null;
                } else if (detectedBottomRight.y >= (getBottom() - 150)) {
                    detectedBottomRight = null;
                }
                bottomRightCornerColor = getDetectionColorForCorner(Integer.MAX_VALUE);
                return false;
            }

            double distance1 = Math.sqrt(Math.pow((detectedBottomRight.x - expectedBottomRight.x), 2) + Math.pow((detectedBottomRight.y - expectedBottomRight.y), 2));

            bottomRightCornerColor = getDetectionColorForCorner(distance1);
            return distance1 <= 150.0;
        }
        bottomRightCornerColor = getDetectionColorForCorner(Integer.MAX_VALUE);
        return false;
    }

    /**
     * Up to 150 gives optimal, above 150 up to 300 gives near, and anything more gives far.
     * Because the range checks also cut off at 150, a corner is in range exactly when it is
     * coloured optimal. Example: 124.45 is optimal, 200 is near and 301 is far.
     */
    private int getDetectionColorForCorner(double distance) {
        if (distance <= 150) {
            return IDnowStyle.getColor(IDnowStyle.IDnowColor.TF_DISTANCE_OPTIMAL);
        } else if (distance > 150 && distance <= 300) {
            return IDnowStyle.getColor(IDnowStyle.IDnowColor.TF_DISTANCE_NEAR);
        } else {
            return IDnowStyle.getColor(IDnowStyle.IDnowColor.TF_DISTANCE_FAR);
        }
    }
}
