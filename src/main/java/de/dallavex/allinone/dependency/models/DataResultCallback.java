/*
 * Single-method callback that receives a result of the given model type.
 */
package de.dallavex.allinone.dependency.models;

public interface DataResultCallback<Model> {
    void onResult(Model data);
}
