/*
 * Put methods hand document collections in. Get methods deliver the stored collections through a
 * DataResultCallback instead of returning them, so callers must handle the result inside the
 * callback.
 */
package de.dallavex.allinone.dependency.interfaces.repository;

import de.dallavex.allinone.dependency.models.DataResultCallback;
import de.dallavex.allinone.models.documents.DocInstanceBLModel;
import de.dallavex.allinone.models.documents.RequiredDocumentBLModel;

import java.util.Collection;

public interface IDocRepository {

    void putRequiredDocuments(Collection<RequiredDocumentBLModel> notInitedDocs);

    void getRequiredDocuments(DataResultCallback<Collection<RequiredDocumentBLModel>> callback);

    void putDocInstance(Collection<DocInstanceBLModel> docs);

    void getDocInstance(DataResultCallback<Collection<DocInstanceBLModel>> callback);
}
