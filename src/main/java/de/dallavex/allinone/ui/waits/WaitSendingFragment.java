/*
 * Shows a sending-in-progress screen whose single button reports a user cancel to the host
 * activity's result presenter.
 */
package de.dallavex.allinone.ui.waits;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import de.dallavex.allinone.R;
import de.dallavex.allinone.ui.interfaces.IHolderActivityView;

public class WaitSendingFragment extends Fragment {
    View views;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        views =  inflater.inflate(R.layout.aio_fragment_wait_sending, container, false);
        // The cast requires the host activity to implement IHolderActivityView; any other host
        // makes this click throw ClassCastException.
        views.findViewById(R.id.btnCancelWaitVideo).setOnClickListener((view) -> {
            ((IHolderActivityView)(getActivity())).getResultPresenter().onUserCancel();
        });
        return views;
    }
}
