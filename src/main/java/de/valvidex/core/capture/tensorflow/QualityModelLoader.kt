/*
 * Lazily creates one shared interpreter for the image quality model. The quality check calls this
 * loader before every check, so a load that failed is tried again there.
 */
package de.valvidex.core.capture.tensorflow

import android.content.Context

import de.valvidex.core.util.AppLog

import org.tensorflow.lite.Interpreter
import org.tensorflow.lite.support.common.FileUtil

object QualityModelLoader {
    @JvmStatic
    var qualityInterpreter: Interpreter? = null

    @JvmStatic
    fun loadQualityModel(context: Context) {
        // While this stays null after a failed load, the quality check treats the image as
        // acceptable.
        if (qualityInterpreter != null) return
        try {
            val model = FileUtil.loadMappedFile(context, "model_qualitydetection.tflite")
            val opts  = Interpreter.Options().setNumThreads(5)
            qualityInterpreter = Interpreter(model, opts)
        } catch (e: Exception) {
            AppLog.error("TF: failed to initialize the quality detector." + e.message)
        }
    }
}
