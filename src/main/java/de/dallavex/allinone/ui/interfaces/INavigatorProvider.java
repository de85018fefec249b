/*
 * Lets a host hand out its INavigator, which FailureNetworkFragment's retry expects.
 */
package de.dallavex.allinone.ui.interfaces;

public interface INavigatorProvider {

    INavigator getNavigator();
}
