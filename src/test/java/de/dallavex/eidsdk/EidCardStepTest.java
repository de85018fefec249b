package de.dallavex.eidsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import de.dallavex.eidsdk.api.ApiManager;
import de.dallavex.eidsdk.api.ProcedureType;
import de.dallavex.eidsdk.interfaces.callbacks.sdk_stopped.StoppedReason;
import de.dallavex.eidsdk.ui.EidHandlerActivity;
import de.dallavex.eidsdk.ui.NavigationActivity;
import de.dallavex.eidsdk.ui.RetryNfcFlowFragment;
import de.dallavex.eidsdk.ui.identsdkui.AccessRightsFragment;
import de.dallavex.eidsdk.ui.identsdkui.AuthorisationFragment;
import de.dallavex.eidsdk.ui.identsdkui.BlockedStatusFragment;
import de.dallavex.eidsdk.ui.identsdkui.DeactivatedStatusCanFragment;
import de.dallavex.eidsdk.ui.identsdkui.DropInIdentificationActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;

import eidengine.EidCard;
import stubserver.EidBackend;
import stubserver.StubServer;
import testsupport.NfcDevice;

/**
 * The card step (EidHandlerActivity, the drop-in identification with the eID engine's stand-in)
 * as a host app starts it, against the stand-in eID backend and eID server.
 */
@RunWith(RobolectricTestRunner.class)
public class EidCardStepTest {

    private static final String PIN = "123456";
    private static final String CAN = "654321";
    private static final byte[] TAG_ID = {4, 2};

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<StoppedReason> stops = new ArrayList<>();
    private StubServer server;
    private EidBackend.Order order;
    private ActivityController<DropInIdentificationActivity> dropIn;
    private byte[] tagId = TAG_ID;

