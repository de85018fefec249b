/*
 * Lazily loads the card detection model into one shared interpreter and reads the card dimension
 * in pixels from resources. A failed load only logs the error, so callers must handle a null
 * detector.
 */
package de.valvidex.core.capture.tensorflow

import android.content.Context

import de.valvidex.core.util.AppLog
import de.valvidex.render.RenderResources

import org.tensorflow.lite.Interpreter
import org.tensorflow.lite.support.common.FileUtil

object IdCardModelLoader {
    @JvmStatic
    var detector: Interpreter? = null

    @JvmStatic
    var cardDimensionPx: Int = 0

    @JvmStatic
    fun loadDetector(context: Context) {
        // Returns early once a detector exists, so each later call reuses it.
        if (detector != null) return
        try {
            val model = FileUtil.loadMappedFile(context, "id_card_model_new.tflite")
            val opts  = Interpreter.Options().setNumThreads(5)
            detector  = Interpreter(model, opts)
            // This is set after the interpreter, so a resource failure here leaves a detector but
            // a zero dimension.
            cardDimensionPx = context.resources
                .getDimensionPixelSize(RenderResources.cardDimension)
        } catch (e: Exception) {
            AppLog.error("TF: failed to initialize the object detector." + e.message)
        }
    }
}
