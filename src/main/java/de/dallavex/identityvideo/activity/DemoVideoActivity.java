/*
 * Shows a screen that plays a fixed YouTube video in an embedded fragment. The left menu button
 * acts as back and the right one opens the info screen. The on-screen back button logs a custom
 * analytics event before calling onBackPressed, so that exit is recorded while the menu back is
 * not.
 */
package de.dallavex.identityvideo.activity;

import android.os.Bundle;

import com.crashlytics.android.answers.CustomEvent;

import de.dallavex.identityvideo.IdentityEventLog;
import de.dallavex.identityvideo.sdk.R;

public class DemoVideoActivity extends BaseActivity {

    private static final String VIDEO_ID = "Dui0FjxvJRg";

    private static final String KEY_FABRIC_DEMO_VIDEO_CANCEL = "DemoVideoSchließen";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_demo_video);
        setTitle(R.string.demo_video_title);
        setMenuButton(R.drawable.ic_idtm_back, true);
        setMenuButton(R.drawable.ic_idtm_helpbutton, false);

        // Must come after setContentView, because the fragment is looked up by id in the inflated
        // layout; without R.id.youtube_fragment there, findFragmentById returns null and the
        // setVideoId call on it throws.
        initYouTubeVideo();

        findViewById(R.id.back_button).setOnClickListener(view -> {
            logClickToFabric(KEY_FABRIC_DEMO_VIDEO_CANCEL);
            onBackPressed();
        });

    }

    /**
     * Logs a custom event for the demo video
     *
     * @param keyFabricDemoVideoCancel Event name for logging to Fabric
     */
    private void logClickToFabric(String keyFabricDemoVideoCancel) {
        IdentityEventLog.getInstance().logCustom(new CustomEvent(keyFabricDemoVideoCancel));
    }

    @Override
    protected void onLeftMenuButtonClicked() {
        onBackPressed();
    }

    @Override
    protected void onRightMenuButtonClicked() {
        startActivity(InfoActivity.getIntent(this));
    }

    private void initYouTubeVideo() {
        YouTubeFragment youTubeFragment = (YouTubeFragment) getSupportFragmentManager().findFragmentById(R.id.youtube_fragment);
        youTubeFragment.setVideoId(VIDEO_ID);
    }
}
