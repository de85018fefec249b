@file:JvmName("InsertCardFragmentViewStateKt")

package de.dallavex.eidsdk.ui.dropinui

import androidx.lifecycle.MutableLiveData

/**
 * With no current state, copyOfState returns null and null is posted.
 */
fun MutableLiveData<InsertCardFragmentViewState>.postInsertCardViewState(insertCardViewState: InsertCardViewState) {
  postValue(insertCardViewState.copyOfState(value))
}
