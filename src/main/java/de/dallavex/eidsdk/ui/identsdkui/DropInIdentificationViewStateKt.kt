/*
 * Posts the state produced by applying a DropInViewState to the current value. postValue lets
 * callers post from background threads.
 */
@file:JvmName("DropInIdentificationViewStateKt")

package de.dallavex.eidsdk.ui.identsdkui

import androidx.lifecycle.MutableLiveData

fun MutableLiveData<DropInIdentificationViewState>.postDropInState(dropInViewState: DropInViewState) {
    // If no value has been set yet, copyOfState returns null, so null is posted.
    this.postValue(dropInViewState.copyOfState(this.value))
}
