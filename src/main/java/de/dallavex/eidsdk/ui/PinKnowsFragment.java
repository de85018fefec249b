/*
 * Asks whether the user knows their PIN and routes the answer. Yes opens the mobile number screen
 * when the SDK manager asks for mobile verification, otherwise the points identification screen.
 * No either shows UnknownPinActivity or stops the SDK with DON_NOT_KNOW_PASSWORD and closes the
 * host. A provider button opens a link from a string resource, and a tip block is shown or hidden
 * by an SDK flag.
 */
package de.dallavex.eidsdk.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import de.dallavex.eidsdk.R;
import de.dallavex.eidsdk.interfaces.callbacks.sdk_stopped.StoppedReason;
import de.dallavex.eidsdk.managers.SdkManager;
import de.dallavex.eidsdk.ui.main.base.BaseFragment;

import java.lang.ref.WeakReference;

/**
 * Pin knows screen
 */
public class PinKnowsFragment extends BaseFragment {

    /**
     * Buttons are held weakly and read back with get() right after inflation, while the inflated
     * view still holds them.
     */
    private WeakReference<AppCompatButton> btYes;
    private WeakReference<AppCompatButton> btNo;
    private WeakReference<AppCompatButton> btEidProvider;
    LinearLayout llTippLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.default_screen_pin_knows, container, false);
        initViews(v);
        initClickListeners();
        return v;
    }

    private void initClickListeners() {
        btYes.get().setOnClickListener(v -> {
            boolean verifyPhoneNumberNeeded = SdkManager.getInstance().isVerifyMobileNumber();

            // The flag is read first, but nothing opens if the fragment is no longer attached to
            // an activity.
            if (getActivity() == null) {
                return;
            }

            Fragment fragmentToOpen = (verifyPhoneNumberNeeded) ?
                    new MobileNumberFragment() :
                    new PointsIdentificationFragment();

            ((NavigationActivity) getActivity()).openFragment(fragmentToOpen);
        });
        btNo.get().setOnClickListener(v -> {
            // The flag picks between the PIN info screen, which keeps this flow open, and stopping
            // the SDK.
            if (SdkManager.getInstance().getShowBMIPinInfo()) {
                startActivity(new Intent(getContext(), UnknownPinActivity.class));
            } else {
                SdkManager.getInstance().stopSdk(StoppedReason.DON_NOT_KNOW_PASSWORD);
                // Closes the host after the stop has been signalled.
                getActivity().finish();
            }
        });

        // Opens the resource link with ACTION_VIEW, leaving the choice of handler to the system.
        btEidProvider.get().setOnClickListener((view -> startActivity(new Intent(
                Intent.ACTION_VIEW,
                Uri.parse(getString(R.string.itm_eid_provider_link))
        ))));
    }

    private void initViews(View v) {
        btYes = new WeakReference<>(v.findViewById(R.id.btYes));
        btNo = new WeakReference<>(v.findViewById(R.id.btNo));
        llTippLayout = v.findViewById(R.id.llTippLayout);

        btEidProvider = new WeakReference<>(v.findViewById(R.id.btEidProvider));
        // A non-breaking space is put before the label text.
        btEidProvider.get().setText("\u00A0" + getString(R.string.itm_eid_provider));

        // The tip block is removed from layout with GONE rather than hidden, so it takes no space.
        if (SdkManager.getInstance().getShowTipp()) {
            llTippLayout.setVisibility(View.VISIBLE);
        } else {
            llTippLayout.setVisibility(View.GONE);
        }
    }
}
