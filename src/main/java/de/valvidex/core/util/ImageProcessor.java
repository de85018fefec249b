package de.valvidex.core.util;

import de.valvidex.core.data.model.IDnowBitmap;

/** Turns camera frames into bitmaps for display and detection. */
public interface ImageProcessor {
    IDnowBitmap convert(byte[] frame, int width, int height);
}
