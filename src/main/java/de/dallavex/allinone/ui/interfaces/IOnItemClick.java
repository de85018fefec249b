/*
 * Callback that receives the clicked view and its model, as NavigationAdapter delivers them.
 */
package de.dallavex.allinone.ui.interfaces;

import android.view.View;

public interface IOnItemClick<Model> {
    void onClick(View view, Model model);
}
