/*
 * Groups four local stores behind one object: documents, presenter storage, flow data and order
 * data, each reached through its own getter.
 */
package de.dallavex.allinone.dependency.interfaces;

import de.dallavex.allinone.dependency.interfaces.repository.IDocRepository;
import de.dallavex.allinone.dependency.interfaces.repository.IOrderRepository;
import de.dallavex.allinone.dependency.interfaces.repository.IPresenterManager;

public interface IRepositoryManager {
    IDocRepository getDocRepository();
    IPresenterManager getPresenterManager();
    IFlowDataRepository getFlowDataRepository();
    IOrderRepository getOrderRepository();
}
