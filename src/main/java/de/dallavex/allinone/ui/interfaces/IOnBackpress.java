package de.dallavex.allinone.ui.interfaces;

/**
 * Has no methods, so only whether a class implements it can matter.
 */
public interface IOnBackpress {

/**
 * It shouldn't do anything!
 */
}
