/*
 * Final outcomes of the flow; the failure screens call onUserCancel from their cancel buttons.
 */
package de.dallavex.allinone.ui.interfaces;

public interface IResultPresenter {

    void onSuccess();

    void onFail();

    void onUserCancel();

    void onAgentCancel();
}
