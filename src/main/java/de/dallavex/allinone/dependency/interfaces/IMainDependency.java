/*
 * Contract for the shared access point to the network and repository managers.
 */
package de.dallavex.allinone.dependency.interfaces;

public interface IMainDependency {
    INetworkManager getNetworkManager();
    IRepositoryManager getRepository();
}
