/*
 * Judges whether a frame is good enough using a second TensorFlow Lite classifier held in a
 * process-wide interpreter. setupQualityDetector loads the model once. checkQualityForFrame
 * resizes and normalizes the frame to the model's input size, runs classifyWithTFLite, and accepts
 * the frame when the highest output value is at least 0.3. closeDetector frees the interpreter,
 * after which frames are accepted again until setup runs.
 */
package de.valvidex.core.presentation.capture.tensorflow

import android.content.Context

import de.valvidex.core.util.EventTracker

import java.nio.FloatBuffer
import java.nio.MappedByteBuffer

import org.tensorflow.lite.Interpreter
import org.tensorflow.lite.support.common.FileUtil
import org.tensorflow.lite.support.common.ops.NormalizeOp
import org.tensorflow.lite.support.image.ImageProcessor
import org.tensorflow.lite.support.image.TensorImage
import org.tensorflow.lite.support.image.ops.ResizeOp

internal object IDnowLiteRTQualityDetector {
    private var interpreter: Interpreter? = null

    @JvmStatic
    fun checkQualityForFrame(tensorImage: TensorImage): Boolean {
        // The frame is accepted when no model is loaded, or when the shape or the output cannot be
        // read; only a low maximum score rejects it.
        val interpreter = interpreter ?: return true
        var isOkay = true
        val outputTensor = interpreter.getInputTensor(0)
        if (outputTensor != null) {
            val shape = outputTensor.shape()
            if (shape != null) {
                // The input shape is read as batch, height, width, channels; ResizeOp takes the
                // target height first, then the width.
                val (height, width) = shape[1] to shape[2]
                // NormalizeOp with 0.5 and 1.0 computes (value - 0.5) / 1.0, so a pixel of 255
                // becomes 254.5; values are not scaled into 0..1.
                val imageProcessor =
                    ImageProcessor
                        .Builder()
                        .add(ResizeOp(height, width, ResizeOp.ResizeMethod.BILINEAR))
                        .add(NormalizeOp(0.5f, 1.0f))
                        .build()
                val processedImage = imageProcessor.process(tensorImage)
                val input = processedImage
                val output = classifyWithTFLite(input)
                if (output != null) {
                    // An empty output makes maxOrNull return null, which falls back to 0.0 and so
                    // rejects the frame.
                    val maxVal = output.maxOrNull() ?: 0.0F
                    val confidence = 0.3f
                    if (maxVal >= confidence) {
                        EventTracker.log("TF: quality is accepted: $maxVal")
                    }else{
                        EventTracker.log("TF: quality is too low: ${maxVal}")
                        isOkay = false
                    }
                }
            }
        }
        return isOkay
    }

    private fun classifyWithTFLite(input: TensorImage): FloatArray? {
        val interpreter = interpreter ?: return null
        // The output buffer holds shape[1] floats, one per class; rewinding after run lets get
        // copy from the first element.
        val probabilities = FloatBuffer.allocate(interpreter.getOutputTensor(0).shape()[1])
        probabilities.rewind()
        interpreter.run(input.tensorBuffer.buffer, probabilities)
        probabilities.rewind()
        val probabilitiesFloatArray = FloatArray(probabilities.capacity())
        probabilities.get(probabilitiesFloatArray)
        return probabilitiesFloatArray
    }

    @JvmStatic
    fun setupQualityDetector(context: Context) {
        if (interpreter != null) return // already initialized

        // Load failures are only logged and leave interpreter null, so checkQualityForFrame then
        // accepts every frame.
        try {
            val modelBuffer: MappedByteBuffer = FileUtil.loadMappedFile(context, "model_qualitydetection.tflite")
            val options = Interpreter.Options().apply {
                setNumThreads(5)
            }
            interpreter = Interpreter(modelBuffer, options)
        } catch (e: Exception) {
            EventTracker.log( "TF: failed to initialize the quality detector." + e.message)
        }
    }

    @JvmStatic
    fun closeDetector() {
        interpreter?.close()
        interpreter = null
    }
}
