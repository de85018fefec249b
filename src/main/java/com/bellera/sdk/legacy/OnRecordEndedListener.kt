package com.bellera.sdk.legacy

import com.bellera.sdk.model.SessionResult

/** For View-based hosts: told when a recording has ended. */
interface OnRecordEndedListener {
    fun onRecordEnded(sessionResult: SessionResult)
}
