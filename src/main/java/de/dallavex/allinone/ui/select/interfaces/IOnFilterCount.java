/*
 * Callback that receives the text of each new filter request, or empty when there is none.
 */
package de.dallavex.allinone.ui.select.interfaces;

public interface IOnFilterCount {

    void onNewFilter(String filter);

}
