package de.valvidex.core.presentation.capture;

/** The camera in use: its lens facing (CameraSelector.LENS_FACING_*) and sensor rotation. */
public class IDnowCameraData {
    public int cameraId;
    public int orientation;
}
