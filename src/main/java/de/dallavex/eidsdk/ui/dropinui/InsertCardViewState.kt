package de.dallavex.eidsdk.ui.dropinui

sealed class InsertCardViewState {
  /**
   * Returns null when given null. Otherwise it returns a copy with all three flags set for this
   * state, and Initialize keeps showExtendedDescription unchanged.
   */
  fun copyOfState(insertCardFragmentViewState: InsertCardFragmentViewState?): InsertCardFragmentViewState? {
    // The when must cover every sealed subclass, so a new subclass needs a branch here.
    return when (this) {
      Initialize -> insertCardFragmentViewState?.copy(
        showExtendedDescription = insertCardFragmentViewState.showExtendedDescription,
        isContinueButtonEnabled = false,
        isCancelButtonEnabled = false
      )
      Ready -> insertCardFragmentViewState?.copy(
        showExtendedDescription = false,
        isContinueButtonEnabled = false,
        isCancelButtonEnabled = false
      )
      Finish -> insertCardFragmentViewState?.copy(
        showExtendedDescription = false,
        isContinueButtonEnabled = true,
        isCancelButtonEnabled = true
      )
    }
  }

  /**
   * Option buttons are disabled, the extended description is kept
   */
  object Initialize : InsertCardViewState()

  /**
   * Option buttons are disabled and the extended description is hidden
   */
  object Ready : InsertCardViewState()

  /**
   * Option buttons are enabled and the extended description is hidden
   */
  object Finish : InsertCardViewState()
}
