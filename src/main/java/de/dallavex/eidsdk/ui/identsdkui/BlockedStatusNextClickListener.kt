package de.dallavex.eidsdk.ui.identsdkui

import android.view.View
import de.dallavex.eidsdk.interfaces.callbacks.sdk_stopped.StoppedReason
import de.dallavex.eidsdk.managers.SdkManager

/**
 * Next on the BlockedStatusFragment screen: the card cannot be used, so the host goes on without eID.
 */
object BlockedStatusNextClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        SdkManager.getInstance().stopSdk(StoppedReason.CONTINUE_WITHOUT_EID)
    }
}
