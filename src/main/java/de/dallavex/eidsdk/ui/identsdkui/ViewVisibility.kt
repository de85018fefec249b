package de.dallavex.eidsdk.ui.identsdkui

import android.view.View

/**
 * VISIBLE for true, GONE for false.
 */
val Boolean.asViewVisible: Int
    get() = if (this) View.VISIBLE else View.GONE
