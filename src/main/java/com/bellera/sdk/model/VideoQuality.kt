package com.bellera.sdk.model

import androidx.camera.video.Quality

/** Recording qualities, by name, as a customer configures them. */
public enum class VideoQuality {
    SD,
    HD,
    FHD,
    UHD;

    public fun toCameraXQuality(): Quality = when (this) {
        SD -> Quality.SD
        HD -> Quality.HD
        FHD -> Quality.FHD
        UHD -> Quality.UHD
    }
}
