/*
 * Finds one object in a camera bitmap using a TensorFlow Lite model held in a process-wide
 * interpreter. setupObjectDetector must run first to load the model and the pixel width
 * correction; until then, and after closeDetector, detect returns null. detect letterboxes the
 * bitmap to the model's input size and runs inference into three output buffers for boxes, classes
 * and scores. It then maps the first box from normalized coordinates to pixels of the letterboxed
 * image and keeps it only if it is non-empty and scores at least 0.80.
 */
package de.valvidex.core.presentation.capture.tensorflow

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF

import de.valvidex.core.util.EventTracker
import de.valvidex.render.R

import java.nio.FloatBuffer
import java.nio.MappedByteBuffer

import org.tensorflow.lite.Interpreter
import org.tensorflow.lite.support.common.FileUtil
import org.tensorflow.lite.support.image.ImageProcessor
import org.tensorflow.lite.support.image.TensorImage

internal object IDnowLiteRTObjectDetect {

    /**
     * Null until setupObjectDetector succeeds; each public entry point checks it first and gives
     * up when it is null.
     */
    private var interpreter: Interpreter? = null
    /**
     * Pixels subtracted from both horizontal box edges, read from a dimension resource in
     * setupObjectDetector; stays 0 until then.
     */
    private var widthCorrection = 0

    @JvmStatic
    fun closeDetector() {
        // Nulling after close lets setupObjectDetector load the model again instead of returning
        // early.
        interpreter?.close()
        interpreter = null
    }
    private fun createTensorImage(
        bitmap: Bitmap,
        width: Int,
        height: Int,
    ): TensorImage {
        val scaledBitmap = fitCenterBitmap(bitmap, width, height)
        val imageProcessor =
            ImageProcessor
                .Builder()
                .build()
        // Convert Bitmap to TensorImage for input
        val tensorImage = TensorImage.fromBitmap(scaledBitmap)
        return imageProcessor.process(tensorImage)
    }

    @JvmStatic
    fun detect(bitmap: Bitmap): Detection? {
        val interpreter = interpreter ?: return null
        // The input shape is read as batch, height, width, channels, so index 1 is the height and
        // index 2 the width, whatever the variable names suggest.
        val inputImageWidth = interpreter.getInputTensor(0).shape()
        val (inputImageHeight, inputImageWidthSize) = inputImageWidth[1] to inputImageWidth[2]
        val tensorImage = createTensorImage(bitmap, inputImageWidthSize, inputImageHeight)
        val outputTensorFloatArray = detectImage(tensorImage)
        // The tensor image is built at exactly the model input size, so for this caller the ratio
        // is 1.0 and the padding computed in getBoundingBoxList comes out as zero.
        val roiToOriginalImageScale = inputImageHeight.toFloat() / tensorImage.height
        val detection = getDetections(
            outputTensorFloatArray[0],
            outputTensorFloatArray[1],
            outputTensorFloatArray[2],
            inputImageWidthSize,
            roiToOriginalImageScale,
            tensorImage
        )
        return detection
    }

    private fun detectImage(
        it: TensorImage
    ): List<FloatArray> {
        val interpreter = this.interpreter ?: return emptyList()
        // Buffer sizes come from the model's output shapes: boxes take shape[1] times shape[2]
        // floats (for example 10 boxes times 4 gives 40), while classes and scores take shape[1]
        // each.
        val boundingBoxShape = interpreter.getOutputTensor(0).shape()
        val classesShape = interpreter.getOutputTensor(1).shape()
        val probabilitiesShape = interpreter.getOutputTensor(2).shape()
        val bboxFlattened = FloatBuffer.allocate(boundingBoxShape[1] * boundingBoxShape[2])
        val probabilities = FloatBuffer.allocate(probabilitiesShape[1])
        val classes = FloatBuffer.allocate(classesShape[1])
        bboxFlattened.rewind()
        probabilities.rewind()
        classes.rewind()
        // Inputs
        val inputs = arrayOf(it.tensorBuffer.buffer)
        // Outputs
        val outputs =
            mapOf<Int, Any>(
                0 to bboxFlattened,
                1 to classes,
                2 to probabilities
            )

        // Run inference
        interpreter.runForMultipleInputsOutputs(inputs, outputs)
        // Rewinding puts each position back to 0 so the following get calls copy every buffer from
        // its first element.
        bboxFlattened.rewind()
        probabilities.rewind()
        classes.rewind()

        val bbox2DFloatArray = FloatArray(bboxFlattened.capacity())
        val probabilitiesFloatArray = FloatArray(probabilities.capacity())
        val classesFloatArray = FloatArray(classes.capacity())

        bboxFlattened.get(bbox2DFloatArray)
        probabilities.get(probabilitiesFloatArray)
        classes.get(classesFloatArray)
        // Map keys are output tensor indices, and this list keeps that order, which detect relies
        // on when it passes entries 0, 1 and 2 as boxes, classes and scores.
        return listOf(
            bbox2DFloatArray,
            classesFloatArray,
            probabilitiesFloatArray
        )
    }

