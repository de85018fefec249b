/*
 * Stateless singleton BelleraEvent, so every use shares one instance and compares equal.
 */
package com.bellera.sdk.model

internal object CameraPermissionAccepted : BelleraEvent()
