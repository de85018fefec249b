/*
 * Declares the views a custom activate-NFC screen supplies: optional close and back views, which
 * may be null, and the required activate-NFC view.
 */
package de.dallavex.eidsdk.interfaces.views.custom;

import android.view.View;

import de.dallavex.eidsdk.interfaces.views.custom.base.ICustomBaseView;

import io.reactivex.annotations.Nullable;

public interface ICustomActivateNfcView extends ICustomBaseView {
    @Nullable public View getCloseSdkView();
    @Nullable public View getBackView();
    public View getActivateNfcView();
}
