package de.dallavex.eidsdk.ui.identsdkui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

interface IViewStateHandler<T> {

    /**
     * The default returns a new, empty LiveData on every read.
     */
    val viewState: LiveData<T> get() = MutableLiveData()
}
