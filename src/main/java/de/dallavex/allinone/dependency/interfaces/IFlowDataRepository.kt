/*
 * Exposes the current country and required document as mutable, nullable properties for any reader
 * or writer.
 */
package de.dallavex.allinone.dependency.interfaces

import de.dallavex.allinone.models.documents.CountryBLModel
import de.dallavex.allinone.models.documents.RequiredDocumentBLModel

interface IFlowDataRepository {
    var currentCountry: CountryBLModel?
    var currentDocument: RequiredDocumentBLModel?
}
