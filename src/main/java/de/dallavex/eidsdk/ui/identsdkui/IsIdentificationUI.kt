package de.dallavex.eidsdk.ui.identsdkui

import de.dallavex.eidsdk.identsdk.core.IdentificationManager

/**
 * What the drop-in screens ask of the activity that runs the identification.
 */
interface IsIdentificationUI {
    val identificationManager: IdentificationManager

    fun showInstructions(mode: Int?, pin: String)

    fun showLoader()

    fun changePin()

    fun startIdent()

    fun showCertificate()
}
