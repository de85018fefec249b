/*
 * Builds one process-wide holder that gives access to a network manager and a repository manager.
 * init must run before getDependency, which returns null until then, and later init calls are
 * ignored. The network manager is created from the application context through AutoServiceProvider
 * and kept in a static field. The repository manager is created together with the instance.
 */
package de.dallavex.allinone.dependency;

import android.content.Context;

import de.dallavex.allinone.dependency.interfaces.IMainDependency;
import de.dallavex.allinone.dependency.interfaces.INetworkManager;
import de.dallavex.allinone.dependency.interfaces.IRepositoryManager;
import de.dallavex.allinone.modules.Network.AutoServiceProvider;
import de.dallavex.allinone.modules.data.db.repository.RepositoryManager;

public class MainDependency implements IMainDependency {

    private static MainDependency mainDependency;
    private static INetworkManager networkManager;
    private final IRepositoryManager repositoryManager;

    private MainDependency(Context applicationContext) {
        repositoryManager = new RepositoryManager();

    }

    public static IMainDependency getDependency() {
        return mainDependency;
    }

    public static void init(Context applicationContext) {
        // A repeated init returns here, so the objects built on the first call stay in place.
        if (mainDependency != null) {
            return;
        }
        // Only the application context is passed on, so the long-lived objects never hold the
        // caller's Activity.
        Context appContext = applicationContext.getApplicationContext();
        mainDependency = new MainDependency(appContext);
        networkManager = new AutoServiceProvider(appContext).getApiManager();
    }

    @Override
    public INetworkManager getNetworkManager() {
        return networkManager;
    }

    @Override
    public IRepositoryManager getRepository() {
        return repositoryManager;
    }
}
