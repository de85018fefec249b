package de.dallavex.allinone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;


import android.Manifest;
import android.app.Activity;
import android.app.Dialog;

import androidx.fragment.app.Fragment;
import android.graphics.Bitmap;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.budiyev.android.codescanner.CodeScannerView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import de.dallavex.allinone.dependency.MainDependency;
import de.dallavex.allinone.models.documents.DocInstanceBLModel;
import de.dallavex.allinone.ui.HasDocumentsConfirmFragment;
import de.dallavex.allinone.ui.SplashFragment;
import de.dallavex.allinone.ui.StartSdkFragment;
import de.dallavex.allinone.ui.RatingFragment;
import de.dallavex.allinone.ui.SuccessFragment;
import de.dallavex.allinone.ui.waits.WaitFragment;
import de.dallavex.allinone.ui.waits.WaitVideo2Fragment;
import de.dallavex.allinone.ui.NetworkTestResultFragment;
import de.dallavex.identityvideo.activity.StartActivity;
import de.dallavex.identityvideo.sdk.IdentificationResult;
import com.opentok.android.Session;
import de.dallavex.allinone.ui.ocr.DefaultScanActivity;
import de.dallavex.eidsdk.EidSdk;
import de.dallavex.eidsdk.ui.NavigationActivity;
import de.dallavex.eidsdk.ui.EidHandlerActivity;
import de.dallavex.eidsdk.ui.identsdkui.DropInIdentificationActivity;
import eidengine.EidCard;
import stubserver.EidBackend;
import testsupport.NfcDevice;
import de.valvidex.core.presentation.feature.IDnowActivity;
import de.valvidex.core.IDnowConfig;
import de.valvidex.stub.AutoIdentStubServer;
import de.dallavex.allinone.ui.ocr.ScanDocumentActivity;
import de.dallavex.allinone.ui.PhotoOverviewFragment;
import de.dallavex.allinone.ui.PhotoRestoredFragment;
import de.dallavex.allinone.modules.data.preference.CorePreferences;
import android.widget.ImageView;
import de.dallavex.allinone.ui.failures.FailureUploadinPhotosFragment;
import de.dallavex.ocr.SoftwareAndroidKeyStore;
import de.dallavex.ocr.utils.ImageUtils;
import de.dallavex.ocr.view.CustomCameraActivity;
import de.dallavex.ocr.view.OcrScanActivity;
import de.dallavex.allinone.ui.tan.MobileNumberActivity;
import de.dallavex.allinone.ui.tan.TanPinActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import de.dallavex.allinone.sdk.AllInOneSdk;
import de.dallavex.allinone.sdk.models.ResultStatus;
import de.dallavex.allinone.ui.LoginFragment;
import stubserver.StubServer;
import stubserver.VideoBackend;

