/*
 * Generic callback that receives the model of a tapped list row.
 */
package de.dallavex.allinone.ui.select.interfaces;

public interface IOnItemClickListener<Model> {

    void onItemClick(Model model);
}
