/*
 * Stand-in for OpenTok's BaseVideoCapturer (the served class hands the frames to the v3 media
 * engine): called members only; the frames a capturer provides go nowhere.
 */
package com.opentok.android;

public abstract class BaseVideoCapturer {

    public static final int NV21 = 1;

    public interface CaptureSwitch {
        void cycleCamera();

        int getCameraIndex();

        void swapCamera(int index);
    }

    public static class CaptureSettings {
        public int format;
        public int width;
        public int height;
        public int fps;
        public int expectedDelay;
    }

    public abstract void init();

    public abstract int startCapture();

    public abstract int stopCapture();

    public abstract void destroy();

    public abstract boolean isCaptureStarted();

    public abstract CaptureSettings getCaptureSettings();

    public abstract void onPause();

    public abstract void onResume();

    public void provideByteArrayFrame(byte[] data, int format, int width, int height, int rotation, boolean mirror) {
    }
}
