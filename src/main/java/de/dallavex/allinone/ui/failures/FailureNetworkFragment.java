package de.dallavex.allinone.ui.failures;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import de.dallavex.allinone.R;
import de.dallavex.allinone.ui.interfaces.IHolderActivityView;
import de.dallavex.allinone.ui.interfaces.INavigatorProvider;

/**
 * Network error screen. The host activity must implement both INavigatorProvider and
 * IHolderActivityView, since Retry uses one or the other.
 */
public class FailureNetworkFragment extends Fragment {

    private static final String LONG_CODE = "longCode";

    View views;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        views = inflater.inflate(R.layout.aio_fragment_failure_network, container, false);
        views.findViewById(R.id.btnFailureRetry).setOnClickListener(v -> onRetryClick());
        views.findViewById(R.id.btnFailureEnd).setOnClickListener(v -> ((IHolderActivityView) getActivity()).getResultPresenter().onUserCancel());
        return views;
    }

    private String getLongCode() {
        return getArguments() == null ? null : getArguments().getString(LONG_CODE);
    }

    /**
     * When a long code is set, Retry opens the connection test with that code as the token;
     * otherwise the flow ends as a user cancel.
     */
    private void onRetryClick() {
        if (getLongCode() != null) {
            ((INavigatorProvider) getActivity()).getNavigator().openWaitConnectionTest(getLongCode());
        } else {
            ((IHolderActivityView) getActivity()).getResultPresenter().onUserCancel();
        }
    }

    /**
     * Merges into any existing arguments so that values already stored there are kept.
     */
    public void setLongCode(String longCode) {
        Bundle arguments = getArguments();
        if (arguments == null) {
            arguments = new Bundle();
        }
        arguments.putString(LONG_CODE, longCode);
        setArguments(arguments);
    }
}
