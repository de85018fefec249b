package de.valvidex.core.capture;

import de.valvidex.core.util.TimerCallback;

//- Timer callback that requests a new preview frame on each tick
public final class FrameTickListener implements TimerCallback {

    public final YuvFrameProcessor owner;

    public FrameTickListener(YuvFrameProcessor ownerObj) {
        owner = ownerObj;
    }

    // Called on each timer tick
    @Override
    public final void onTick(long remaining) {
        // The tick is skipped while there is no requester, or while either frame dimension is
        // still -1.
        FrameRequestListener listener = owner.requester;
        if (listener != null) {
            CaptureSettings settings = owner.handler.frameSize;
            if (settings.height != -1 && settings.width != -1) {
                // Notify the requester to pull the next available frame
                listener.requestNewPreviewFrame(owner, settings.width, settings.height);
            }
        }
    }

    /**
     * Once the timer finishes, owner.listener is left null.
     */
    @Override
    public final void onFinish() {
        // Clear the timer reference on completion
        owner.listener = null;
    }
}
