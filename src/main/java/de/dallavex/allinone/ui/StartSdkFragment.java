/*
 * Shows a start screen with one button that asks the host's navigator to open the connection test.
 * The button passes along a long code kept in the fragment's arguments: setLongCode writes it, and
 * getLongCode reads it back at click time.
 */
package de.dallavex.allinone.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import de.dallavex.allinone.R;
import de.dallavex.allinone.ui.interfaces.INavigatorProvider;

public class StartSdkFragment extends Fragment {
    private AppCompatButton onContinue;
    private static final String LONG_CODE = "LongCOde";
    View views;

    private String getLongCode() {
        // Gives null when no arguments were ever set or the key was never written.
        return getArguments() != null ? getArguments().getString(LONG_CODE) : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        views = inflater.inflate(R.layout.aio_screen_start_sdk, container, false);
        onContinue = views.findViewById(R.id.btnStartSdk);
        onContinue.setOnClickListener(view -> {
                    ((INavigatorProvider) getActivity()).getNavigator().openWaitConnectionTest(getLongCode());
                }
        );
        return views;
    }

    public void setLongCode(String longCode) {
        // Reuses an existing arguments bundle so that its other entries are kept.
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString(LONG_CODE, longCode);
        setArguments(bundle);
    }

}
