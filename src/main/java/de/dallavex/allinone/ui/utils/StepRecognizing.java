/*
 * Lists ten step constants running from BEGIN through DONE, plus UNKNOWN.
 */
package de.dallavex.allinone.ui.utils;

public enum StepRecognizing {
    BEGIN,
    ID_SELECT,
    USE_RESTORED_IMAGE,
    OCR_SCANNER,
    ID_OVERVIEW,
    EID_IDENTIFICATION,
    VIDEO_IDENTIFICATION,
    ID_CAPTURE,
    DONE,
    UNKNOWN;
}
