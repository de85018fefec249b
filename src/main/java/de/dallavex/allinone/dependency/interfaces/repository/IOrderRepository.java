/*
 * Keeps the fetched order response. getOrderId returns an identifier directly, while the full
 * order data arrives through a callback.
 */
package de.dallavex.allinone.dependency.interfaces.repository;

import de.dallavex.allinone.dependency.models.DataResultCallback;
import de.dallavex.allinone.modules.Network.Models.GetOrderResponse;

public interface IOrderRepository {
    void saveOrderData(GetOrderResponse orderData);

    String getOrderId();

    void getOrderData(DataResultCallback<GetOrderResponse> callback);
}
