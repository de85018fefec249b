/*
 * Base activity that ties an IdentificationManager to its lifecycle: it binds the manager with the
 * application context in onCreate, unbinds it in onDestroy, and passes each NFC tag that arrives
 * through onNewIntent to it.
 */
package de.dallavex.eidsdk.identsdk.core

import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import de.dallavex.eidsdk.identsdk.util.NfcInterceptorActivity

abstract class IdentificationActivity : NfcInterceptorActivity() {
    var identificationManager: IdentificationManager = IdentificationManager()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        identificationManager.bind(applicationContext)
    }

    override fun onDestroy() {
        super.onDestroy()
        identificationManager.unBind(applicationContext)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null intent, or one without a tag extra, is ignored.
        val tag: Tag? = intent?.getParcelableExtra(NfcAdapter.EXTRA_TAG)
        if (tag != null) {
            identificationManager.dispatchNfcTag(tag)
        }
    }
}
