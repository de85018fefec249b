/*
 * A base activity that creates a ForegroundDispatcher in onCreate and keeps it on only between
 * onResume and onPause, so IsoDep tags reach this activity while it is in front.
 */
package de.dallavex.eidsdk.identsdk.util

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

open class NfcInterceptorActivity: AppCompatActivity() {

  var mDispatcher: ForegroundDispatcher? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    mDispatcher = ForegroundDispatcher(this)
  }

  override fun onPause() {
    super.onPause()
    mDispatcher?.disable()

  }

  override fun onResume() {
    super.onResume()
    mDispatcher?.enable()
  }

}
