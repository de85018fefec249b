/*
 * Stand-in for OpenTok's PublisherKit (the served class needs the v3 media engine): called members
 * only. Publishing goes through the stand-in Session; the capturer is started when the stream is
 * published and its frames go nowhere.
 */
package com.opentok.android;

import android.content.Context;
import android.view.View;

public class PublisherKit {

    public interface PublisherListener {
        void onStreamCreated(PublisherKit publisher, Stream stream);

        void onStreamDestroyed(PublisherKit publisher, Stream stream);

        void onError(PublisherKit publisher, OpentokError error);
    }

    protected BaseVideoCapturer capturer;
    private final View view;
    private PublisherListener publisherListener;

    protected PublisherKit(Context context, BaseVideoCapturer capturer) {
        this.capturer = capturer;
        view = new View(context);
    }

    public View getView() {
        return view;
    }

    public BaseVideoCapturer getCapturer() {
        return capturer;
    }

    public void setPublisherListener(PublisherListener listener) {
        publisherListener = listener;
    }

    public void setStyle(String key, String value) {
    }

    public void setPublishAudio(boolean publishAudio) {
    }

    public void setAudioFallbackEnabled(boolean enabled) {
    }

    public void destroy() {
        if (capturer != null) {
            capturer.destroy();
        }
    }

    void streamCreated(Session session, Stream stream) {
        if (capturer != null && !capturer.isCaptureStarted()) {
            capturer.init();
            capturer.startCapture();
        }
        if (publisherListener != null) {
            publisherListener.onStreamCreated(this, stream);
        }
    }
}
