package com.bellera.sdk.model

/**
 * What happens in a Bellera session, reported to the host's state listener.
 */
public sealed class BelleraEvent {
    override fun toString(): String = javaClass.simpleName
}
