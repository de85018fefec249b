package de.dallavex.eidsdk.api.interfaces;

public interface IApiManager {
    IEIDApi getEIDApi();
}
