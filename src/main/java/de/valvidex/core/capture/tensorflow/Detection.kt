/*
 * Pairs a card's bounding box and score with the image it came from.
 */
package de.valvidex.core.capture.tensorflow

import android.graphics.RectF

import org.tensorflow.lite.support.image.TensorImage

data class Detection(
    val boundingBox: RectF,
    val score: Float,
    val tensorImage: TensorImage
)
