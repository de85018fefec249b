/*
 * Declares an empty abstract base class with no fields or methods.
 */
package de.dallavex.identityvideo.activity;

public abstract class AbstractIdentityHelper {

}
