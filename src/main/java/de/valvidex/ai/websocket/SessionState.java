package de.valvidex.ai.websocket;

/**
 * The steps of a capture session. The server names the next step in each response; the client
 * sends every request under the step it belongs to.
 */
public enum SessionState {
    START,
    FRONT_SEGMENTATION,
    FRONT_CLASSIFICATION,
    FRONT_DOCUMENT_IMAGE_CAPTURE,
    FRONT_OCR,
    FRONT_SECURITY_FEATURE,
    BACK_SEGMENTATION,
    BACK_CLASSIFICATION,
    BACK_DOCUMENT_IMAGE_CAPTURE,
    BACK_OCR,
    BACK_SECURITY_FEATURE,
    FACE_FRONTAL_IMAGE_VERIFICATION,
    ADDITIONAL_DOCUMENT_IMAGE_CAPTURE,
    SHOW_FACETEC_INSTRUCTION,
    FACETEC_LIVENESS,
    BELLERA_LIVENESS
}
