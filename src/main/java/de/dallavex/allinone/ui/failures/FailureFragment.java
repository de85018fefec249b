/*
 * Terminal failure screen with a single finish button that reports a user cancel to the host's
 * result presenter; the host activity must implement IHolderActivityView for the cast in the click
 * handler.
 */
package de.dallavex.allinone.ui.failures;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import de.dallavex.allinone.R;
import de.dallavex.allinone.ui.interfaces.IHolderActivityView;

public class FailureFragment extends Fragment {

    View views;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        views = inflater.inflate(R.layout.aio_fragment_failure, container, false);
        views.findViewById(R.id.finish_button).setOnClickListener(v -> ((IHolderActivityView) getActivity()).getResultPresenter().onUserCancel());
        return views;
    }
}