    @Before
    public void setUp() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        server = StubServer.start();
        order = server.eid().createOrder("order-1", "Mustermann", "ABCDE", "+491701234567", null);
        EidSdk.initialize(app);
        ApiManager.initialize(app, server.eid().baseUrl());
        EidCard.ownCard = null;
    }

    @After
    public void tearDown() {
        server.stop();
        RxJavaPlugins.reset();
    }

    /** CAN mode starts the card step at once; PIN mode through "do you know your PIN". */
    private EidHandlerActivity start(ProcedureType mode) {
        EidSdk.getInstance().setIdentityEidParams(new IdentityEidParams.Builder()
                .setOrderId(order.orderId).setEidMode(mode).setCan(mode == ProcedureType.CAN ? CAN : null).build());
        EidSdk.getInstance().startSdk(app, false, stops::add);
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (mode == ProcedureType.PIN) {
            NavigationActivity navigation = Robolectric.buildActivity(NavigationActivity.class, intent).setup().get();
            navigation.findViewById(R.id.btYes).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(navigation).getNextStartedActivity();
        }
        assertEquals(EidHandlerActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(EidHandlerActivity.class, intent).setup().get();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private Fragment shown() {
        return dropIn.get().getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The drop-in that the handler starts, up to the card request (the tag laid where NFC is). */
    private DropInIdentificationActivity toTheCard(EidHandlerActivity handler) throws Exception {
        await(() -> shadowOf(handler).peekNextStartedActivity() != null);
        Intent intent = shadowOf(handler).getNextStartedActivity();
        assertEquals(DropInIdentificationActivity.class.getName(), intent.getComponent().getClassName());
        dropIn = Robolectric.buildActivity(DropInIdentificationActivity.class, intent).setup();
        if (!intent.getBooleanExtra(DropInIdentificationActivity.KEY_IS_BTN_CHANGE_PIN_CLICKED, false)) {
            await(() -> shown() instanceof AccessRightsFragment);
            shown().requireView().findViewById(R.id.l_next).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            View scan = shown().requireView().findViewById(R.id.buttonContinue);
            assertEquals(View.VISIBLE, scan.getVisibility());
            scan.performClick();
        }
        layCard();
        return dropIn.get();
    }

    private void layCard() throws Exception {
        if (NfcAdapter.getDefaultAdapter(app) == null) return;
        NfcDevice.tap(dropIn, tagId);
    }

    /** Waits for a new PIN screen, types the value into the field and confirms. */
    private AuthorisationFragment enter(Fragment before, int field, String value) throws Exception {
        await(() -> shown() instanceof AuthorisationFragment && shown() != before && shown().getView() != null);
        AuthorisationFragment screen = (AuthorisationFragment) shown();
        ((EditText) screen.requireView().findViewById(field)).setText(value);
        screen.requireView().findViewById(R.id.buttonContinue).performClick();
        return screen;
    }

    /** The drop-in's result reaches the handler. */
    private void result(EidHandlerActivity handler, DropInIdentificationActivity activity) throws Exception {
        await(activity::isFinishing);
        shadowOf(handler).receiveResult(activity.getIntent(), shadowOf(activity).getResultCode(),
                shadowOf(activity).getResultIntent());
    }

    private void assertIdentified(EidHandlerActivity handler) throws Exception {
        await(handler::isFinishing);
        assertEquals(List.of(StoppedReason.IDENTIFICATION_END_SUCCESS), stops);
        assertEquals("ResultMajor=ok", order.eidResult);
    }

    // CAN mode straight into EidHandlerActivity; the CAN (given by the host) identifies
    @Test
    public void canModeIdentifiesWithTheCanAndCallsTheRedirectUrl() throws Exception {
        EidCard.ownCard = new EidCard(PIN, CAN, "1234567890");
        EidHandlerActivity handler = start(ProcedureType.CAN);
        DropInIdentificationActivity activity = toTheCard(handler);
        await(() -> shown() instanceof AuthorisationFragment);
        assertEquals(CAN, ((EditText) shown().requireView().findViewById(R.id.etCanPin)).getText().toString());
        shown().requireView().findViewById(R.id.buttonContinue).performClick();
        result(handler, activity);
        assertIdentified(handler);
    }

    // PIN mode, a wrong PIN counts down with a warning, then the right one identifies
    @Test
    public void aWrongPinWarnsAndTheRightPinIdentifies() throws Exception {
        NfcDevice.switchOn(app);
        EidCard card = new EidCard(PIN, CAN, "1234567890").layOnReader(TAG_ID);
        EidHandlerActivity handler = start(ProcedureType.PIN);
        DropInIdentificationActivity activity = toTheCard(handler);
        AuthorisationFragment first = enter(null, R.id.etSixDigitPin, "111111");
        await(() -> ShadowDialog.getLatestDialog() != null);
        assertDialog(R.string.itm_eid_first_time_wrong_pin);
        assertEquals(2, card.retryCounter());

        enter(first, R.id.etSixDigitPin, PIN);
        result(handler, activity);
        assertIdentified(handler);
        assertEquals(EidCard.RETRIES, card.retryCounter());
    }

    // The transport PIN is changed, then the identification goes on with the new PIN
    @Test
    public void theTransportPinIsChangedThenTheIdentificationGoesOn() throws Exception {
        NfcDevice.switchOn(app);
        new EidCard("12345", CAN, "1234567890").layOnReader(TAG_ID);
        EidHandlerActivity handler = start(ProcedureType.PIN);
        DropInIdentificationActivity activity = toTheCard(handler);
        await(() -> shown() instanceof AuthorisationFragment);
        shown().requireView().findViewById(R.id.tvTransportPin).performClick();
        result(handler, activity);

        activity = toTheCard(handler);
        Fragment transport = enter(null, R.id.etFiveDigitPin, "12345");
        enter(transport, R.id.etNewPin, PIN);
        await(() -> shown() instanceof AccessRightsFragment);
        shown().requireView().findViewById(R.id.l_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View scan = shown().requireView().findViewById(R.id.buttonContinue);
        assertEquals(View.VISIBLE, scan.getVisibility());
        scan.performClick();
        enter(null, R.id.etSixDigitPin, PIN);
        result(handler, activity);
        assertIdentified(handler);
    }

    // The card screens survive a rotation; the identification asks for the access rights again
    @Test
    public void theCardScreensSurviveARotation() throws Exception {
        NfcDevice.switchOn(app);
        EidHandlerActivity handler = start(ProcedureType.PIN);
        await(() -> shadowOf(handler).peekNextStartedActivity() != null);
        dropIn = Robolectric.buildActivity(DropInIdentificationActivity.class, shadowOf(handler).getNextStartedActivity()).setup();
        await(() -> shown() instanceof AccessRightsFragment);
        dropIn.recreate();
        await(() -> shown() instanceof AccessRightsFragment);
        shown().requireView().findViewById(R.id.l_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dropIn.recreate();
        await(() -> shown() instanceof AccessRightsFragment);
    }

    private void assertDialog(int message) {
        TextView shown = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(app.getString(message), shown.getText().toString());
    }

    @Test
    public void theLastTryNeedsTheCanFirstAndABlockedPinThePuk() throws Exception {
        NfcDevice.switchOn(app);
        new EidCard(PIN, CAN, "1234567890").layOnReader(TAG_ID);
        EidHandlerActivity handler = start(ProcedureType.PIN);
        DropInIdentificationActivity activity = toTheCard(handler);
        Fragment screen = enter(null, R.id.etSixDigitPin, "111111");
        screen = enter(screen, R.id.etSixDigitPin, "222222");
        screen = enter(screen, R.id.etCanPin, CAN);
        assertDialog(R.string.itm_eid_second_time_wrong_pin);
        screen = enter(screen, R.id.etSixDigitPin, "333333");
        screen = enter(screen, R.id.etPukPin, "1234567890");
        assertDialog(R.string.itm_eid_eid_blocked_error);
        enter(screen, R.id.etSixDigitPin, PIN);
        result(handler, activity);
        assertIdentified(handler);
    }

    @Test
    public void aBlockedCardShowsTheBlockedScreenAndGoesOnWithoutEid() throws Exception {
        NfcDevice.switchOn(app);
        new EidCard(PIN, CAN, "1234567890").layOnReader(TAG_ID).blocked = true;
        toTheCard(start(ProcedureType.PIN));
        await(() -> shown() instanceof BlockedStatusFragment);
        shown().requireView().findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(StoppedReason.CONTINUE_WITHOUT_EID), stops);
        assertTrue(dropIn.get().isFinishing());
    }

    @Test
    public void aDeactivatedCardInCanModeShowsTheCanDeactivatedScreen() throws Exception {
        EidCard.ownCard = new EidCard(PIN, CAN, "1234567890");
        EidCard.ownCard.deactivated = true;
        toTheCard(start(ProcedureType.CAN));
        await(() -> shown() instanceof DeactivatedStatusCanFragment);
        assertTrue(stops.isEmpty());
    }

    /** No eID card (none of the engine's own, or a tag that is none): the identification fails. */
    private RetryNfcFlowFragment failed(EidHandlerActivity handler) throws Exception {
        result(handler, toTheCard(handler));
        shadowOf(Looper.getMainLooper()).idle();
        Fragment retry = handler.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertTrue(retry instanceof RetryNfcFlowFragment);
        return (RetryNfcFlowFragment) retry;
    }

    @Test
    public void aFailedIdentificationOffersRetryAndContinueWithoutEid() throws Exception {
        EidHandlerActivity handler = start(ProcedureType.CAN);
        failed(handler).requireView().findViewById(R.id.btRetry).performClick();
        failed(handler).requireView().findViewById(R.id.btNextWithoutEid).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(StoppedReason.CONTINUE_WITHOUT_EID), stops);
        assertTrue(handler.isFinishing());
    }

    @Test
    public void backFromTheDropInEndsTheCardStepWithoutTheRetryScreen() throws Exception {
        EidCard.ownCard = new EidCard(PIN, CAN, "1234567890");
        EidHandlerActivity handler = start(ProcedureType.CAN);
        DropInIdentificationActivity activity = toTheCard(handler);
        activity.onBackPressed();
        result(handler, activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(handler.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof RetryNfcFlowFragment);
        assertTrue(handler.isFinishing());
        assertTrue(stops.isEmpty());
    }

    @Test
    public void offlineThePinIsNotSentAndNoNetworkIsShown() throws Exception {
        NfcDevice.switchOn(app);
        EidCard card = new EidCard(PIN, CAN, "1234567890").layOnReader(TAG_ID);
        toTheCard(start(ProcedureType.PIN));
        await(() -> shown() instanceof AuthorisationFragment && shown().getView() != null);
        View screen = shown().requireView();
        ((EditText) screen.findViewById(R.id.etSixDigitPin)).setText("1234");
        screen.findViewById(R.id.buttonContinue).performClick();
        assertEquals(null, ShadowDialog.getLatestDialog());

        ShadowConnectivityManager network = shadowOf(app.getSystemService(ConnectivityManager.class));
        network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        ((EditText) screen.findViewById(R.id.etSixDigitPin)).setText("111111");
        screen.findViewById(R.id.buttonContinue).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertDialog(R.string.itm_eid_network_failed);
        assertEquals(EidCard.RETRIES, card.retryCounter());
    }

    @Test
    public void inPinModeRetryGoesBackToThePointsIdentificationScreen() throws Exception {
        NfcDevice.switchOn(app);
        tagId = new byte[]{9}; // a tag that is no eID card
        EidHandlerActivity handler = start(ProcedureType.PIN);
        failed(handler).requireView().findViewById(R.id.btRetry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(handler.isFinishing());
        Intent intent = shadowOf(handler).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), intent.getComponent().getClassName());
        NavigationActivity navigation = Robolectric.buildActivity(NavigationActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(EidHandlerActivity.class.getName(), shadowOf(navigation).getNextStartedActivity().getComponent().getClassName());
        assertTrue(stops.isEmpty());
    }
}
