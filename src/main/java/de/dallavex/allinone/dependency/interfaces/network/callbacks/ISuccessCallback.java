/*
 * Receives a parsed response model together with its numeric response code.
 */
package de.dallavex.allinone.dependency.interfaces.network.callbacks;

public interface ISuccessCallback<Model> {
    void onResult(Model model, int responseCode);
}
