/*
 * Immutable UI flags for the insert-card screen, and every flag defaults to true.
 */
package de.dallavex.eidsdk.ui.dropinui

data class InsertCardFragmentViewState(
  val showExtendedDescription: Boolean = true,
  val isContinueButtonEnabled: Boolean = true,
  val isCancelButtonEnabled: Boolean = true
)
