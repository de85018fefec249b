package de.valvidex.core.util

/**
 * Whether NFC chip reading of documents is available in this build. No chip reader ships with
 * the SDK, so it is not.
 */
object IDnowReadIDVizHelper {
    fun isReadIDNFCAvailable(): Boolean = false
}
