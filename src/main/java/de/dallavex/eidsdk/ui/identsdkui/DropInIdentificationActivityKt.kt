/*
 * Returns the Activity as IsIdentificationUI, or null when it does not implement that interface.
 */
@file:JvmName("DropInIdentificationActivityKt")

package de.dallavex.eidsdk.ui.identsdkui

import android.app.Activity

fun Activity.asIdentificationUI(): IsIdentificationUI? {
    return this as? IsIdentificationUI
}
