package de.dallavex.allinone.ui.interfaces;

import android.content.Context;

public interface IHolderActivityView {
    /**
     * The three request codes must stay distinct so that each result can be routed back.
     */
    int REQUEST_FRONT_DOCUMENT_SCAN = 326;
    int REQUEST_BACK_DOCUMENT_SCAN = 327;
    int REQUEST_RESTORED_IMAGE = 328;
    /**
     * Index of each document side.
     */
    int FRONT_IMAGE = 0;
    int BACK_IMAGE = 1;
    // ID for user canceled
    int CANCELED_BY_USER = 1001;
    // ID for agent canceled
    int CANCELED_BY_AGENT = 1002;
    // ID for agent canceled because the document is expired
    int CANCELED_BY_AGENT_FOR_EXPIRED_DOC = -1;

    INavigator getNavigator();

    void showErrorMessage(String message);

    IResultPresenter getResultPresenter();

    Context getContext();
}
