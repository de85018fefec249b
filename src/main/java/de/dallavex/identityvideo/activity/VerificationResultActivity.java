/*
 * Shows the final outcome of a video identification as an icon and message for success or failure,
 * then ends the screen on a finish or close action. Callers build the launch Intent with
 * getIntent, which carries the optional redirect URL and the result flag. onCreate reads these,
 * binds the views and then applies them in customizeViews. On success, a given redirect URL is
 * opened through the system; without one, a rating dialog may be shown. The presence service stop
 * is requested for both outcomes, and closing a successful screen clears StartActivity's stored
 * surname and password and returns RESULT_OK.
 */
package de.dallavex.identityvideo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import de.dallavex.identityvideo.activity.rateme.RateMeDialogFragment;
import de.dallavex.identityvideo.modules.log.Logger;
import de.dallavex.identityvideo.sdk.IdentityVideoParams;
import de.dallavex.identityvideo.sdk.IdentityVideoSDK;
import de.dallavex.identityvideo.sdk.R;
import de.dallavex.identityvideo.sdk.ToolbarButton;
import de.dallavex.identityvideo.services.PusherPresenceChannelService;
import de.dallavex.identityvideo.utils.Utils;

import java.util.Arrays;

public class VerificationResultActivity extends BaseActivity implements View.OnClickListener {

    public static final String REDIRECT_URL_APP = "REDIRECT_URL_APP";

    /**
     * Host package names for which the rating dialog is shown even when the SDK params leave
     * rating off.
     */
    private static final String[] IDENTITY_APPLICATION_IDS = {
            "de.dallavex.identityvideo",
            "de.dallavex.alditalk",
    };

    private AppCompatImageView resultIcon;
    private TextView resultMessage;
    private Button finishButton;
    /**
     * Taken from the "result" extra in onCreate; it decides the icon, the message, the redirect
     * and the result code on finish.
     */
    private boolean isSuccessful;
    SharedPreferences sharedPreferences;

    /**
     * Set the parameters to the views
     */
    private void customizeViews(String redirectUrl, IdentityVideoParams sdkParams) {
        // buttons
        finishButton.setVisibility(View.VISIBLE);

        resultMessage.setText(isSuccessful ? R.string.itm_vsdk_result_status_success : R.string.itm_vsdk_result_status_failed);
        resultIcon.setImageResource(isSuccessful ? R.drawable.itm_vsdk_confirmation : R.drawable.itm_vsdk_confirmationfailed);

        // Nothing more happens on failure, so the user only sees the failed message.
        if (isSuccessful) {
            if (!TextUtils.isEmpty(redirectUrl)) {
                // open the redirect url
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(redirectUrl));
                startActivity(i);
            } else {
                showRateMeDialog();
            }
        }

        // Requested for both outcomes through Utils.fireAndForget, after the redirect or dialog
        // step.
        Utils.fireAndForget(() -> PusherPresenceChannelService.stopService(VerificationResultActivity.this));
    }

    @Override
    protected boolean keepScreenOn() {
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.finish_button) {
            Logger.log(isSuccessful ? "VICompleted" : "VIGone");
            finishActivity();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.itm_vsdk_activity_verificationresult);
        sharedPreferences = getSharedPreferences("de.dallavex.PREFERENCE_FILE_KEY", Context.MODE_PRIVATE);

        Intent intent = getIntent();
        String redirectUrl = intent.getStringExtra(REDIRECT_URL_APP);
        // A missing extra counts as failure.
        isSuccessful = intent.getBooleanExtra("result", false);

        setMenuButton(R.drawable.itm_vsdk_close, ToolbarButton.RIGHT);
        setTitle("");

        IdentityVideoParams sdkParams = IdentityVideoSDK.getInstance().getParams();

        // The views must be bound before customizeViews uses them, so these two calls keep this
        // order.
        initializeView();
        customizeViews(redirectUrl, sdkParams);
    }

    @Override
    protected void onRightMenuButtonClicked() {
        // The toolbar close button ends the screen the same way as the finish button.
        finishActivity();
    }

    private void finishActivity() {
        // Only success sets a result; on failure none is set, so the caller gets the Activity
        // default of RESULT_CANCELED.
        if (isSuccessful) {
            try {
                // Clears the login data held in StartActivity's static fields once identification
                // has succeeded.
                StartActivity.LAST_SURNAME = null;
                StartActivity.LAST_PASSWORD = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            setResult(Activity.RESULT_OK);
        }
        finish();
    }

    /**
     * Builds the launch Intent under the same extra keys that onCreate reads; a null redirectUrl
     * means no redirect, since TextUtils.isEmpty treats null as empty.
     */
    public static Intent getIntent(Context context, String redirectUrl, boolean result) {
        Intent intent = new Intent(context, VerificationResultActivity.class);
        intent.putExtra(REDIRECT_URL_APP, redirectUrl);
        intent.putExtra("result", result);
        return intent;
    }

    private void initializeView() {
        resultIcon = findViewById(R.id.result_icon);
        resultMessage = findViewById(R.id.result_message);
        finishButton = findViewById(R.id.finish_button);
        finishButton.setOnClickListener(this);
    }

    private void showRateMeDialog() {
        // Rating is on if the host package is listed above or if the SDK params enable it.
        boolean isRateMeEnabled = Arrays.asList(IDENTITY_APPLICATION_IDS).contains(getPackageName())
                || IdentityVideoSDK.getInstance().getParams().isRatingEnable();

        if (isRateMeEnabled) {
            final FragmentManager fragmentManager = getSupportFragmentManager();
            DialogFragment rateMeDialogFragment = RateMeDialogFragment.newInstance();
            // Made non-cancelable, so the back key or a touch outside cannot dismiss it.
            rateMeDialogFragment.setCancelable(false);
            rateMeDialogFragment.show(fragmentManager, RateMeDialogFragment.TAG);
        }
    }
}
