/*
 * Keeps one process-wide map from a class to a custom view implementation. getView looks up the
 * given class and returns null when nothing is stored for it.
 */
package de.dallavex.eidsdk.managers;

import de.dallavex.eidsdk.interfaces.managers.IViewsManager;
import de.dallavex.eidsdk.interfaces.views.custom.base.ICustomBaseView;

import java.util.HashMap;
import java.util.Map;

public class ViewsManager implements IViewsManager {
    private static IViewsManager viewsManager;

    private Map<Class,ICustomBaseView> views = new HashMap<>();

    private ViewsManager() {

    }


    public static IViewsManager getInstance() {
        if (viewsManager == null)
            synchronized (ViewsManager.class) {
                if (viewsManager == null) {
                    viewsManager = new ViewsManager();
                }
            }
        return viewsManager;
    }

    @Override
    public ICustomBaseView getView(Class clazz) {
        return views.get(clazz);
    }

}
