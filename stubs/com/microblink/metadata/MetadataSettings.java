/* Stand-in for the legacy scanning SDK (com.microblink, not served): called members only. */
package com.microblink.metadata;

public class MetadataSettings {
    private boolean detectionMetadataAllowed;
    private ImageMetadataSettings imageMetadataSettings;

    public void setDetectionMetadataAllowed(boolean allowed) {
        detectionMetadataAllowed = allowed;
    }

    public void setImageMetadataSettings(ImageMetadataSettings settings) {
        imageMetadataSettings = settings;
    }

    public ImageMetadataSettings getImageMetadataSettings() {
        return imageMetadataSettings;
    }

    public static class ImageMetadataSettings {
        private boolean dewarpedImageEnabled;

        public void setDewarpedImageEnabled(boolean enabled) {
            dewarpedImageEnabled = enabled;
        }

        public boolean isDewarpedImageEnabled() {
            return dewarpedImageEnabled;
        }
    }
}