/** The all-in-one flow from the host's start to the result. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "retrofit2")
public class AllInOneFlowTest {

    /** An order already identified ends the flow at once; the host's callback gets ALL_OK. */
    @Test
    public void resultReachesTheHostByCallback() throws Exception {
        AioTestSupport.init();
        VideoBackend.Order order = AioTestSupport.order("AIO");
        order.result = "success";
        AioTestSupport.Host host = new AioTestSupport.Host().start();

        host.login(order.orderId);
        AioTestSupport.await(() -> host.holder.get().isFinishing());
        host.deliverResult();

        assertEquals(ResultStatus.ALL_OK, host.result.get().status);
    }

    /** The starter, recreated (rotation) while the holder is on top, still hands the result to the callback. */
    @Test
    public void resultReachesTheHostAfterTheStarterIsRecreated() throws Exception {
        AioTestSupport.init();
        VideoBackend.Order order = AioTestSupport.order("AIO");
        order.result = "success";
        AioTestSupport.Host host = new AioTestSupport.Host().start();

        host.starter.recreate();
        host.login(order.orderId);
        AioTestSupport.await(() -> host.holder.get().isFinishing());
        host.deliverResult();

        assertEquals(ResultStatus.ALL_OK, host.result.get().status);
    }

    /** An empty OCR key is refused; the options reach the screens (splash, then the SDK's order). */
    @Test
    public void initSdkRefusesAnEmptyKeyAndTakesTheOptions() throws Exception {
        assertThrows(IllegalArgumentException.class,
                () -> AllInOneSdk.initSdk(RuntimeEnvironment.getApplication(), "licensee", ""));
        AioTestSupport.init();
        VideoBackend.Order order = AioTestSupport.order("AIO");
        AllInOneSdk.getSdk().getParameterManager().setShowSplashScreen(true);
        AllInOneSdk.getSdk().getParameterManager().setOrderId(order.orderId);
        AioTestSupport.Host host = new AioTestSupport.Host().start();

        assertTrue(host.screen() instanceof SplashFragment);
        host.await(HasDocumentsConfirmFragment.class);
    }

    /** A scanned code is translated and logs in; a typed code too short is refused. */
    @Test
    public void loginWithScannedCodeAndShortCodeRefused() throws Exception {
        AioTestSupport.init();
        VideoBackend.Order order = AioTestSupport.order("AIO");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AioTestSupport.Host host = new AioTestSupport.Host().start();

        host.login("4711");
        assertTrue(host.screen() instanceof LoginFragment);
        assertEquals(host.holder.get().getString(R.string.aio_et_too_short), ((EditText) host.view(R.id.etReference)).getHint().toString());

        AioTestSupport.await(() -> scanner(host.holder.get().getWindow().getDecorView()) != null);
        BitMatrix qr = new QRCodeWriter().encode("https://127.0.0.1/ident/" + order.orderId, BarcodeFormat.QR_CODE, 200, 200);
        int[] pixels = new int[200 * 200];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = qr.get(i % 200, i / 200) ? Color.BLACK : Color.WHITE;
        }
        scanner(host.holder.get().getWindow().getDecorView()).present(pixels, 200, 200);
        host.await(HasDocumentsConfirmFragment.class);
        assertEquals(order.orderId, MainDependency.getDependency().getRepository().getOrderRepository().getOrderId());
    }

    private static CodeScannerView scanner(View view) {
        if (view instanceof CodeScannerView) {
            return (CodeScannerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CodeScannerView found = scanner(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The order is loaded and its document data decrypted with the order's token; routed by
     * workflow (AIO: terms first; VIDEO with documents "FS": the video start) and by status.
     */
    @Test
    public void orderIsLoadedDecryptedAndRouted() throws Exception {
        AioTestSupport.init();
        VideoBackend.Order aio = AioTestSupport.order("AIO");
        new AioTestSupport.Host().start().login(aio.orderId).await(HasDocumentsConfirmFragment.class);
        List<DocInstanceBLModel> instances = new ArrayList<>();
        MainDependency.getDependency().getRepository().getDocRepository().getDocInstance(instances::addAll);
        assertEquals("id-" + aio.orderId, instances.get(0).getInstanceID());

        VideoBackend.Order video = AioTestSupport.order("VIDEO");
        video.documents = "FS";
        new AioTestSupport.Host().start().login(video.orderId).await(StartSdkFragment.class);
        assertEquals("video", video.procedure);

        VideoBackend.Order failed = AioTestSupport.order("AIO");
        failed.result = "fail";
        AioTestSupport.Host host = new AioTestSupport.Host().start().login(failed.orderId);
        AioTestSupport.await(() -> host.holder.get().isFinishing());
        host.deliverResult();
        assertEquals(ResultStatus.FAIL, host.result.get().status);
    }

    /** Terms and documents confirmed, document and country chosen: a German ID card goes to the OCR scan. */
    @Test
    public void termsThenDocumentAndCountrySelection() throws Exception {
        AioTestSupport.init();
        VideoBackend.Order order = AioTestSupport.order("AIO");
        AioTestSupport.Host host = new AioTestSupport.Host().start().login(order.orderId);

        host.await(HasDocumentsConfirmFragment.class);
        AioTestSupport.click(host.view(R.id.continue_view));
        assertTrue(host.screen() instanceof HasDocumentsConfirmFragment);
        host.confirmTerms().selectDocument(R.string.id_card);

        host.started(ScanDocumentActivity.class);
    }

    /** The changed mobile number is saved, a TAN sent; a wrong TAN is refused, the right one goes on to the scan. */
    @Test
    public void mobileNumberAndTanCheck() throws Exception {
        AioTestSupport.init();
        VideoBackend.Order order = AioTestSupport.order("AIO");
        order.verifyMobileNumber = true;
        order.mobile = "01701234567";
        AioTestSupport.Host host = new AioTestSupport.Host().start().login(order.orderId);
        host.confirmTerms().selectDocument(R.string.id_card);

        Intent numberRequest = host.started(MobileNumberActivity.class);
        MobileNumberActivity number = Robolectric.buildActivity(MobileNumberActivity.class, numberRequest).setup().get();
        ((EditText) number.findViewById(R.id.mobile_num)).setText("01709876543");
        AioTestSupport.click(number.findViewById(R.id.btConfirm));
        Intent tanRequest = AioTestSupport.started(number, TanPinActivity.class);
        assertEquals("01709876543", order.mobile);

        TanPinActivity tan = Robolectric.buildActivity(TanPinActivity.class, tanRequest).setup().get();
        EditText digits = tan.findViewById(R.id.fiveDigitTan);
        digits.setText(order.tan.equals("00000") ? "11111" : "00000");
        AioTestSupport.click(tan.findViewById(R.id.btConfirm));
        AioTestSupport.await(() -> tan.getString(R.string.tan_wrong_tan).equals(((TextView) tan.findViewById(R.id.tv_error_msg)).getText().toString()));
        digits.setText(order.tan);
        AioTestSupport.click(tan.findViewById(R.id.btConfirm));
        AioTestSupport.await(tan::isFinishing);

        AioTestSupport.deliver(tan, number, tanRequest);
        assertTrue(number.isFinishing());
        AioTestSupport.deliver(number, host.holder.get(), numberRequest);
        host.started(ScanDocumentActivity.class);
    }

    /**
     * The OCR step ends at the scanner's licence check (the stand-in refuses every key); the
     * photo overview takes manual photos of both sides; the upload fails (connection lost, then a
     * server error: the retry screen each time), then goes through and the flow goes on to the
     * video step.
     */
    @Test
    public void ocrStepManualPhotosAndUpload() throws Exception {
        AioTestSupport.init();
        SoftwareAndroidKeyStore.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        VideoBackend.Order order = AioTestSupport.order("AIO");
        order.uploadsToDrop = Integer.MAX_VALUE;
        AioTestSupport.Host host = new AioTestSupport.Host().start().login(order.orderId);
        host.confirmTerms().selectDocument(R.string.id_card);

        Intent scanRequest = host.started(ScanDocumentActivity.class);
        ScanDocumentActivity scan = Robolectric.buildActivity(ScanDocumentActivity.class, scanRequest).setup().get();
        Intent scannerRequest = AioTestSupport.started(scan, DefaultScanActivity.class);
        DefaultScanActivity scanner = Robolectric.buildActivity(DefaultScanActivity.class, scannerRequest).setup().get();
        assertEquals(OcrScanActivity.MICROBLINK_LICENSE_ERROR, shadowOf(scanner).getResultCode());
        AioTestSupport.deliver(scanner, scan, scannerRequest);
        AioTestSupport.deliver(scan, host.holder.get(), scanRequest);
        host.await(PhotoOverviewFragment.class);
        // a rotation here keeps the flow and its recognition step
        host.holder.recreate();
        host.await(PhotoOverviewFragment.class);

        for (int side : new int[]{R.id.image_front, R.id.image_back}) {
            Dialog before = ShadowDialog.getLatestDialog();
            Fragment overview = host.screen();
            AioTestSupport.click(overview.requireView().findViewById(side));
            AioTestSupport.await(() -> ShadowDialog.getLatestDialog() != before && host.holder.get().getString(R.string.aio_photodocument_message)
                    .equals(String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage())));
            AioTestSupport.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
            Intent camera = host.started(CustomCameraActivity.class);
            Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
            photo.eraseColor(side == R.id.image_front ? Color.BLUE : Color.RED);
            String path = new ImageUtils(host.holder.get()).convertToBitmapAndSaveEncrypted(photo, "side-" + side + ".jpg");
            shadowOf(host.holder.get()).receiveResult(camera, Activity.RESULT_OK,
                    new Intent().putExtra(CustomCameraActivity.KEY_PHOTO_PATH, path));
            AioTestSupport.await(() -> host.screen() != overview && host.screen() instanceof PhotoOverviewFragment);
        }

        AioTestSupport.click(host.view(R.id.button_next));
        Fragment dropped = host.await(FailureUploadinPhotosFragment.class);
        order.uploadsToDrop = 0;
        order.uploadStatus = 500;
        AioTestSupport.click(host.view(R.id.retry));
        AioTestSupport.await(() -> host.screen() != dropped && host.screen() instanceof FailureUploadinPhotosFragment);
        order.uploadStatus = 200;
        AioTestSupport.click(host.view(R.id.retry));
        host.await(StartSdkFragment.class);
        assertFalse(order.photos.get("img_idFront").getAsString().isEmpty());
        assertFalse(order.photos.get("img_idBack").getAsString().isEmpty());
    }

    /** Photos kept from an earlier try of the same order and document are offered again, also after a rotation. */
    @Test
    public void keptPhotosAreOfferedAgainAndSurviveARotation() throws Exception {
        AioTestSupport.init();
        SoftwareAndroidKeyStore.install();
        VideoBackend.Order order = AioTestSupport.order("AIO");
        CorePreferences kept = CorePreferences.getInstance(RuntimeEnvironment.getApplication());
        kept.put(CorePreferences.Key.IMG_FRONT_PATH, new ImageUtils(RuntimeEnvironment.getApplication())
                .convertToBitmapAndSaveEncrypted(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888), "kept.jpg"));
        kept.put(CorePreferences.Key.PREVIOUS_ORDER_ID, order.orderId);
        kept.put(CorePreferences.Key.PREVIOUS_DOCUMENT_TYPE, "GERMAN_ID");
        kept.put(CorePreferences.Key.PREVIOUS_COUNTRY, "DE");
        AioTestSupport.Host host = new AioTestSupport.Host().start().login(order.orderId);
        host.confirmTerms().selectDocument(R.string.id_card);
        host.await(PhotoRestoredFragment.class);

        host.holder.recreate();
        host.await(PhotoRestoredFragment.class);
        ImageView front = host.view(R.id.front_thumbnail);
        TextView intro = host.view(R.id.intro_label);
        String idCard = host.holder.get().getString(R.string.aio_photorestore_header_text, host.holder.get().getString(R.string.id_card));
        AioTestSupport.await(() -> front.getDrawable() != null && idCard.contentEquals(intro.getText()));
    }

    /**
     * An OCREID order with an NFC device goes to the eID step (procedure "eid"); the eID SDK's
     * stop (here from the host) sends it on to the OCR scan. An AUTOID order with an IDnow token
     * runs the auto-ident session (procedure "autoid"); its FINISHED result leads to the final
     * result's wait screen, which polls the status while the identification runs.
     */
    @Test
    public void eidAndAutoIdentStepsAndTheirResults() throws Exception {
        AioTestSupport.init();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        VideoBackend.Order eid = AioTestSupport.order("OCREID");
        eid.procedures = new String[]{"eid", "video"};
        AioTestSupport.Host host = new AioTestSupport.Host().start().login(eid.orderId);
        host.confirmTerms().selectDocument(R.string.id_card);
        AioTestSupport.startedAnywhere(NavigationActivity.class);
        AioTestSupport.await(() -> "eid".equals(eid.procedure));
        EidSdk.getInstance().stopSdk();
        host.started(ScanDocumentActivity.class);

        StubServer autoIdentHttp = new StubServer(0);
        AutoIdentStubServer autoIdent = new AutoIdentStubServer(autoIdentHttp, 0);
        autoIdent.addIdentification("LOA-AB12C", "shop", null);
        autoIdent.start();
        try {
            IDnowConfig.Builder.getInstance().withCustomEndpoint(autoIdent.endpoint("LOA"));
            VideoBackend.Order auto = AioTestSupport.order("AUTOID");
            auto.procedures = new String[]{"autoid", "video"};
            auto.idnowToken = "LOA-AB12C";
            // still running (304 polled again)
            auto.pusherCode = 409;
            AioTestSupport.Host autoHost = new AioTestSupport.Host().start().login(auto.orderId);
            Robolectric.buildActivity(IDnowActivity.class, AioTestSupport.startedAnywhere(IDnowActivity.class)).setup();
            autoHost.await(WaitFragment.class);
            assertTrue(autoIdent.session("LOA-AB12C").finished);
            assertEquals("autoid", auto.procedure);
        } finally {
            autoIdent.stop();
            autoIdentHttp.stop();
        }
    }

    /**
     * The eID step of an OCREID order runs inside the flow against the stand-in, which the eID
     * SDK reaches through its own setting itm_eid_base_url: the PIN question, the TC token, the
     * drop-in identification with the card on the NFC reader and its PIN, the redirect URL; the
     * eID's success leads to the final result, which the host gets.
     */
    @Test
    public void eidStepRunsThroughTheEidScreensToTheResult() throws Exception {
        AioTestSupport.init();
        NfcDevice.switchOn(RuntimeEnvironment.getApplication());
        byte[] tagId = {8, 1};
        new EidCard("123456", "654321", "1234567890").layOnReader(tagId);
        VideoBackend.Order order = AioTestSupport.order("OCREID");
        order.procedures = new String[]{"eid", "video"};
        EidBackend.Order eidOrder = AioTestSupport.eid().createOrder(order.orderId, order.surname, order.shortCode, null, null);
        AioTestSupport.Host host = new AioTestSupport.Host().start().login(order.orderId);
        host.confirmTerms().selectDocument(R.string.id_card);

        ActivityController<NavigationActivity> navigation = Robolectric.buildActivity(NavigationActivity.class,
                AioTestSupport.startedAnywhere(NavigationActivity.class)).setup();
        AioTestSupport.click(navigation.get().findViewById(de.dallavex.eidsdk.R.id.btYes));
        Intent handlerIntent = shadowOf(navigation.get()).getNextStartedActivity();
        EidHandlerActivity handler = Robolectric.buildActivity(EidHandlerActivity.class, handlerIntent).setup().get();
        Intent dropInIntent = AioTestSupport.started(handler, DropInIdentificationActivity.class);
        ActivityController<DropInIdentificationActivity> dropIn = Robolectric.buildActivity(DropInIdentificationActivity.class, dropInIntent).setup();
        AioTestSupport.await(() -> dropIn.get().findViewById(de.dallavex.eidsdk.R.id.l_next) != null);
        AioTestSupport.click(dropIn.get().findViewById(de.dallavex.eidsdk.R.id.l_next));
        AioTestSupport.click(dropIn.get().findViewById(de.dallavex.eidsdk.R.id.buttonContinue));
        NfcDevice.tap(dropIn, tagId);
        AioTestSupport.await(() -> dropIn.get().findViewById(de.dallavex.eidsdk.R.id.etSixDigitPin) != null);
        ((EditText) dropIn.get().findViewById(de.dallavex.eidsdk.R.id.etSixDigitPin)).setText("123456");
        AioTestSupport.click(dropIn.get().findViewById(de.dallavex.eidsdk.R.id.buttonContinue));
        AioTestSupport.await(dropIn.get()::isFinishing);
        AioTestSupport.deliver(dropIn.get(), handler, dropInIntent);

        host.await(WaitFragment.class);
        assertEquals("ResultMajor=ok", eidOrder.eidResult);
        assertEquals("eid", order.procedure);
        VideoBackend server = AioTestSupport.server();
        AioTestSupport.await(() -> server.isSubscribed("result-" + order.orderId));
        server.sendResult(order, "success");
        AioTestSupport.await(() -> host.holder.get().isFinishing());
        host.deliverResult();
        assertEquals(ResultStatus.ALL_OK, host.result.get().status);
    }

    /**
     * The video step: the start screen opens the network test with the long code's
     * identification data; a good network starts the video SDK (request 7654), whose successful
     * result ends the flow with ALL_OK; a poor network opens the network test's result page.
     */
    @Test
    public void videoStepNetworkTestAndVideoSdkResult() throws Exception {
        AioTestSupport.init();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Session.setNetwork(100_000, 0);
        VideoBackend.Order order = AioTestSupport.order("VIDEO");
        order.documents = "FS";
        AioTestSupport.Host host = new AioTestSupport.Host().start().login(order.orderId);
        AioTestSupport.click(host.await(StartSdkFragment.class).requireView().findViewById(R.id.btnStartSdk));
        host.await(WaitVideo2Fragment.class);
        Intent video = host.started(StartActivity.class);
        shadowOf(host.holder.get()).receiveResult(video, Activity.RESULT_OK, new Intent().putExtra(IdentificationResult.IDENTIFICATION_RESULT,
                new IdentificationResult(true, "tx", 0, IdentificationResult.RESULT_OK, IdentificationResult.NO_ERRORS)));
        AioTestSupport.await(() -> host.holder.get().isFinishing());
        host.deliverResult();
        assertEquals(ResultStatus.ALL_OK, host.result.get().status);

        Session.setNetwork(1_000_000, 0.05);
        VideoBackend.Order poor = AioTestSupport.order("VIDEO");
        poor.documents = "FS";
        AioTestSupport.Host poorHost = new AioTestSupport.Host().start().login(poor.orderId);
        AioTestSupport.click(poorHost.await(StartSdkFragment.class).requireView().findViewById(R.id.btnStartSdk));
        poorHost.await(NetworkTestResultFragment.class);
    }

    /** getPusher answers 202 with the result channel; the event "result" "success" on it ends the flow with ALL_OK. */
    @Test
    public void finalResultOverPusher() throws Exception {
        AioTestSupport.init();
        StubServer autoIdentHttp = new StubServer(0);
        AutoIdentStubServer autoIdent = new AutoIdentStubServer(autoIdentHttp, 0);
        autoIdent.addIdentification("LOC-EF56G", "shop", null);
        autoIdent.start();
        try {
            IDnowConfig.Builder.getInstance().withCustomEndpoint(autoIdent.endpoint("LOC"));
            VideoBackend server = AioTestSupport.server();
            VideoBackend.Order order = AioTestSupport.order("AUTOID");
            order.procedures = new String[]{"autoid"};
            order.idnowToken = "LOC-EF56G";
            AioTestSupport.Host host = new AioTestSupport.Host().start().login(order.orderId);
            Robolectric.buildActivity(IDnowActivity.class, AioTestSupport.startedAnywhere(IDnowActivity.class)).setup();
            AioTestSupport.await(() -> server.isSubscribed("result-" + order.orderId));
            server.sendResult(order, "success");
            AioTestSupport.await(() -> host.holder.get().isFinishing());
            host.deliverResult();
            assertEquals(ResultStatus.ALL_OK, host.result.get().status);
        } finally {
            autoIdent.stop();
            autoIdentHttp.stop();
        }
    }

    /**
     * The final result: getPusher answers 409 (the identification has ended), the status
     * check says success; the success screen (with the order's redirect URL), the rating, the
     * result to the host. The drawer shows the terms and the imprint.
     */
    @Test
    public void finalResultEndScreensRatingAndDrawer() throws Exception {
        AioTestSupport.init();
        AllInOneSdk.getSdk().getParameterManager().setShowFinalScreens(true);
        AllInOneSdk.getSdk().getParameterManager().setShowMenu(true);
        StubServer autoIdentHttp = new StubServer(0);
        AutoIdentStubServer autoIdent = new AutoIdentStubServer(autoIdentHttp, 0);
        autoIdent.addIdentification("LOB-CD34E", "shop", null);
        autoIdent.start();
        try {
            IDnowConfig.Builder.getInstance().withCustomEndpoint(autoIdent.endpoint("LOB"));
            VideoBackend.Order order = AioTestSupport.order("AUTOID");
            order.procedures = new String[]{"autoid"};
            order.idnowToken = "LOB-CD34E";
            AioTestSupport.Host host = new AioTestSupport.Host().start().login(order.orderId);
            AioTestSupport.click(host.view(R.id.iv_right));
            AioTestSupport.click(((RecyclerView) host.view(R.id.menu_recycle)).findViewHolderForAdapterPosition(0).itemView);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());

            Intent autoIdentScreen = AioTestSupport.startedAnywhere(IDnowActivity.class);
            order.pusherCode = 409;
            order.result = "success";
            Robolectric.buildActivity(IDnowActivity.class, autoIdentScreen).setup();
            host.await(SuccessFragment.class);
            assertEquals("http://127.0.0.1:8090/done/" + order.orderId,
                    shadowOf(host.holder.get()).getNextStartedActivity().getDataString());
            AioTestSupport.click(host.view(R.id.finish_button));
            // the rating is a dialog over the success screen
            AioTestSupport.await(() -> host.holder.get().getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof RatingFragment));
            View rating = host.holder.get().getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof RatingFragment).findFirst().get().requireView();
            AioTestSupport.click(rating.findViewById(R.id.ivRating5));
            AioTestSupport.click(rating.findViewById(R.id.btnRatingPos));
            assertEquals("market://details?id=de.dallavex.allinone", shadowOf(host.holder.get()).getNextStartedActivity().getDataString());
            host.deliverResult();
            assertEquals(ResultStatus.ALL_OK, host.result.get().status);
        } finally {
            autoIdent.stop();
            autoIdentHttp.stop();
        }
    }

    /** The login's dev mode ("#" before the code) points the requests at the dev server; a plain code at the normal one again. */
    @Test
    public void devModeCodeSwitchesTheServerAddress() throws Exception {
        AioTestSupport.init();
        VideoBackend.Order order = AioTestSupport.order("AIO");
        AioTestSupport.Host host = new AioTestSupport.Host().start().login("#" + order.orderId);

        // the stand-in serves no dev server: the order is not found there, the login shows the code error
        AtomicReference<Dialog> error = new AtomicReference<>();
        AioTestSupport.await(() -> {
            ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.tvDialogInfo) != null)
                    .findFirst().ifPresent(error::set);
            return host.screen() instanceof LoginFragment && error.get() != null;
        });
        assertEquals(host.holder.get().getString(R.string.aio_dialog_error_barcode),
                ((TextView) error.get().findViewById(R.id.tvDialogInfo)).getText().toString());
        AioTestSupport.click(error.get().findViewById(R.id.btnDialogInfo));
        host.login(order.orderId).await(HasDocumentsConfirmFragment.class);
    }

    /** The third wrong TAN is answered 429: the too-many-attempts message and dialog. */
    @Test
    public void thirdWrongTanEndsInTooManyAttempts() throws Exception {
        AioTestSupport.init();
        VideoBackend.Order order = AioTestSupport.order("AIO");
        order.mobile = "01701234567";
        MobileNumberActivity number = Robolectric.buildActivity(MobileNumberActivity.class,
                MobileNumberActivity.getInstance(RuntimeEnvironment.getApplication(), order.orderId, order.mobile)).setup().get();
        AioTestSupport.click(number.findViewById(R.id.btConfirm));
        TanPinActivity tan = Robolectric.buildActivity(TanPinActivity.class, AioTestSupport.started(number, TanPinActivity.class)).setup().get();
        String wrong = order.tan.equals("00000") ? "11111" : "00000";
        for (int attempt = 0; attempt < 3; attempt++) {
            ((EditText) tan.findViewById(R.id.fiveDigitTan)).setText(wrong);
            AioTestSupport.click(tan.findViewById(R.id.btConfirm));
            AioTestSupport.await(() -> order.wrongTans > 0 && !((TextView) tan.findViewById(R.id.tv_error_msg)).getText().toString().isEmpty());
        }
        assertEquals(tan.getString(R.string.tan_often_wrong_tan), ((TextView) tan.findViewById(R.id.tv_error_msg)).getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(tan.isFinishing());
    }

    /** A number typed before the screen is recreated (rotation) is still saved as the order's new number. */
    @Test
    public void numberTypedBeforeRotationIsStillUpdated() throws Exception {
        AioTestSupport.init();
        VideoBackend.Order order = AioTestSupport.order("AIO");
        order.mobile = "01701234567";
        ActivityController<MobileNumberActivity> number = Robolectric.buildActivity(MobileNumberActivity.class,
                MobileNumberActivity.getInstance(RuntimeEnvironment.getApplication(), order.orderId, order.mobile)).setup();
        ((EditText) number.get().findViewById(R.id.mobile_num)).setText("01709876543");
        number.recreate();

        AioTestSupport.click(number.get().findViewById(R.id.btConfirm));
        AioTestSupport.started(number.get(), TanPinActivity.class);
        assertEquals("01709876543", order.mobile);
    }
}
