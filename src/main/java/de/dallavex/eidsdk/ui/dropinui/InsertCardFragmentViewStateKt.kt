@file:JvmName("InsertCardFragmentViewStateKt")

package de.dallavex.eidsdk.ui.dropinui

import androidx.lifecycle.u

/**
 * With no current state, copyOfState returns null and null is passed to m.
 */
fun u<InsertCardFragmentViewState>.postInsertCardViewState(insertCardViewState: InsertCardViewState) {
  m(insertCardViewState.copyOfState(e()))
}
