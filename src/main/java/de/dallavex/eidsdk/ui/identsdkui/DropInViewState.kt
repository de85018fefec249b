/*
 * Names the phases of the drop-in screen, and copyOfState turns each phase into one fixed set of
 * flags. All three flags are overwritten, so the result depends only on the phase, except that a
 * null input gives null.
 */
package de.dallavex.eidsdk.ui.identsdkui

sealed class DropInViewState() {

    object Initialize : DropInViewState()
    object AwaitingCard : DropInViewState()
    object Loading : DropInViewState()
    object Done : DropInViewState()
    object ShowBottomSheet: DropInViewState()
    object HideLoadingAndBottomSheet: DropInViewState()

    /**
     * Example: Loading gives isLoading=true, isDone=false and showBottomSheet=true. AwaitingCard
     * and ShowBottomSheet give the same flags.
     */
    fun copyOfState(dropInIdentificationViewState: DropInIdentificationViewState?): DropInIdentificationViewState? {
        /**
         * The when is exhaustive over the sealed subclasses, so a new subclass needs its own
         * branch here.
         */
        return when(this){
            is Initialize -> dropInIdentificationViewState?.copy(isLoading = false,isDone = false, showBottomSheet = false)
            is AwaitingCard -> dropInIdentificationViewState?.copy(isLoading = false, isDone = false, showBottomSheet = true)
            is Loading -> dropInIdentificationViewState?.copy(isLoading = true, isDone = false, showBottomSheet = true)
            is Done -> dropInIdentificationViewState?.copy(isLoading = false, isDone = true, showBottomSheet = true)
            is ShowBottomSheet -> dropInIdentificationViewState?.copy(isLoading = false, isDone = false, showBottomSheet = true)
            is HideLoadingAndBottomSheet -> dropInIdentificationViewState?.copy(isLoading = false, isDone = false, showBottomSheet = false)
        }
    }
}
