package de.valvidex.core.presentation.feature;

import de.valvidex.ai.websocket.SessionState;
import de.valvidex.core.data.dto.socket.IDnowStartStateData;
import de.valvidex.core.domain.network.OnNetworkChanged;

/** What the screens ask of the activity that hosts them. */
public interface IDnowActivityCallback {
    void sendCommandFromUiToController(IDnowStartStateData<?> data);

    void confirmAdditionDocument(boolean confirmed);

    void continueInstructionScreenButton(SessionState state);

    void captureImage();

    void showAbortConfirmation();

    void setOnNetworkChangedCallback(OnNetworkChanged callback);

    void showAlertMessage(String message);

    void hideLoadingScreen();
}
