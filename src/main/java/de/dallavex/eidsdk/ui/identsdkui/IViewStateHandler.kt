package de.dallavex.eidsdk.ui.identsdkui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

internal interface IViewStateHandler<T> {

    /**
     * The default returns a new, empty LiveData on every call.
     */
    fun getViewState(): LiveData<T> = MutableLiveData()
}
