package de.dallavex.eidsdk.interfaces.views.custom.base;

/**
 * Marker of the custom views an app may hand to the SDK.
 */
public interface ICustomBaseView {
}
