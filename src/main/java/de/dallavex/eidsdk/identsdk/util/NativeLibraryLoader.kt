/*
 * Base activity that creates its ForegroundDispatcher in onCreate and ties it to the pause and
 * resume cycle, disabling it on each onPause and enabling it again on each onResume.
 */
package de.dallavex.eidsdk.identsdk.util

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Activity that enables its [ForegroundDispatcher] while it is resumed.
 */
open class NativeLibraryLoader : AppCompatActivity() {

    /**
     * Null until onCreate runs, and the ?. calls in onPause and onResume skip it while it is null.
     */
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
