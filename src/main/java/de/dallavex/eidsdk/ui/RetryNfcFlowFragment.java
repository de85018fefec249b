/*
 * Shown after an NFC error and offers two choices, retry or continue without the eID. Both are
 * forwarded to the host activity through IRetryFragmentCallback, and the fragment itself takes no
 * further action. The toolbar's left view opens the end-process dialog.
 */
package de.dallavex.eidsdk.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import de.dallavex.eidsdk.R;
import de.dallavex.eidsdk.ui.main.base.BaseFragment;
import de.dallavex.eidsdk.ui.widgets.MToolbarView;
import de.dallavex.eidsdk.utils.DialogUtils;

/**
 * Screen which shown in case if nfc error occurred
 */
public class RetryNfcFlowFragment extends BaseFragment {

    private AppCompatButton btRetry;
    private AppCompatButton btNextWithoutEid;

    /**
     * Set in onAttach, so button taps always find it once the view exists.
     */
    private IRetryFragmentCallback retryFragmentCallback;

    private MToolbarView toolbar;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that does not implement the callback fails at attach time, with a message naming
        // the host and the interface.
        try {
            retryFragmentCallback = (IRetryFragmentCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement " + IRetryFragmentCallback.class.getSimpleName());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.default_screen_retry_nfc_flow, container, false);
        initViews(v);
        initClickListeners();
        return v;
    }

    private void initClickListeners() {
        btRetry.setOnClickListener(v -> retryFragmentCallback.onRetry());
        btNextWithoutEid.setOnClickListener(v -> retryFragmentCallback.onContinue());
        toolbar.getLeftView().setOnClickListener(v -> DialogUtils.endProcessDialog(getContext()));
    }

    private void initViews(View v) {
        btRetry = v.findViewById(R.id.btRetry);
        btNextWithoutEid = v.findViewById(R.id.btNextWithoutEid);
        toolbar = v.findViewById(R.id.toolbar);
    }

    /**
     * Implemented by the host activity: onRetry is called by the retry button and onContinue by
     * the continue-without-eID button.
     */
    public interface IRetryFragmentCallback {
        void onRetry();

        void onContinue();
    }
}
