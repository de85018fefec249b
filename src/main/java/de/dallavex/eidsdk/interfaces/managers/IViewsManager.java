package de.dallavex.eidsdk.interfaces.managers;

import de.dallavex.eidsdk.interfaces.views.custom.base.ICustomBaseView;

public interface IViewsManager {
    ICustomBaseView getView(Class clazz);
}
