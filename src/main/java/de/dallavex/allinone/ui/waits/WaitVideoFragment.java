/*
 * Shows a video waiting screen whose cancel control reports a user cancel to the host's result
 * presenter. The control is hidden when the SDK parameters disallow user cancel.
 */
package de.dallavex.allinone.ui.waits;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import de.dallavex.allinone.R;
import de.dallavex.allinone.sdk.AllInOneSdk;
import de.dallavex.allinone.ui.interfaces.IHolderActivityView;

public class WaitVideoFragment extends Fragment {

    View views;
    private RelativeLayout lCancelVideo;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        views = inflater.inflate(R.layout.aio_fragment_wait_video, container, false);
        lCancelVideo = (RelativeLayout) views.findViewById(R.id.btnCancelWaitVideo);
        if (!AllInOneSdk.getSdk().getParameterManager().isAllowUserCancel()) {
            lCancelVideo.setVisibility(View.GONE);
        }
        // The listener is attached even when the control is GONE; a GONE view gets no touches, so
        // the parameter alone decides whether cancel is reachable.
        lCancelVideo.setOnClickListener((view) -> {
            ((IHolderActivityView)(getActivity())).getResultPresenter().onUserCancel();
        });
        return views;
    }
}
