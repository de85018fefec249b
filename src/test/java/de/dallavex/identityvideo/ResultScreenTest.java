package de.dallavex.identityvideo;

import static de.dallavex.identityvideo.VideoTestSupport.await;
import static de.dallavex.identityvideo.VideoTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import de.dallavex.identityvideo.activity.StartActivity;
import de.dallavex.identityvideo.activity.VerificationResultActivity;
import de.dallavex.identityvideo.activity.rateme.RateMeDialogFragment;
import de.dallavex.identityvideo.sdk.IdentificationResult;
import de.dallavex.identityvideo.sdk.IdentityVideoParams;
import de.dallavex.identityvideo.sdk.IdentityVideoSDK;
import de.dallavex.identityvideo.sdk.R;
import stubserver.VideoBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The call's result on its way back: the start screen hands it to the host, the result screen and rating follow. */
@RunWith(RobolectricTestRunner.class)
public class ResultScreenTest {

    @Before
    public void setUp() throws Exception {
        VideoTestSupport.server().addOrder(new VideoBackend.Order("order-res", "Muster", "RES12", "hash-res", "VIDEO", "ident"));
        IdentityVideoSDK.initialize(RuntimeEnvironment.getApplication());
    }

    /** Logs in on the start screen and hands it the result that the call screen forwards. */
    private static StartActivity identify(boolean verified) throws InterruptedException {
        // no long code: it would log in a second time, and that answer may reach the next test's screens
        StartActivity start = Robolectric.buildActivity(StartActivity.class,
                StartActivity.getIntent(RuntimeEnvironment.getApplication(), null)).setup().get();
        ((TextView) start.findViewById(R.id.edit_lastname)).setText("Muster");
        ((TextView) start.findViewById(R.id.edit_code)).setText("RES12");
        start.findViewById(R.id.terms_checkbox).performClick();
        start.findViewById(R.id.btn_start).performClick();
        await(() -> shadowOf(start).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult test = shadowOf(start).getNextStartedActivityForResult();
        assertEquals(test.intent, shadowOf(start).getNextStartedActivity());
        Intent data = new Intent().putExtra(IdentificationResult.IDENTIFICATION_RESULT,
                new IdentificationResult(verified, verified ? "tx-1" : null, 0, verified ? -1 : 1, -1));
        shadowOf(start).receiveResult(test.intent, verified ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
        return start;
    }

    @Test
    public void aSuccessShowsTheResultScreenWhoseRatingOfFiveOpensTheStore() throws Exception {
        IdentityVideoSDK.getInstance().setParams(new IdentityVideoParams.Builder().ratingEnable(true).build());
        StartActivity start = identify(true);

        assertTrue(start.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(start).getResultCode());
        IdentificationResult handedOn = shadowOf(start).getResultIntent().getParcelableExtra(IdentificationResult.IDENTIFICATION_RESULT);
        assertTrue(handedOn.isSuccessful());
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(VerificationResultActivity.class.getName(), next.getComponent().getClassName());

        VerificationResultActivity result = Robolectric.buildActivity(VerificationResultActivity.class, next).setup().get();
        assertEquals(result.getString(R.string.itm_vsdk_result_status_success),
                ((TextView) result.findViewById(R.id.result_message)).getText().toString());
        DialogFragment rating = (DialogFragment) result.getSupportFragmentManager().findFragmentByTag(RateMeDialogFragment.TAG);
        click(rating.getDialog().findViewById(R.id.ivRating5));
        click(rating.getDialog().findViewById(R.id.tv_rate));
        assertEquals("market://details?id=" + result.getPackageName(), shadowOf(result).getNextStartedActivity().getDataString());

        click(result.findViewById(R.id.finish_button));
        assertEquals(Activity.RESULT_OK, shadowOf(result).getResultCode());
        assertNull(StartActivity.LAST_SURNAME);
    }

    @Test
    public void aFailureIsHandedOnWithoutResultScreenWhenTheHostShowsItsOwn() throws Exception {
        IdentityVideoSDK.getInstance().setParams(new IdentityVideoParams.Builder().verificationResultViewRequired(false).build());
        StartActivity start = identify(false);

        assertEquals(Activity.RESULT_CANCELED, shadowOf(start).getResultCode());
        assertEquals(1, ((IdentificationResult) shadowOf(start).getResultIntent()
                .getParcelableExtra(IdentificationResult.IDENTIFICATION_RESULT)).getResultCode());
        assertNull(shadowOf(start).getNextStartedActivity());
    }
}
