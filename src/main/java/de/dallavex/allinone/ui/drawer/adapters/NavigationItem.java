/*
 * Pairs a drawer entry identifier with the string resource id used as its label; NavigationAdapter
 * shows the label and hands the whole item back on clicks.
 */
package de.dallavex.allinone.ui.drawer.adapters;

import de.dallavex.allinone.ui.drawer.DrawerItem;

public class NavigationItem {

    private DrawerItem id;

    private int stringResId;

    public NavigationItem(DrawerItem id, int stringResId) {
        this.id = id;
        this.stringResId = stringResId;
    }

    public DrawerItem getId() { return id; }

    public int getStringResId() { return stringResId; }

    public void setId(DrawerItem id) { this.id = id; }

    public void setStringResId(int stringResId) { this.stringResId = stringResId; }
}