    /**
     * The result always has the target size. The source is scaled to fit while keeping its aspect
     * ratio, drawn at the origin, and any uncovered area stays transparent. For example, 1000x500
     * into 320x320 scales by 0.32 to 320x160.
     */
    private fun fitCenterBitmap(
        originalBitmap: Bitmap,
        targetWidth: Int,
        targetHeight: Int
    ): Bitmap {
        val resultBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(resultBitmap)

        // Clear with transparent
        canvas.drawColor(android.graphics.Color.TRANSPARENT)

        val matrix = Matrix()
        val bitmapRect = RectF(0f, 0f, originalBitmap.width.toFloat(), originalBitmap.height.toFloat())
        val targetRect = RectF(0f, 0f, targetWidth.toFloat(), targetHeight.toFloat())

        // CENTER uses the smaller of the two axis scales, so neither side of the scaled copy
        // exceeds the target.
        matrix.setRectToRect(bitmapRect, targetRect, Matrix.ScaleToFit.CENTER)
        val scaledBitmap = Bitmap.createBitmap(
            originalBitmap,
            0,
            0,
            originalBitmap.width,
            originalBitmap.height,
            matrix,
            true
        )
        canvas.drawBitmap(scaledBitmap, 0f, 0f, Paint(Paint.FILTER_BITMAP_FLAG))

        return resultBitmap
    }
    /**
     * Reads fl as groups of four normalized values in the order top, left, bottom, right and turns
     * each group into pixels of the tensor image. x values first have horizontal padding removed:
     * width is the input width, height the content width, and each pad half their difference.
     * Example: width 320 and scale 0.75 give height 240 and pad 40, so x 0.5 maps to (160-40)/240
     * = 0.5 and x 0.125 maps to 0.
     */
    private fun getBoundingBoxList(
        fl: FloatArray,
        inputImageWidthSize: Int,
        roiToOriginalImageScale: Float,
        it: TensorImage
    ): Array<RectF> {
        val boundingBoxList: Array<RectF> = Array(fl.size / 4) { RectF() }
        val width = inputImageWidthSize.toFloat()
        val height = roiToOriginalImageScale * width

        val padLeft = (width - height) / 2
        val padRight = (width - height) / 2

        for (j in 0 until (fl.size / 4)) {
            // Bounding Box Coordinates
            val top = fl[j * 4].coerceAtLeast(0f).coerceAtMost(1f)
            val left =
                ((fl[j * 4 + 1] * width - padLeft) / height).coerceAtLeast(0f).coerceAtMost(1f)
            // bottom is clamped to at least top, so the vertical extent is never negative. Left
            // and right get no such clamp, so a box whose right edge falls left of its left edge
            // is caught by the isEmpty filter in getDetections.
            val bottom = fl[j * 4 + 2].coerceAtLeast(top).coerceAtMost(1f)
            val right =
                ((fl[j * 4 + 3] * width - padRight) / height).coerceAtLeast(0f).coerceAtMost(1f)

            boundingBoxList[j] =
                RectF(
                    left * it.width - widthCorrection,
                    top * it.height,
                    right * it.width - widthCorrection,
                    bottom * it.height
                )
        }
        return boundingBoxList
    }

    /**
     * Only the first box and first score are considered, and an empty classes array yields no
     * candidate, so the result is null. The candidate survives only if its box is non-empty and
     * its score is at least 0.80, so the result is that single detection or null.
     */
    private fun getDetections(
        tensorOutputBounding: FloatArray,
        outputClasses: FloatArray,
        outputScores: FloatArray,
        inputImageWidthSize: Int,
        roiToOriginalImageScale: Float,
        tensorImage: TensorImage
    ): Detection? {
        val boundingBoxList = getBoundingBoxList(
            tensorOutputBounding,
            inputImageWidthSize,
            roiToOriginalImageScale,
            tensorImage
        )

        return ArrayList<Detection>()
            .also { list ->
                if (outputClasses.isEmpty()) return@also
                val boxIndex = 0
                val info = Detection(
                    boundingBox = boundingBoxList[boxIndex],
                    score = outputScores[boxIndex],
                    tensorImage = tensorImage
                )
                list.add(info)
            }
            .filter { !it.boundingBox.isEmpty && it.score >= 0.80f }
            .maxByOrNull { it.score }
    }

    @JvmStatic
    fun setupObjectDetector(context: Context) {
        // Repeated calls are ignored while a model is loaded.
        if (interpreter != null) return // already initialized

        try {
            val modelBuffer: MappedByteBuffer = FileUtil.loadMappedFile(context, "id_card_model_new.tflite")
            val options = Interpreter.Options().apply {
                setNumThreads(5)
            }
            interpreter = Interpreter(modelBuffer, options)
            // This lookup runs after the interpreter is set, so if it throws, the detector still
            // runs with the previous correction.
            widthCorrection = context.resources.getDimensionPixelSize(R.dimen.idnow_document_width_visible_area_width_correctionnn)
        } catch (e: Exception) {
            // A failure to load the model is only logged; interpreter stays null, so detect keeps
            // returning null.
            EventTracker.log("TF: failed to initialize the object detector." + e.message)

        }
    }

    /**
     * boundingBox is in pixels of tensorImage, the letterboxed image at model size, not of the
     * original bitmap.
     */
    data class Detection(
        val boundingBox: RectF,
        val score: Float,
        val tensorImage: TensorImage,
    )
}
