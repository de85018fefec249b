package de.dallavex.eidsdk.api.retrofit.interfaces;

public interface IUploadListener {
    void onRequestProgress(int progress);
}
