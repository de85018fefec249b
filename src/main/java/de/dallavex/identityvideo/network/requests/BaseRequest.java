/*
 * Declares an empty abstract class with no fields or methods.
 */
package de.dallavex.identityvideo.network.requests;

public abstract class BaseRequest {
}
