/*
 * Enum with one constant, giving a single shared Notification instance.
 */
package de.dallavex.identityvideo.businesslogic;

public enum Notification {
	INSTANCE;
}
