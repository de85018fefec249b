/*
 * Gives callers the network API object through its single getter.
 */
package de.dallavex.allinone.dependency.interfaces;

import de.dallavex.allinone.dependency.interfaces.network.IAutoIdApi;

public interface INetworkManager {
    IAutoIdApi getAutoApi();
}
