/*
 * Screen that hosts the network test. It implements the view for NetworkTestPresenter: it shows
 * progress, routes button clicks to the presenter, and supplies the NetworkTest instances and
 * identification hash the presenter asks for. When a test result or a video call comes next, it
 * launches that screen and finishes, so the new screen replaces it and passes its result back to
 * this activity's caller.
 */
package de.dallavex.identityvideo.activity.networktest;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import de.dallavex.identityvideo.activity.IdentificationActivity;
import de.dallavex.identityvideo.base.BaseMVPActivity;
import de.dallavex.identityvideo.data.SharedPreferencesDataStore;
import de.dallavex.identityvideo.sdk.R;

public class NetworkTestActivity extends BaseMVPActivity<NetworkTestView, NetworkTestPresenter> implements NetworkTestView {

    private static final String TAG = NetworkTestActivity.class.getSimpleName();
    private static final String INTENT_EXTRA_INITIAL_STATE = "initial state";

    @BindView(R.id.connection_test_text_view)
    TextView connectionTestTextView;
    @BindView(R.id.connection_test_progress_bar)
    ProgressBar connectionTestProgressBar;
    @BindView(R.id.main_button)
    Button mainButton;

    /**
     * Builds the launch intent. onCreate reads initialState back, and a value of 1 starts the test
     * without a click.
     */
    public static Intent getIntent(Context context, int initialState) {
        Intent intent = new Intent(context, NetworkTestActivity.class);
        intent.putExtra(INTENT_EXTRA_INITIAL_STATE, initialState);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as 0, so the screen then waits for the button.
        int defaultValue = 0;
        int state = getIntent().getIntExtra(INTENT_EXTRA_INITIAL_STATE, defaultValue);
        // State 1 starts the test right away
        if (state == 1) {
            presenter.onButtonClicked();
        }
    }

    @Override
    public NetworkTestPresenter createPresenter() {
        return new NetworkTestPresenter();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_network_test;
    }

    @Override
    protected String setToolbarTitle() {
        return getString(R.string.identity_identification_title);
    }

    @OnClick(R.id.main_button)
    void buttonClick() {
        presenter.onButtonClicked();
    }

    @Override
    public void setTestInProgressMode() {
        connectionTestTextView.setText(R.string.connection_test_in_progress);
        connectionTestProgressBar.setVisibility(View.VISIBLE);
        mainButton.setText(R.string.connection_test_cancel);
    }

    @Override
    public void showTestResult(NetworkTestResult result) {
        // FLAG_ACTIVITY_FORWARD_RESULT hands the result screen's result to whoever started this
        // activity; finishing right after takes this screen off the back stack.
        startActivity(TestResultActivity.createIntent(this, result).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));

        finish();
    }

    @Override
    public void startVideoCall() {
        startActivity(IdentificationActivity.getIntent(this, getIdentificationHash()).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));

        finish();
    }

    @Override
    public String getIdentificationHash() {
        // Read from the shared preferences store; startVideoCall passes this value to the
        // identification screen.
        return SharedPreferencesDataStore.getInstance(this).getIdentificationHash();
    }

    @Override
    public NetworkTest getNetworkTest(NetworkTest.NetworkTestCallback callback, String sessionId, String token) {
        // The activity itself is the Context given to the test, so the test keeps a reference to
        // this screen while it runs.
        return new NetworkTest(this, callback, sessionId, token);
    }

    @Override
    public void finishView() {
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
