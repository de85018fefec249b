/*
 * Retry screen that keeps its settings in the fragment's arguments Bundle. setOrderId and
 * setScreenCode store an order id and a ScreenRetry type, and the getters read them back,
 * returning null when nothing is stored. Retry reopens order data loading for the stored id only
 * when the type is LOAD_ORDER, and End reports a user cancel. Both buttons cast the host to
 * IHolderActivityView.
 */
package de.dallavex.allinone.ui.failures;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import de.dallavex.allinone.R;
import de.dallavex.allinone.ui.interfaces.IHolderActivityView;

public class Failure2Fragment extends Fragment {

    private static final String ORDER_ID = "ORDER_ID";

    /**
     * @see ScreenRetry
     */
    private static final String RETRY_SCREEN = "RETRY_SCREEN";

    View views;

    public String getOrderId() {
        return getArguments() == null ? null : getArguments().getString(ORDER_ID);
    }


    public enum ScreenRetry {
        LOAD_ORDER
    }

    public ScreenRetry getScreenType() {
        return getArguments() == null ? null : (ScreenRetry) getArguments().getSerializable(RETRY_SCREEN);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        views = inflater.inflate(R.layout.aio_fragment_failure2, container, false);
        views.findViewById(R.id.btnFailure2Retry).setOnClickListener(v -> {
            // When the screen type is null or was never set, this test fails and Retry does
            // nothing.
            if (getScreenType() == ScreenRetry.LOAD_ORDER) {
                ((IHolderActivityView) getActivity()).getNavigator().openLoadOrderData(getOrderId());
            }
        });
        views.findViewById(R.id.btnFailure2End).setOnClickListener(v -> ((IHolderActivityView) getActivity()).getResultPresenter().onUserCancel());
        return views;
    }

    public void setOrderId(String orderId) {
        // Reusing the existing Bundle keeps a screen code that is already stored when the order id
        // is set; setScreenCode works the same way for the order id.
        Bundle arguments = getArguments();
        if (arguments == null) {
            arguments = new Bundle();
        }
        arguments.putString(ORDER_ID, orderId);
        setArguments(arguments);
    }

    public void setScreenCode(ScreenRetry screenCode) {
        Bundle arguments = getArguments();
        if (arguments == null) {
            arguments = new Bundle();
        }
        arguments.putSerializable(RETRY_SCREEN, screenCode);
        setArguments(arguments);
    }
}
