/*
 * Declares an empty abstract class with no fields or methods.
 */
package de.dallavex.allinone.ui.pdf;

public abstract class AbstractPdfBase {
}
