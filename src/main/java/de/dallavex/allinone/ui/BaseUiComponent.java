/*
 * Declares an abstract base type with no fields or methods.
 */
package de.dallavex.allinone.ui;

public abstract class BaseUiComponent {

}
