/*
 * Shows the screen for an ID document the device cannot read. The next button stops the SDK with
 * EXTENDED_LENGTH_NOT_SUPPORTED, and the toolbar's left view opens the end-process dialog.
 */
package de.dallavex.eidsdk.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;

import de.dallavex.eidsdk.R;
import de.dallavex.eidsdk.interfaces.callbacks.sdk_stopped.StoppedReason;
import de.dallavex.eidsdk.managers.SdkManager;
import de.dallavex.eidsdk.ui.main.base.BaseFragment;
import de.dallavex.eidsdk.ui.widgets.MToolbarView;
import de.dallavex.eidsdk.utils.DialogUtils;

/**
 * Screen that shows that user has a device not supported passport
 */
public class ExtendedLengthFragment extends BaseFragment {
    private AppCompatButton btn_next;
    private MToolbarView toolbar;

    private void initClickListeners() {
        btn_next.setOnClickListener(v -> {
                // stopSdk notifies stream subscribers, which makes EidHandlerActivity finish, and
                // also calls the host's stopped callback.
                SdkManager.getInstance().stopSdk(StoppedReason.EXTENDED_LENGTH_NOT_SUPPORTED);
        });

        toolbar.getLeftView().setOnClickListener(v -> DialogUtils.endProcessDialog(getContext()));
    }

    private void initViews(View view) {
        btn_next = view.findViewById(R.id.btn_next);
        toolbar = view.findViewById(R.id.toolbar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.default_screen_extended_length, container, false);
        // initViews must run before initClickListeners, because the listeners are attached to the
        // fields it sets.
        initViews(view);
        initClickListeners();
        return view;
    }
}
