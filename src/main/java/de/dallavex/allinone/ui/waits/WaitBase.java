/*
 * Declares an empty abstract base class with no members or behavior.
 */
package de.dallavex.allinone.ui.waits;

public abstract class WaitBase  {
}
