/*
 * Holds the country and required document the user picked, kept in memory, for later navigation
 * steps to read back.
 */
package de.dallavex.allinone.modules.data.db.repository

import de.dallavex.allinone.dependency.interfaces.IFlowDataRepository
import de.dallavex.allinone.models.documents.CountryBLModel
import de.dallavex.allinone.models.documents.RequiredDocumentBLModel

class FlowDataRepository : IFlowDataRepository {
    override var currentCountry: CountryBLModel? = null
    override var currentDocument: RequiredDocumentBLModel? = null
}
