package de.dallavex.identityvideo.activity.networktest;

import android.content.Context;

import com.opentok.android.BaseAudioDevice;

/**
 * Audio device of the network test: 16 kHz mono; with the renderer muted the subscriber's audio
 * is not played. Capture and playback are the media engine's.
 */
public class CustomAudioDevice extends BaseAudioDevice {

    private static final int SAMPLE_RATE = 16000;

    private boolean rendererMute;
    private boolean rendering;

    public CustomAudioDevice(Context context) {
    }

    public void setRendererMute(boolean mute) {
        rendererMute = mute;
    }

    @Override
    public boolean initCapturer() {
        return true;
    }

    @Override
    public boolean startCapturer() {
        return true;
    }

    @Override
    public boolean stopCapturer() {
        return true;
    }

    @Override
    public boolean destroyCapturer() {
        return true;
    }

    @Override
    public boolean initRenderer() {
        return true;
    }

    @Override
    public boolean startRenderer() {
        rendering = !rendererMute;
        return true;
    }

    @Override
    public boolean stopRenderer() {
        rendering = false;
        return true;
    }

    @Override
    public boolean destroyRenderer() {
        rendering = false;
        return true;
    }

    @Override
    public int getEstimatedCaptureDelay() {
        return 0;
    }

    @Override
    public int getEstimatedRenderDelay() {
        return 0;
    }

    @Override
    public AudioSettings getCaptureSettings() {
        return new AudioSettings(SAMPLE_RATE, 1);
    }

    @Override
    public AudioSettings getRenderSettings() {
        return new AudioSettings(SAMPLE_RATE, 1);
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }
}
