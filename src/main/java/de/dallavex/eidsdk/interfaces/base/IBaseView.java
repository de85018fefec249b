package de.dallavex.eidsdk.interfaces.base;

/**
 * Marker of the SDK's screens.
 */
public interface IBaseView {
}
