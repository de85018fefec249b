/*
 * Holds the encoded front and back images and the prefix that marks manual photo paths.
 */
package de.dallavex.identityvideo.activity.ocr.documentphoto;

public class DocumentsPhotos {
    public static final String MANUAL_PHOTO_PREFIX = "manual-";

    public String front;
    public String back;
}
