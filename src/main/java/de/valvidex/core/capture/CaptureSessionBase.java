package de.valvidex.core.capture;

//- Abstract base class for the capture sub-pipeline
//- Holds the capture session that owns this controller
public abstract class CaptureSessionBase {
    /**
     * The owning CaptureSession sets this after construction. It is null until then, which
     * onFrameCaptured checks.
     */
    public CaptureSession session;
}
