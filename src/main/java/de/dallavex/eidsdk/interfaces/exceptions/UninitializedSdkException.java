package de.dallavex.eidsdk.interfaces.exceptions;

/**
 * Thrown when the SDK is used before EidSdk.initialize.
 */
public class UninitializedSdkException extends RuntimeException {
}
