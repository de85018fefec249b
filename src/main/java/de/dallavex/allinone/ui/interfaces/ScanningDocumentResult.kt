/*
 * Contract for a scanned document result with writable, nullable front and back paths.
 */
package de.dallavex.allinone.ui.interfaces

interface ScanningDocumentResult {
    var frontPath: String?
    var backPath: String?
}
