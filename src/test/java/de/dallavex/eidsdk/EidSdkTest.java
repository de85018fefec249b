package de.dallavex.eidsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import de.dallavex.eidsdk.api.ApiManager;
import de.dallavex.eidsdk.api.ProcedureType;
import de.dallavex.eidsdk.interfaces.callbacks.sdk_stopped.StoppedReason;
import de.dallavex.eidsdk.ui.EidHandlerActivity;
import de.dallavex.eidsdk.ui.MobileNumberFragment;
import de.dallavex.eidsdk.ui.NavigationActivity;
import de.dallavex.eidsdk.ui.PointsIdentificationFragment;
import de.dallavex.eidsdk.ui.TanPinActivity;
import de.dallavex.eidsdk.ui.UnknownPinActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Proxy;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import stubserver.EidBackend;
import stubserver.StubServer;

/**
 * The eID jobs as a host app starts them, against the stand-in eID backend.
 */
@RunWith(RobolectricTestRunner.class)
public class EidSdkTest {

    private static final String MOBILE = "+491701234567";

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<StoppedReason> stops = new ArrayList<>();
    private boolean extendedLength = true;
    private StubServer server;
    private EidBackend.Order order;

    @Before
    public void setUp() throws Exception {
        // subscriptions to the stop signal are made at once instead of on an io thread
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // the device's NFC stack, as the extended-length check asks it
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        NfcAdapter.getDefaultAdapter(app);
        Class<?> tagService = Class.forName("android.nfc.INfcTag");
        ReflectionHelpers.setStaticField(NfcAdapter.class, "sTagService", Proxy.newProxyInstance(
                tagService.getClassLoader(), new Class<?>[]{tagService}, (proxy, method, args) -> extendedLength));
        server = StubServer.start();
        order = server.eid().createOrder("order-1", "Mustermann", "ABCDE", MOBILE, "max@example.org");
        EidSdk.initialize(app);
        ApiManager.initialize(app, server.eid().baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        RxJavaPlugins.reset();
    }

    private void start(boolean showBMIPinInfo) {
        start(showBMIPinInfo, false);
    }

    private void start(boolean showBMIPinInfo, boolean hasEmail) {
        EidSdk.getInstance().setIdentityEidParams(new IdentityEidParams.Builder()
                .setOrderId(order.orderId)
                .verifyMobileNumber(true)
                .setMobileNumberForVerification(MOBILE)
                .setEidMode(ProcedureType.PIN)
                .setShowBMIPinInfo(showBMIPinInfo)
                .build());
        EidSdk.getInstance().startSdk(app, hasEmail, stops::add);
    }

    private <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = from == null ? shadowOf(app).getNextStartedActivity()
                : shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static Fragment shown(NavigationActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    private TanPinActivity tanScreen() throws InterruptedException {
        start(false);
        NavigationActivity navigation = next(null, NavigationActivity.class);
        navigation.findViewById(R.id.btYes).performClick();
        shown(navigation).requireView().findViewById(R.id.l_confirm).performClick();
        await(() -> order.tan != null && shadowOf(navigation).peekNextStartedActivity() != null);
        return next(navigation, TanPinActivity.class);
    }

    private static void enterTan(TanPinActivity tan, String value) {
        ((EditText) tan.findViewById(R.id.fiveDigitTan)).setText(value);
        tan.findViewById(R.id.l_confirm).performClick();
    }

    // PIN mode through "do you know your PIN", mobile number and TAN to the card step
    @Test
    public void pinModeRunsThroughMobileNumberAndTanToTheCardStep() throws Exception {
        start(false);
        NavigationActivity navigation = next(null, NavigationActivity.class);
        navigation.findViewById(R.id.btYes).performClick();
        Fragment mobile = shown(navigation);
        assertTrue(mobile instanceof MobileNumberFragment);
        assertEquals(MOBILE, ((EditText) mobile.requireView().findViewById(R.id.mobile_num)).getText().toString());
        mobile.requireView().findViewById(R.id.l_confirm).performClick();
        await(() -> shadowOf(navigation).peekNextStartedActivity() != null);

        TanPinActivity tan = next(navigation, TanPinActivity.class);
        enterTan(tan, order.tan);
        await(tan::isFinishing);
        assertTrue(order.tanVerified);

        shadowOf(navigation).receiveResult(tan.getIntent(), Activity.RESULT_OK, null);
        assertTrue(shown(navigation) instanceof PointsIdentificationFragment);
        next(navigation, EidHandlerActivity.class);
        assertTrue(stops.isEmpty());
    }

    // The order's e-mail, then the eID info mail
    @Test
    public void asksForTheOrdersEmailAndSendsTheInfoMail() throws Exception {
        List<Boolean> answers = new ArrayList<>();
        EidSdk.getInstance().hasOrderEmail("Mustermann", "ABCDE", answers::add);
        await(() -> answers.size() == 1);
        assertTrue(answers.get(0));

        start(false, answers.get(0));
        EidSdk.getInstance().sendInfoPerEmail(answers::add, false);
        await(() -> answers.size() == 2);
        assertTrue(answers.get(1));
        assertEquals(List.of("eID_Info"), order.sentMails);
    }

    @Test
    public void anOrderWithoutEmailGetsNoMail() throws Exception {
        order = server.eid().createOrder("order-2", "Musterfrau", "FGHIJ", MOBILE, null);
        List<Boolean> answers = new ArrayList<>();
        EidSdk.getInstance().hasOrderEmail("Musterfrau", "FGHIJ", answers::add);
        await(() -> answers.size() == 1);
        start(false, answers.get(0));
        EidSdk.getInstance().sendInfoPerEmail(answers::add, true);
        assertEquals(List.of(false, false), answers);
        assertTrue(order.sentMails.isEmpty());
    }

    @Test
    public void aFailedEmailLookupStillAnswersTheHost() throws Exception {
        List<Boolean> answers = new ArrayList<>();
        EidSdk.getInstance().hasOrderEmail("Niemand", "ZZZZZ", answers::add);
        await(() -> !answers.isEmpty());
        assertEquals(List.of(false), answers);
    }

    // A start whose keys the backend rejects tells the host to go on without eID
    @Test
    public void aFailedOrderLookupTellsTheHostToGoOnWithoutEid() throws Exception {
        EidSdk.getInstance().startSdk(app, "Niemand", "ZZZZZ", stops::add);
        await(() -> !stops.isEmpty());
        assertEquals(List.of(StoppedReason.CONTINUE_WITHOUT_EID), stops);
    }

    // The host stops the SDK; the open screen closes and the host hears why
    @Test
    public void stopFromTheHostClosesTheOpenScreen() {
        start(false);
        NavigationActivity navigation = next(null, NavigationActivity.class);
        EidSdk.getInstance().stopSdk();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(navigation.isFinishing());
        assertEquals(List.of(StoppedReason.CANCELED_BY_SDK_CUSTOMER), stops);
    }

    @Test
    public void withoutExtendedLengthPinModeStopsAtOnce() {
        extendedLength = false;
        start(false);
        NavigationActivity navigation = next(null, NavigationActivity.class);
        assertTrue(navigation.isFinishing());
        assertEquals(List.of(StoppedReason.EXTENDED_LENGTH_NOT_SUPPORTED), stops);
    }

    @Test
    public void credentialsStartUsesTheOrderTheBackendFinds() throws Exception {
        EidSdk.getInstance().setIdentityEidParams(new IdentityEidParams.Builder()
                .setOrderId("unknown").setEidMode(ProcedureType.PIN).verifyMobileNumber(true).build());
        EidSdk.getInstance().startSdk(app, "Mustermann", "ABCDE", stops::add);
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        NavigationActivity navigation = next(null, NavigationActivity.class);
        navigation.findViewById(R.id.btYes).performClick();
        EditText number = shown(navigation).requireView().findViewById(R.id.mobile_num);
        number.setText("+49 170 7654321");
        shown(navigation).requireView().findViewById(R.id.l_confirm).performClick();
        await(() -> order.tan != null);
        assertEquals("+49 170 7654321", order.mobile);
    }

    @Test
    public void aMobileNumberShorterThanTenIsNotSent() {
        start(false);
        NavigationActivity navigation = next(null, NavigationActivity.class);
        navigation.findViewById(R.id.btYes).performClick();
        View screen = shown(navigation).requireView();
        ((EditText) screen.findViewById(R.id.mobile_num)).setText("017012345");
        assertFalse(screen.findViewById(R.id.l_confirm).isEnabled());
        screen.findViewById(R.id.l_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(order.sentTans.isEmpty());
    }

    @Test
    public void unknownPinEndsWithDoNotKnowPassword() {
        start(true);
        NavigationActivity navigation = next(null, NavigationActivity.class);
        navigation.findViewById(R.id.btNo).performClick();
        UnknownPinActivity unknown = next(navigation, UnknownPinActivity.class);
        unknown.findViewById(R.id.btnNext).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(unknown.isFinishing());
        assertTrue(navigation.isFinishing());
        assertEquals(List.of(StoppedReason.DON_NOT_KNOW_PASSWORD), stops);
    }

    @Test
    public void aWrongTanIsRefusedAndTooManyEndWithTanNotVerified() throws Exception {
        TanPinActivity tan = tanScreen();
        TextView error = tan.findViewById(R.id.tv_error_msg);
        String wrong = order.tan.equals("00000") ? "11111" : "00000";
        enterTan(tan, wrong);
        await(() -> order.wrongTans == 1 && error.getText().length() > 0);
        assertEquals(app.getString(R.string.itm_eid_wrong_tan), error.getText().toString());
        assertFalse(tan.isFinishing());

        for (int i = 1; i < EidBackend.MAX_WRONG_TANS; i++) {
            enterTan(tan, wrong);
        }
        await(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(StoppedReason.TAN_NOT_VERIFIED), stops);
        assertTrue(tan.isFinishing());
    }

    @Test
    public void aNewTanIsSentAtMostTwice() throws Exception {
        TanPinActivity tan = tanScreen();
        View newTan = tan.findViewById(R.id.new_tan);
        for (int sent = 2; sent <= 3; sent++) {
            assertEquals(View.VISIBLE, newTan.getVisibility());
            newTan.performClick();
            int expected = sent;
            await(() -> order.sentTans.size() == expected && tan.findViewById(R.id.l_confirm).isEnabled());
        }
        assertEquals(View.GONE, newTan.getVisibility());
        enterTan(tan, order.tan);
        await(tan::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(tan).getResultCode());
    }
}
