package de.dallavex.eidsdk.identsdk.util

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.tech.IsoDep
import android.os.Build

/**
 * Bound to one activity; with no NFC adapter, enable and disable do nothing.
 */
class ForegroundDispatcher(private val mActivity: Activity) {
  private val mAdapter: NfcAdapter?
  private val mPendingIntent: PendingIntent
  private val mFilters: Array<IntentFilter>
  /**
   * Together with mFilters, only tags that offer IsoDep are dispatched to the activity.
   */
  private val mTechLists: Array<Array<String>>

  init {
    mAdapter = NfcAdapter.getDefaultAdapter(mActivity)
    // Create a PendingIntent object so the Android system can populate it with the details of the tag when it is scanned.
    mPendingIntent = PendingIntent.getActivity(
        mActivity,
        0,
        Intent(
            mActivity,
            mActivity.javaClass
        ).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
    )
    // Declare intent filters to handle the intents that the foreground dispatch system should intercept.
    mFilters = arrayOf(IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED))
    // Declare a string array to represent the technologies that should be used when filtering NFC intents; in this case, IsoDep.
    mTechLists = arrayOf(
        arrayOf(
            IsoDep::class.java.name
        )
    )
  }

  // Disable foreground dispatch when the activity is in the background.
  fun disable() {
    mAdapter?.disableForegroundDispatch(mActivity)
  }

  // Enable foreground dispatch for the activity when it is in the foreground.
  fun enable() {
    // Call only while the activity is resumed. SINGLE_TOP sends the tag intent to the running
    // instance, and the mutable flag on Android 12+ lets the system add the tag extras.
    mAdapter?.enableForegroundDispatch(mActivity, mPendingIntent, mFilters, mTechLists)
  }
}
