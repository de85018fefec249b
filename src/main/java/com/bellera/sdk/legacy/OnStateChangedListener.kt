package com.bellera.sdk.legacy

import com.bellera.sdk.model.BelleraEvent

/** For View-based hosts: told of every Bellera event. */
interface OnStateChangedListener {
    fun onStateChanged(belleraEvent: BelleraEvent)
}
