/*
 * Declares an empty public class with no fields or methods.
 */
package de.dallavex.identityvideo.network;

public class Requests {

}
