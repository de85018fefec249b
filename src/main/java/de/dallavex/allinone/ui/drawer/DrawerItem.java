/*
 * Identifies the drawer menu entries, which DrawerNavigationFragment switches on to choose each
 * click's action.
 */
package de.dallavex.allinone.ui.drawer;

public enum DrawerItem {
    AGB,
    PRIVACY,
    IMPRINT,
    CLOASE_DRAWER;
}
