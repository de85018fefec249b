/*
 * Lets the user pick one of six identity document kinds and then starts the front-side scan.
 * onCreate clears the photos kept from earlier attempts, both in OcrPhotoPaths and in the stored
 * paths, and resets the scanning-logged and restored-photos flags. Each button maps to a fixed
 * type string that is logged, saved in the shared preferences store and followed by
 * ScanFrontDocumentActivity. The result target is forwarded and this screen is finished.
 */
package de.dallavex.identityvideo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.answers.CustomEvent;

import de.dallavex.identityvideo.IdentityEventLog;
import de.dallavex.identityvideo.activity.ocr.ScanFrontDocumentActivity;
import de.dallavex.identityvideo.activity.ocr.scandocument.OcrPhotoPaths;
import de.dallavex.identityvideo.data.SharedPreferencesDataStore;
import de.dallavex.identityvideo.sdk.R;

public class SelectDocumentTypeActivity extends BaseActivity {

    public SelectDocumentTypeActivity() {

    }

    /**
     * One event name serves all six choices; the chosen type goes only to the system log, not into
     * the analytics event.
     */
    private static final String KEY_FABRIC_DOCUMENT_TYPE = "Ausweisdokument";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_document_type);
        setTitle(R.string.select_document_title);
        ButterKnife.bind(this);
        setMenuButton(R.drawable.ic_idtm_back, true);
        setMenuButton(R.drawable.ic_idtm_helpbutton, false);
        OcrPhotoPaths.clearPhotos();
        SharedPreferencesDataStore.getInstance(this).setIsScanningLogged(false);
        SharedPreferencesDataStore.getInstance(this).clearPhotos();
        SharedPreferencesDataStore.getInstance(this).setFromRestoredPhotos(false);
    }

    @Override
    protected void onLeftMenuButtonClicked() {
        onBackPressed();
    }

    @Override
    protected void onRightMenuButtonClicked() {
        startActivity(InfoActivity.getIntent(this));
    }

    @OnClick(R.id.german_id)
    public void onGermanIdClicked() {
        // These strings are compared elsewhere: PhotosRestoredActivity treats GERMAN_PASSPORT,
        // EU_PASSPORT and NO_EU_PASSPORT as needing no back photo, so the spelling must match
        // exactly.
        onDocumentTypeSelected("GERMAN_ID");
    }

    @OnClick(R.id.german_passport)
    public void onGermanPassportClicked() {
        onDocumentTypeSelected("GERMAN_PASSPORT");
    }

    @OnClick(R.id.eu_id)
    public void onEuIdClicked() {
        onDocumentTypeSelected("EU_ID");
    }

    @OnClick(R.id.eu_passport)
    public void onEuPassportClicked() {
        onDocumentTypeSelected("EU_PASSPORT");
    }

    @OnClick(R.id.no_eu_passport)
    public void onNoEuPassportClicked() {
        onDocumentTypeSelected("NO_EU_PASSPORT");
    }

    @OnClick(R.id.residence_permit)
    public void onResidencePermitClicked() {
        onDocumentTypeSelected("RESIDENCE_PERMIT");
    }

    /**
     * Logs the selection, saves the document type and opens the front scan
     *
     * @param documentType Selected document type
     */
    private void onDocumentTypeSelected(String documentType) {
        Log.i("SelectDocumentType", "Document Type: " + documentType);
        logClickToFabric(KEY_FABRIC_DOCUMENT_TYPE);
        saveDocumentType(documentType);
        openScanDocumentFront();
    }

    private void saveDocumentType(String documentType) {
        SharedPreferencesDataStore.getInstance(this).saveDocumentType(documentType);
    }

    /**
     * Log event for Fabric logging
     *
     * @param keyFabricDocumentType Event name
     */
    private void logClickToFabric(String keyFabricDocumentType) {
        IdentityEventLog.getInstance().logCustom(new CustomEvent(keyFabricDocumentType));
    }


    private void openScanDocumentFront() {
        // fromDocumentSelection is set to true just before leaving; PhotosRestoredActivity sets it
        // back to false on resume.
        SharedPreferencesDataStore.getInstance(this).setFromDocumentSelection(true);
        // Because of FORWARD_RESULT the scan screen answers this activity's caller, and because of
        // finish, back from the scan does not return here.
        startActivity(new Intent(this, ScanFrontDocumentActivity.class).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
        finish();
    }

}
