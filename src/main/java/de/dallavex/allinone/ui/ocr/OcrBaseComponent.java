/*
 * Empty abstract base type with no members or behaviour.
 */
package de.dallavex.allinone.ui.ocr;

public abstract class OcrBaseComponent {
}
