/*
 * Screen for a user who doesn't know their PIN. Tapping the provider area opens a link from a
 * string resource through an ACTION_VIEW intent. The next button stops the SDK with
 * DON_NOT_KNOW_PASSWORD and closes the screen, but only when the device is online; offline it
 * shows the no-connectivity dialog and nothing stops. The toolbar's left view opens the shared
 * end-process dialog.
 */
package de.dallavex.eidsdk.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import de.dallavex.eidsdk.R;
import de.dallavex.eidsdk.interfaces.callbacks.sdk_stopped.StoppedReason;
import de.dallavex.eidsdk.managers.SdkManager;
import de.dallavex.eidsdk.ui.widgets.MToolbarView;
import de.dallavex.eidsdk.utils.CheckInternetState;
import de.dallavex.eidsdk.utils.DialogUtils;

public class UnknownPinActivity extends AppCompatActivity {

    private RelativeLayout rlEidProvider;
    private AppCompatButton btnNext;
    private MToolbarView toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.itm_eid_unknown_pin_activity);

        rlEidProvider = findViewById(R.id.rl_eid_provider);
        btnNext = findViewById(R.id.btnNext);
        toolbar = findViewById(R.id.toolbar);

        // ACTION_VIEW passes the parsed URI to whichever installed app handles it.
        rlEidProvider.setOnClickListener(view -> startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(getString(R.string.itm_eid_provider_link)))
        ));

        btnNext.setOnClickListener((View.OnClickListener) view -> {
            if (CheckInternetState.isInternetConnected(this)){
                // The SDK is stopped before this screen finishes, so the stop reason is reported
                // even though the screen then closes.
                SdkManager.getInstance().stopSdk(StoppedReason.DON_NOT_KNOW_PASSWORD);
                finish();
            } else {
                CheckInternetState.showNoNetworkConnectivityDialog(this);
            }
        });

        toolbar.getLeftView().setOnClickListener(view -> DialogUtils.endProcessDialog(this));
    }

    private void handleIsSentCallback(boolean isSent) {
    }
}
