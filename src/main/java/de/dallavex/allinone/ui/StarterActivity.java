package de.dallavex.allinone.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.contract.ActivityResultContracts;

import de.dallavex.allinone.sdk.AllInOneSdk;
import de.dallavex.allinone.sdk.managers.FlowManager;

/**
 * Launches the holder activity once, forwards its result to the flow manager's callback, then
 * finishes.
 */
public class StarterActivity extends androidx.appcompat.app.AppCompatActivity {

    private androidx.activity.result.ActivityResultLauncher<Intent> launcher;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        // Registered in onCreate because result launchers must be registered before the activity
        // starts.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    FlowManager manager =  (FlowManager) AllInOneSdk.getSdk().getFlowManager();
                    AllInOneFragmentHolderActivity.getDataFromIntent(result.getData(), manager.getResultCallback());
                    finish();
                }
        );
        // A recreated instance keeps the registration to receive the holder's result instead of
        // launching a second holder activity. After the process was reclaimed no callback is left
        // to receive it, and the instance finishes at once.
        if (state != null && state.getBoolean("isInstanceStateSaved")) {
            launcher = null;
            if (AllInOneSdk.getSdk() == null || ((FlowManager) AllInOneSdk.getSdk().getFlowManager()).getResultCallback() == null) {
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the launcher keeps later resumes, such as returning from the holder, from
        // launching again.
        if (launcher != null) {
            Intent intent = new Intent(this, AllInOneFragmentHolderActivity.class );
            launcher.launch(intent);
            launcher = null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        state.putBoolean("isInstanceStateSaved", true);
    }
}
