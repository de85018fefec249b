package de.valvidex.core.capture;

//- Marker interface for the capture pipeline, implemented by CameraController
public interface CaptureCallbacks {}
