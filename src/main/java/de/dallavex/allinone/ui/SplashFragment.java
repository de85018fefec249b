/*
 * Shows a splash layout and then sends the user either to loading order data, when the SDK
 * parameters carry a non-empty order id, or to login otherwise. Each resume posts that routing
 * after a 1.5 second delay, and onPause removes the post, so leaving the screen early does not
 * navigate. With the splash screen switched off, the routing runs at once while the view is
 * created. The host activity must implement INavigatorProvider.
 */
package de.dallavex.allinone.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import de.dallavex.allinone.R;
import de.dallavex.allinone.sdk.AllInOneSdk;
import de.dallavex.allinone.ui.interfaces.INavigatorProvider;

public class SplashFragment extends Fragment {

    private Handler handler = new Handler();
    /**
     * Created once in the constructor, so the same instance that onResume posts is the one onPause
     * removes.
     */
    private Runnable runnable;

    public SplashFragment() {
        runnable = getRunnable();
    }

    private Runnable getRunnable() { // start app delay
        return () -> {
            // The null check comes first, so a missing id and an empty id both lead to login.
            if (AllInOneSdk.getSdk().getParameterManager().getOrderId() != null
                    && !AllInOneSdk.getSdk().getParameterManager().getOrderId().isEmpty()) {
                ((INavigatorProvider) getActivity()).getNavigator().openLoadOrderData(AllInOneSdk.getSdk().getParameterManager().getOrderId());
            } else {
                ((INavigatorProvider) getActivity()).getNavigator().openLogin();
            }
        };
    }

    private void openMainActivityWithDelay() {
        handler.postDelayed(runnable, 1500);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View views = inflater.inflate(R.layout.aio_screen_splesh_screen, container, false);
        if (!AllInOneSdk.getSdk().getParameterManager().isShowSplashScreen()) {
            // Runs synchronously instead of waiting for the delay.
            runnable.run();
        }
        return views;
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        openMainActivityWithDelay();
    }
}
