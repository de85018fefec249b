/*
 * Looks up the device's default NFC adapter once, at construction, and uses it to report whether
 * NFC hardware exists, whether it is switched on, and to ask the user to turn it on.
 */
package de.dallavex.eidsdk.identsdk.util

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.NfcManager
import android.os.Build
import android.provider.Settings

import androidx.appcompat.app.AlertDialog

import de.dallavex.eidsdk.R

class NfcChecker(context: Context) {

    private var mNfcAdapter: NfcAdapter? = null

    init {
        // getSystemService may return null or another type; the is-check then leaves the adapter
        // null, which all three methods treat as having no NFC.
        val nfcManager = context.getSystemService(Context.NFC_SERVICE)
        if (nfcManager is NfcManager) {
            mNfcAdapter = nfcManager.defaultAdapter
        }
    }

    fun isNfcAvailable(): Boolean {
        return mNfcAdapter != null
    }

    fun isNfcOn(): Boolean {
        mNfcAdapter?.let {
            return it.isEnabled
        }
        return false
    }

    /**
     * Does nothing when there is no adapter or NFC is already on; otherwise it shows a
     * non-cancellable dialog whose only button opens the NFC settings.
     */
    fun setNfcOn(context: Context) {
        mNfcAdapter?.let {adapter ->
            if(!adapter.isEnabled){
                val dBuilder = AlertDialog.Builder(context)
                dBuilder.setTitle(context.getString(R.string.itm_eid_nfc_active))
                dBuilder.setCancelable(false)
                dBuilder.setMessage(context.getString(R.string.itm_eid_please_active_nfc))
                dBuilder.setPositiveButton(context.getString(R.string.itm_eid_nfc_active), DialogInterface.OnClickListener { _, _ ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val intent = Intent(Settings.Panel.ACTION_NFC)
                        context.startActivity(intent)
                    }else{
                        val intent = Intent(Settings.ACTION_NFC_SETTINGS)
                        context.startActivity(intent)
                    }
                })

                dBuilder.show()
            }
        }
    }
}
