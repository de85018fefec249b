/*
 * Stand-in for OpenTok's Publisher (the served class needs the v3 media engine): called members
 * only; see PublisherKit.
 */
package com.opentok.android;

import android.content.Context;

public class Publisher extends PublisherKit {

    public Publisher(Context context) {
        super(context, null);
    }

    private Publisher(Context context, BaseVideoCapturer capturer) {
        super(context, capturer);
    }

    public void cycleCamera() {
        if (capturer instanceof BaseVideoCapturer.CaptureSwitch) {
            ((BaseVideoCapturer.CaptureSwitch) capturer).cycleCamera();
        }
    }

    public static class Builder {
        private final Context context;
        private BaseVideoCapturer capturer;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder name(String name) {
            return this;
        }

        public Builder capturer(BaseVideoCapturer capturer) {
            this.capturer = capturer;
            return this;
        }

        public Publisher build() {
            return new Publisher(context, capturer);
        }
    }
}
