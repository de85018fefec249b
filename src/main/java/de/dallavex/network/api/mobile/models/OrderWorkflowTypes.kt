/*
 * Names the order workflows; toString returns each constant's stored string, which matches its
 * name.
 */
package de.dallavex.network.api.mobile.models

internal enum class OrderWorkflowTypes(private val workflow: String) {
  AIO("AIO"),
  VIDEO("VIDEO"),
  OCREID("OCREID"),
  EIDONLY("EIDONLY"),
  AUTOID("AUTOID");

  override fun toString(): String {
    return workflow
  }
}
