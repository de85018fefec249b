/*
 * Acts as the single access point to repositories, all backed by one in-memory storage object that
 * is created in the constructor. Document instance and required document calls go through this
 * class's own methods, which pass each call straight to that storage. The order repository and
 * presenter manager are that same storage object. The flow-data repository is whatever the storage
 * returns, so every consumer of one manager shares the same state.
 */
package de.dallavex.allinone.modules.data.db.repository;

import de.dallavex.allinone.dependency.interfaces.IFlowDataRepository;
import de.dallavex.allinone.dependency.interfaces.IRepositoryManager;
import de.dallavex.allinone.dependency.interfaces.repository.IDocRepository;
import de.dallavex.allinone.dependency.interfaces.repository.IOrderRepository;
import de.dallavex.allinone.dependency.interfaces.repository.IPresenterManager;
import de.dallavex.allinone.dependency.models.DataResultCallback;
import de.dallavex.allinone.models.documents.DocInstanceBLModel;
import de.dallavex.allinone.models.documents.RequiredDocumentBLModel;
import de.dallavex.allinone.modules.data.db.repository.memory.MemoryStorege;

import java.util.Collection;

public class RepositoryManager implements IRepositoryManager, IDocRepository {
    /**
     * This field is created once and never replaced, so data put through any accessor is visible
     * through all the others on the same manager.
     */
    private final MemoryStorege memoryStorege;

    public RepositoryManager() {
        memoryStorege = new MemoryStorege();
    }

    @Override
    public void getDocInstance(DataResultCallback<Collection<DocInstanceBLModel>> callback) {
        memoryStorege.getDocInstance(callback);
    }

    @Override
    public IDocRepository getDocRepository() {
        return this;
    }

    @Override
    public IFlowDataRepository getFlowDataRepository() {
        // Asks the storage for the flow repository on every call, not caching it here, so the
        // storage decides whether repeated calls share one instance.
        return memoryStorege.getFlowRepository();
    }

    @Override
    public IOrderRepository getOrderRepository() {
        // Returns the storage object directly, so order and presenter callers work on the same
        // instance that holds the documents.
        return memoryStorege;
    }

    @Override
    public IPresenterManager getPresenterManager() {
        return memoryStorege;
    }

    @Override
    public void getRequiredDocuments(DataResultCallback<Collection<RequiredDocumentBLModel>> callback) {
        memoryStorege.getRequiredDocuments(callback);
    }

    @Override
    public void putDocInstance(Collection<DocInstanceBLModel> docInstanceBLModel) {
        memoryStorege.putDocInstance(docInstanceBLModel);
    }

    @Override
    public void putRequiredDocuments(Collection<RequiredDocumentBLModel> requiredDocumentBLModel) {
        memoryStorege.putRequiredDocuments(requiredDocumentBLModel);
    }

}
