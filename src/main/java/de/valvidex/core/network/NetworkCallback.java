/*
 * Outcome of a network call: a success body, an HTTP status, or a network failure.
 */
package de.valvidex.core.network;

public interface NetworkCallback {
    void onSuccess(Object result);

    void onHttpError(int statusCode);

    void onNetworkError();
}
