/*
 * Coordinates the steps of a video identification and reports each outcome through
 * IdentificationPresenterCallback. It holds one request builder per server call and a private
 * RequestQueue for the ready signal, TAN check and confirmation, while the identification lookup
 * goes to the shared AppConfig queue. Pusher and TokBox connections are handed to their managers.
 * destroy shuts down the queue and nulls every field except tokBoxManager, so only connectToTokBox
 * stays usable afterwards. The callback null checks drop responses that arrive after destroy.
 */
package de.dallavex.identityvideo.activity.identification;

import android.content.Context;
import android.util.Log;

import com.android.volley.VolleyLog;

import de.dallavex.identityvideo.PusherManager;
import de.dallavex.identityvideo.TokBoxManager;
import de.dallavex.identityvideo.config.AppConfig;
import de.dallavex.identityvideo.modules.log.Logger;
import de.dallavex.identityvideo.network.IdentificationData;
import de.dallavex.identityvideo.network.RequestQueue;

public class IdentificationPresenter {

    private final TokBoxManager tokBoxManager;
    private RequestQueue requestQueue;
    private IdentificationConnectionRequest identificationConnectionRequest;
    private SignalReadyRequest signalReadyRequest;
    private CheckTanRequest checkTanRequest;
    private SendConfirmationRequest sendConfirmationRequest;
    private IdentificationPresenterCallback callback;

    /**
     * All collaborators are created here, so the presenter is usable as soon as it is constructed.
     */
    public IdentificationPresenter(final TokBoxManager tokBoxManager, final IdentificationPresenterCallback callback) {
        this.tokBoxManager = tokBoxManager;
        this.callback = callback;

        requestQueue = new RequestQueue();
        identificationConnectionRequest = new IdentificationConnectionRequest();
        signalReadyRequest = new SignalReadyRequest();
        checkTanRequest = new CheckTanRequest();
        sendConfirmationRequest = new SendConfirmationRequest();
    }

    /**
     * Only requestQueue needs an explicit shutdown. Nulling callback is what stops listeners still
     * in flight from reaching the caller.
     */
    public void destroy() {
        if (requestQueue != null) {
            requestQueue.destroy();
            requestQueue = null;
        }

        identificationConnectionRequest = null;
        signalReadyRequest = null;
        checkTanRequest = null;
        sendConfirmationRequest = null;
        callback = null;
    }

    /**
     * Error codes are passed on unchanged from IdentificationConnectionRequest, for example 0 for
     * an unknown hash answered with 404.
     */
    public void retrieveInformation(final String identificationHash) {
        AppConfig.getInstance().addToRequestQueue(identificationConnectionRequest.identificationConnect(identificationHash, new IdentificationConnectionRequest.IdentificationConnectionCallback() {
            @Override
            public void onIdentificationSuccess(final IdentificationData data) {
                if (callback != null) {
                    callback.onInformationRetrieved(data);
                }
            }

            @Override
            public void onIdentificationError(final int errorCode, final Exception error) {
                if (callback != null) {
                    callback.onConnectionFailure(errorCode);
                }
            }
        }));
    }

    /**
     * A null hash is ignored silently. Any exception from PusherManager is logged and reported as
     * connection failure code 8.
     */
    public void connectToPusher(final String identificationHash) {
        if (identificationHash == null) {
            return;
        }

        try {
            PusherManager.getInstance().connect(identificationHash);
        } catch (Exception error) {
            Log.e(VolleyLog.TAG, "Error while connecting to Pusher", error);

            callback.onConnectionFailure(8);
        }
    }

    /**
     * Failure codes come from SignalReadyRequest: 6 for 400, 0 for 404, 2 for 5xx, and 3
     * otherwise.
     */
    public void signalReady(final String identificationHash, final String p2pSessionId) {
        requestQueue.addRequestToQueue(signalReadyRequest.signalReady(identificationHash, p2pSessionId, new SignalReadyRequest.SignalReadyCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSignalReady();
                }
            }

            @Override
            public void onError(final int errorCode) {
                if (callback != null) {
                    callback.onConnectionFailure(errorCode);
                }
            }
        }));
    }

    public void connectToTokBox(final Context context, final String sessionId, final String token) {
        tokBoxManager.connect(context, sessionId, token);
    }

    /**
     * Logs a start marker, then a positive or negative marker. A request failure also logs the
     * negative marker, but the callback still tells it apart through onTanRequestFailed.
     */
    public void checkTan(final String identificationHash, final String tanCode) {
        Logger.log("TANBestaetigen");

        requestQueue.addRequestToQueue(checkTanRequest.checkTanCode(identificationHash, tanCode, new CheckTanRequest.CheckTanCallback(){

            @Override
            public void onTanValid(final boolean valid, final String transactionId) {
                Logger.log(valid ? "TANPositiv" : "TANNegativ");

                if (callback != null) {
                    callback.onTanRequestSuccess(valid, transactionId);
                }
            }

            @Override
            public void onError() {
                Logger.log("TANNegativ");

                if (callback != null) {
                    callback.onTanRequestFailed();
                }
            }
        }));
    }

    /**
     * Success is not reported; only a failure reaches the callback.
     */
    public void sendConfirmation(final String identificationHash, final String orderId) {
        requestQueue.addRequestToQueue(sendConfirmationRequest.sendConfirmation(identificationHash, orderId, new SendConfirmationRequest.SendConfirmationCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError() {
                if (callback != null) {
                    callback.onSendConfirmationFailed();
                }
            }
        }));
    }

    /**
     * onConnectionFailure is shared by the identification lookup, the Pusher connection and the
     * ready signal, so its codes come from all three.
     */
    public interface IdentificationPresenterCallback {
        void onInformationRetrieved(final IdentificationData identificationData);
        void onConnectionFailure(int errorCode);
        void onSignalReady();
        void onTanRequestSuccess(boolean valid, final String transactionId);
        void onTanRequestFailed();
        void onSendConfirmationFailed();
    }
}
