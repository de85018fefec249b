/*
 * Declares a view contract whose only added member returns the hosting FragmentActivity.
 */
package de.dallavex.eidsdk.interfaces.views.main.points;

import androidx.fragment.app.FragmentActivity;

import de.dallavex.eidsdk.interfaces.base.IBaseView;

public interface IPointsIdentificationView  extends IBaseView {
    public FragmentActivity getActivity();
}
