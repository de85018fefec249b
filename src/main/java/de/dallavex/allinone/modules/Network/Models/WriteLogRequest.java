/*
 * Builds a diagnostic log entry for one image capture, nested under img_debug. The entry holds an
 * instance id, device and app metadata, and image quality stats. Every part is set only through
 * its constructor, so a caller builds ResolutionStats first, then ImageStats and MetaStats, then
 * ImageDebug, and finally the request. No field carries @Expose, so the request must be written by
 * a Gson that does not exclude unannotated fields.
 */
package de.dallavex.allinone.modules.Network.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WriteLogRequest implements Serializable {

    @SerializedName("img_debug")
    private ImageDebug imageDebug;

    public WriteLogRequest(ImageDebug imageDebug) {
        this.imageDebug = imageDebug;
    }

    public static class ImageDebug implements Serializable {

        @SerializedName("instanceid")
        private String instanceId;

        @SerializedName("meta")
        private MetaStats metaStats;

        @SerializedName("image")
        private ImageStats imageStats;

        /**
         * Stores the three parts as given, without any null checks.
         */
        public ImageDebug(String instanceId, MetaStats metaStats, ImageStats imageStats) {
            this.instanceId = instanceId;
            this.metaStats = metaStats;
            this.imageStats = imageStats;
        }

        public static class MetaStats implements Serializable {

            /**
             * Always "android" from the initializer, because the constructor does not take this
             * value.
             */
            @SerializedName("os")
            private String os = "android";

            @SerializedName("osversion")
            private String osVersion;

            @SerializedName("model")
            private String model;

            @SerializedName("appversion")
            private String appVersion;

            @SerializedName("appname")
            private String appName;

            public MetaStats(String osVersion, String model, String appVersion, String appName) {
                this.osVersion = osVersion;
                this.model = model;
                this.appVersion = appVersion;
                this.appName = appName;
            }
        }

        public static class ImageStats implements Serializable {

            @SerializedName("side")
            private String side;

            /**
             * Wrapper types let a caller pass null for an unknown number or flag; Gson's default
             * setting leaves null fields out of the JSON.
             */
            @SerializedName("sharpness")
            private Integer sharpness;

            @SerializedName("glare")
            private Integer glare;

            @SerializedName("resolution")
            private ResolutionStats resolutionStats;

            /**
             * Written under the key attemp; renaming the Java field leaves that key unchanged.
             */
            @SerializedName("attemp")
            private Integer attempt;

            @SerializedName("manually")
            private Boolean manually;

            @SerializedName("isRetry")
            private Boolean isRetry;

            /**
             * Sent under the plain key errorCode, whatever the Java field is called.
             */
            @SerializedName("errorCode")
            private Integer acuantErrorCode;

            public ImageStats(String side, Integer sharpness, Integer glare, ResolutionStats resolutionStats, Integer attempt, Boolean manually, Boolean isRetry, Integer acuantErrorCode) {
                this.side = side;
                this.sharpness = sharpness;
                this.glare = glare;
                this.resolutionStats = resolutionStats;
                this.attempt = attempt;
                this.manually = manually;
                this.isRetry = isRetry;
                this.acuantErrorCode = acuantErrorCode;
            }

            /**
             * Holds the two resolution values, written under the keys x and y.
             */
            public static class ResolutionStats implements Serializable {

                @SerializedName("x")
                private Integer resolutionX;

                @SerializedName("y")
                private Integer resolutionY;

                public ResolutionStats(Integer resolutionX, Integer resolutionY) {
                    this.resolutionX = resolutionX;
                    this.resolutionY = resolutionY;
                }
            }


        }

    }

}
