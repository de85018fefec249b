/*
 * Stores presenter objects under the Integer key returned on save, so they can later be looked up
 * and removed.
 */
package de.dallavex.allinone.dependency.interfaces.repository;

public interface IPresenterManager {
    Integer savePresenterTomemory(Object presenter);

    Object getPresenterByObjectId(Integer objectId);

    void removeFromStoreByObjectId(Integer objectId);
}
