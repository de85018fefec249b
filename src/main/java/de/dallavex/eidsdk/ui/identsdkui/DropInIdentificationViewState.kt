/*
 * Holds the drop-in screen's loading, done and bottom-sheet flags; a new instance has all three
 * set to false.
 */
package de.dallavex.eidsdk.ui.identsdkui

data class DropInIdentificationViewState(
    val isLoading : Boolean = false,
    val isDone: Boolean = false,
    val showBottomSheet: Boolean = false
)
