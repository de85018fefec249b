/*
 * Stand-in for OpenTok's AudioDeviceManager (the served class hands the device to the v3 media
 * engine): it holds the audio device the sessions are to use.
 */
package com.opentok.android;

public class AudioDeviceManager {

    private static BaseAudioDevice audioDevice;

    public static void setAudioDevice(BaseAudioDevice device) {
        audioDevice = device;
    }

    public static BaseAudioDevice getAudioDevice() {
        return audioDevice;
    }
}
