/*
 * Success screen whose finish button either opens app rating, when the SDK parameters enable it,
 * or reports success through the host's result presenter. onCloseClick casts the host activity to
 * INavigatorProvider or IHolderActivityView depending on that flag, so the host must implement
 * both.
 */
package de.dallavex.allinone.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import de.dallavex.allinone.R;
import de.dallavex.allinone.sdk.AllInOneSdk;
import de.dallavex.allinone.ui.interfaces.IHolderActivityView;
import de.dallavex.allinone.ui.interfaces.INavigatorProvider;

public class SuccessFragment extends Fragment {
    private AppCompatButton lClose;
    View views;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        views = inflater.inflate(R.layout.aio_fragment_success, container, false);
        lClose = (AppCompatButton) views.findViewById(R.id.finish_button);
        lClose.setOnClickListener(view -> {
            onCloseClick();
        });
        return views;
    }

    private void onCloseClick() {
        // With rating enabled, success is not reported here, and the navigator opens the rating
        // screen instead.
        if (AllInOneSdk.getSdk().getParameterManager().isShowAppRating()){
            ((INavigatorProvider) getActivity()).getNavigator().openRating();
        } else {
            ((IHolderActivityView) getActivity()).getResultPresenter().onSuccess();
        }
    }

}
