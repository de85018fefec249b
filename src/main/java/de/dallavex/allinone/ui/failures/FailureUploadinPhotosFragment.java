/*
 * Error screen for a failed photo upload, offering cancel and retry. Cancel reports a user cancel
 * through IHolderActivityView. Retry casts the host to AllInOneFragmentHolderActivity and calls
 * onUploadPhotos, so the fragment works only inside that activity.
 */
package de.dallavex.allinone.ui.failures;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import de.dallavex.allinone.R;
import de.dallavex.allinone.ui.AllInOneFragmentHolderActivity;
import de.dallavex.allinone.ui.interfaces.IHolderActivityView;

public class FailureUploadinPhotosFragment extends Fragment {

    View views;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        views = inflater.inflate(R.layout.aio_screen_failure_upload_data, container, false);

        views.findViewById(R.id.cancel).setOnClickListener(v -> ((IHolderActivityView) getActivity()).getResultPresenter().onUserCancel());
        views.findViewById(R.id.retry).setOnClickListener(v -> ((AllInOneFragmentHolderActivity) getActivity()).onUploadPhotos());
        return views;
    }
}
