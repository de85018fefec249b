package de.valvidex.core.presentation.capture.tensorflow;

/** What the card detection tells the capture screen. */
public interface IDnowTensorFlowUIFeedback {
    void onTensorFlowFeedback(String message);

    void onTensorFlowNoCorners();

    void onTensorFlowCornersUpdate(int topLeftColor, int bottomLeftColor, int topRightColor, int bottomRightColor);

    void onDetectionStatus(boolean detected);
}
