/*
 * Mutable holder for the front and back paths of manually taken photos, both null until set.
 */
package de.dallavex.allinone.ui.helpers

import de.dallavex.allinone.ui.interfaces.ScanningDocumentResult

class ManualPhotos : ScanningDocumentResult {
    override var frontPath: String? = null
    override var backPath: String? = null
}
