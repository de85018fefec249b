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

    protected final Context context;
    protected BaseVideoCapturer capturer;
    private final String name;
    private final View view;
    private PublisherListener publisherListener;
    private Stream stream;
    private boolean publishAudio = true;

    protected PublisherKit(Context context, String name, BaseVideoCapturer capturer) {
        this.context = context;
        this.name = name;
        this.capturer = capturer;
        view = new View(context);
    }

    public String getName() {
        return name;
    }

    public View getView() {
        return view;
    }

    public Stream getStream() {
        return stream;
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
        this.publishAudio = publishAudio;
    }

    public boolean getPublishAudio() {
        return publishAudio;
    }

    public void setAudioFallbackEnabled(boolean enabled) {
    }

    void streamCreated(Session session, Stream stream) {
        this.stream = stream;
        if (capturer != null && !capturer.isCaptureStarted()) {
            capturer.init();
            capturer.startCapture();
        }
        if (publisherListener != null) {
            publisherListener.onStreamCreated(this, stream);
        }
    }
}
