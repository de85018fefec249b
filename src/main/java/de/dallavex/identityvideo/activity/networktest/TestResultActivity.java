/*
 * Shows the outcome of a medium or low quality network test and lets the user retry or go on to
 * the video call. createIntent puts the quality into an intent extra; onCreate reads it back and
 * hands it to the presenter. The presenter then sets the text and visibility through this class's
 * view methods. Retry reopens the network test and continue opens the identification screen; both
 * forward the activity result and finish this screen.
 */
package de.dallavex.identityvideo.activity.networktest;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import de.dallavex.identityvideo.activity.IdentificationActivity;
import de.dallavex.identityvideo.base.BaseMVPActivity;
import de.dallavex.identityvideo.data.SharedPreferencesDataStore;
import de.dallavex.identityvideo.sdk.R;
import de.dallavex.identityvideo.sdk.R2;

public class TestResultActivity extends BaseMVPActivity<TestResultView, TestResultPresenter> implements TestResultView{
    /**
     * createIntent and onCreate must use this same key, or the quality is lost.
     */
    private static final String INTENT_EXTRA_NETWORK_QUALITY = "Network Quality";

    @BindView(R2.id.network_quality_description)
    TextView mainText;

    @BindView(R2.id.continue_button)
    Button continueButton;

    @BindView(R2.id.retry_button)
    Button retryButton;

    @BindView(R2.id.network_check_label)
    TextView networkCheckLabel;

    public static Intent createIntent(Context context, NetworkTestResult networkQuality) {
        Intent intent = new Intent(context, TestResultActivity.class);
        // The enum is stored as a Serializable extra.
        intent.putExtra(INTENT_EXTRA_NETWORK_QUALITY, networkQuality);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Start this activity through createIntent. Without the extra this value is null, and the
        // presenter's switch on it throws.
        NetworkTestResult networkTestResult = (NetworkTestResult) getIntent().getSerializableExtra(INTENT_EXTRA_NETWORK_QUALITY);
        presenter.setNetworkQuality(networkTestResult);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_test_result;
    }

    @Override
    protected String setToolbarTitle() {
        return getString(R.string.identity_identification_title);
    }

    @Override
    public TestResultPresenter createPresenter() {
        return new TestResultPresenter();
    }

    @Override
    public void setContinueButtonVisibility(boolean visible) {
        // GONE removes the continue button from the layout entirely, so for low quality retry
        // stands alone.
        continueButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setNetworkCheckPromptVisibility(boolean visible) {
        // INVISIBLE hides the label but keeps its space, so the layout does not shift.
        networkCheckLabel.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setMainTextId(int resId) {
        mainText.setText(resId);
    }

    @Override
    public void repeatTest() {
        Intent intent = NetworkTestActivity.getIntent(this, 1);
        // FLAG_ACTIVITY_FORWARD_RESULT passes this activity's result target on to the new screen.
        // finish then takes this screen off the back stack.
        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
        finish();
    }

    @Override
    public void startVideoCall() {
        // The hash comes from shared preferences, not from the intent.
        startActivity(IdentificationActivity.getIntent(this,getIdentificationHash()).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
        finish();
    }

    @OnClick(R2.id.continue_button)
    void onContinueClick() {
        presenter.onContinue();
    }

    @OnClick(R2.id.retry_button)
    void onRetryClick() {
        presenter.onRepeat();
    }

    private String getIdentificationHash() {
        return SharedPreferencesDataStore.getInstance(this).getIdentificationHash();
    }
}
