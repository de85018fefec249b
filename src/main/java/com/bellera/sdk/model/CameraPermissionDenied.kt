/*
 * Stateless singleton BelleraEvent with no fields, shared by every reference to it.
 */
package com.bellera.sdk.model

internal object CameraPermissionDenied : BelleraEvent()
