/*
 * Stateless singleton BelleraEvent, so a single instance stands for every occurrence.
 */
package com.bellera.sdk.model

internal object CameraPermissionRequested : BelleraEvent()
