package de.dallavex.identityvideo.activity.ocr.model;

/**
 * Interface is used as a generic superclass for different models which can be created as a result of document image analysis
 */
public interface OcrGenericModel {
}
