/*
 * Declares an empty abstract class with no fields or methods.
 */
package de.dallavex.identityvideo.services;

public abstract class ServiceBase {}
