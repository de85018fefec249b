/*
 * Keeps per-process state in plain fields: document instances, required documents, the last order
 * response and a map of presenters keyed by their identity hash code. The getters pass stored
 * values to the callback synchronously, before they return, and the put and save methods replace
 * the stored reference rather than copying it. Presenters are registered with
 * savePresenterTomemory, whose returned key is later passed to getPresenterByObjectId and
 * removeFromStoreByObjectId.
 */
package de.dallavex.allinone.modules.data.db.repository.memory;

import de.dallavex.allinone.dependency.interfaces.IFlowDataRepository;
import de.dallavex.allinone.dependency.interfaces.repository.IDocRepository;
import de.dallavex.allinone.dependency.interfaces.repository.IOrderRepository;
import de.dallavex.allinone.dependency.interfaces.repository.IPresenterManager;
import de.dallavex.allinone.dependency.models.DataResultCallback;
import de.dallavex.allinone.models.documents.DocInstanceBLModel;
import de.dallavex.allinone.models.documents.RequiredDocumentBLModel;
import de.dallavex.allinone.modules.Network.Models.GetOrderResponse;
import de.dallavex.allinone.modules.data.db.repository.FlowDataRepository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class MemoryStorege implements IDocRepository, IOrderRepository, IPresenterManager {

    private Collection<DocInstanceBLModel> docInstances = new ArrayList<>();
    private Collection<RequiredDocumentBLModel> requiredDocuments = new ArrayList<>();
    private GetOrderResponse orderResponse;
    /**
     * Keys are the values returned by savePresenterTomemory; looking up an unknown key yields
     * null, and removing one does nothing.
     */
    private final HashMap<Integer, Object> presenters = new HashMap<>();
    private final IFlowDataRepository flowDataRepository=new FlowDataRepository();

    @Override
    public void getDocInstance(DataResultCallback<Collection<DocInstanceBLModel>> callback) {
        callback.onResult(docInstances);
    }

    public IFlowDataRepository getFlowRepository() {
        return flowDataRepository;
    }

    @Override
    public void getOrderData(DataResultCallback<GetOrderResponse> dataResultCallback) {
        dataResultCallback.onResult(orderResponse);
    }

    @Override
    public String getOrderId() {
        // Requires saveOrderData to have stored a non-null response first; otherwise reading
        // orderId from a null orderResponse throws NullPointerException.
        return orderResponse.orderId;
    }

    @Override
    public Object getPresenterByObjectId(Integer key) {
        return presenters.get(key);

    }

    @Override
    public void getRequiredDocuments(DataResultCallback<Collection<RequiredDocumentBLModel>> callback) {
        callback.onResult(requiredDocuments);
    }

    @Override
    public void putDocInstance(Collection<DocInstanceBLModel> docs) {
        // The caller's collection becomes the stored one, so later changes the caller makes to it
        // are seen by getDocInstance.
        docInstances = docs;
    }

    @Override
    public void putRequiredDocuments(Collection<RequiredDocumentBLModel> requiredDocument) {
        requiredDocuments = requiredDocument;
    }

    @Override
    public void removeFromStoreByObjectId(Integer key) {
        presenters.remove(key);
    }

    @Override
    public void saveOrderData(GetOrderResponse getOrderResponse) {
        orderResponse = getOrderResponse;
    }

    @Override
    public Integer savePresenterTomemory(Object presenter) {
        int hash=System.identityHashCode(presenter);
        // A hash of zero counts as no key: the presenter is not stored and null is returned, so
        // callers must check for null before using the key.
        if(hash!=0) {
            presenters.put(hash, presenter);
        }
        return hash==0?null:Integer.valueOf(hash);
    }


}
