/*
 * Notified with the new Screens value; it is registered through
 * INavigator.addScreenChangeListeners.
 */
package de.dallavex.allinone.ui.interfaces;

import de.dallavex.allinone.ui.utils.Screens;

public interface IScreenChangeListener {

    void onScreenChange(Screens screen);
}
