package de.valvidex.core.capture;

//- Callback interface for requesting preview frames from the capture pipeline
//- Called by FrameTickListener on each timer tick
public interface FrameRequestListener {
    // Called when the pipeline is ready to accept a new preview frame
    void requestNewPreviewFrame(FrameSink sink, int width, int height);
}
