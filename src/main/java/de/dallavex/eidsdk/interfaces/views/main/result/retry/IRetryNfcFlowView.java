/*
 * Declares a view contract whose only added member returns the hosting FragmentActivity.
 */
package de.dallavex.eidsdk.interfaces.views.main.result.retry;

import androidx.fragment.app.FragmentActivity;

import de.dallavex.eidsdk.interfaces.base.IBaseView;

public interface IRetryNfcFlowView  extends IBaseView {
    public FragmentActivity getActivity();
}
