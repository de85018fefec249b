/*
 * Persists identification-flow state in one SharedPreferences file, through a process-wide
 * singleton that is created lazily. The state covers document type, identification hash, order id,
 * mobile number, photo paths, several flags and a raw JSON string. Every writer uses apply(),
 * which updates the in-memory map at once and writes to disk in the background, so a read straight
 * after a write sees the new value. String getters return null and boolean getters false for keys
 * that were never written or have been cleared. The private constructor means instances come only
 * from getInstance.
 */
package de.dallavex.identityvideo.data;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesDataStore implements DataStore {
    /**
     * These strings are the stored key names; renaming one leaves values saved under the old name
     * unreadable.
     */
    private static final String KEY_DOCUMENT_TYPE = "DOCUMENT_TYPE";
    private static final String KEY_IDENTIFICATION_HASH = "IDENTIFICATION_HASH";
    private static final String KEY_IS_FROM_REGISTRATION = "KEY_IS_FROM_REGISTRATION";
    private static final String KEY_IS_PHOTOS_SENT = "IS_PHOTOS_SENT";
    private static final String KEY_MOBILE = "KEY_MOBILE";
    private static final String KEY_ORDER_ID = "ORDER_ID";
    private static final String KEY_PHOTO_PATH_BACK = "PHOTO_PATH_BACK";
    private static final String KEY_PHOTO_PATH_FRONT = "PHOTO_PATH_FRONT";
    private static final String KEY_REFERRER_CLIENT_USED = "KEY_REFERRER_CLIENT_USED";
    private static final String KEY_VERIFY_MOBILE_NUMBER_EID = "KEY_VERIFY_MOBILE_NUMBER_EID";
    private static final String KEY_DATA_JSON = "DATA_JSON";
    private static final String KEY_FROM_DOCUMENT_SELECTION = "FROM_DOCUMENT_SELECTION";
    private static final String KEY_FROM_RESTORED_PHOTOS = "FROM_RESTORED_PHOTOS";
    private static final String KEY_SCANNING_LOGGED = "SCANNING_LOGGED";
    /**
     * Keeps the SharedPreferences from the first context passed to getInstance; contexts passed in
     * later calls are ignored.
     */
    private static SharedPreferencesDataStore prefsDataStore = null;
    private SharedPreferences prefs;

    private SharedPreferencesDataStore(SharedPreferences sharedPreferences) {
        this.prefs = sharedPreferences;
    }

    public static SharedPreferencesDataStore getInstance(Context context) {
        if (prefsDataStore == null) {
            // Mode 0 is Context.MODE_PRIVATE, so the file is private to the app.
            prefsDataStore = new SharedPreferencesDataStore(context.getSharedPreferences("identity.DATA_STORE", 0));
        }
        return prefsDataStore;
    }

    @Override // de.dallavex.identityvideo.data.DataStore
    public void clearDataStore() {
        this.prefs.edit().clear().apply();
    }

    @Override // de.dallavex.identityvideo.data.DataStore
    public void clearPhotos() {
        // Removes only the two photo paths; the photos-sent flag and the restored-photos flag keep
        // their values.
        this.prefs.edit().remove(KEY_PHOTO_PATH_FRONT).remove(KEY_PHOTO_PATH_BACK).apply();
    }

    @Override // de.dallavex.identityvideo.data.DataStore
    public String getBackPhotoPath() {
        return this.prefs.getString(KEY_PHOTO_PATH_BACK, null);
    }

    @Override // de.dallavex.identityvideo.data.DataStore
    public String getDocumentType() {
        return this.prefs.getString(KEY_DOCUMENT_TYPE, null);
    }

    @Override // de.dallavex.identityvideo.data.DataStore
    public String getFrontPhotoPath() {
        return this.prefs.getString(KEY_PHOTO_PATH_FRONT, null);
    }

    @Override // de.dallavex.identityvideo.data.DataStore
    public String getIdentificationHash() {
        return this.prefs.getString(KEY_IDENTIFICATION_HASH, null);
    }

    @Override // de.dallavex.identityvideo.data.DataStore
    public String getMobile() {
        return this.prefs.getString(KEY_MOBILE, null);
    }

    @Override // de.dallavex.identityvideo.data.DataStore
    public String getOrderId() {
        return this.prefs.getString(KEY_ORDER_ID, null);
    }

    @Override // de.dallavex.identityvideo.data.DataStore
    public boolean isFromRegistration() {
        return this.prefs.getBoolean(KEY_IS_FROM_REGISTRATION, false);
    }

    @Override // de.dallavex.identityvideo.data.DataStore
    public boolean isNeedVerifyMobileNumberEid() {
        return this.prefs.getBoolean(KEY_VERIFY_MOBILE_NUMBER_EID, false);
    }

    @Override // de.dallavex.identityvideo.data.DataStore
    public boolean isPhotosSent() {
        return this.prefs.getBoolean(KEY_IS_PHOTOS_SENT, false);
    }

    @Override // de.dallavex.identityvideo.data.DataStore
    public boolean isReferrerClientUsed() {
        return this.prefs.getBoolean(KEY_REFERRER_CLIENT_USED, false);
    }

    @Override // de.dallavex.identityvideo.data.DataStore
    public void saveBackPhotoPath(String path) {
        this.prefs.edit().putString(KEY_PHOTO_PATH_BACK, path).apply();
    }

    @Override // de.dallavex.identityvideo.data.DataStore
    public void saveDocumentType(String documentType) {
        this.prefs.edit().putString(KEY_DOCUMENT_TYPE, documentType).apply();
    }

    @Override // de.dallavex.identityvideo.data.DataStore
    public void saveFrontPhotoPath(String path) {
        this.prefs.edit().putString(KEY_PHOTO_PATH_FRONT, path).apply();
    }

    @Override // de.dallavex.identityvideo.data.DataStore
    public void saveIdentificationHash(String identificationHash) {
        this.prefs.edit().putString(KEY_IDENTIFICATION_HASH, identificationHash).apply();
    }

    @Override // de.dallavex.identityvideo.data.DataStore
    public void saveOrderId(String orderId) {
        this.prefs.edit().putString(KEY_ORDER_ID, orderId).apply();
    }

    @Override // de.dallavex.identityvideo.data.DataStore
    public void setFromRegistration(boolean fromRegistration) {
        this.prefs.edit().putBoolean(KEY_IS_FROM_REGISTRATION, fromRegistration).apply();
    }

    @Override // de.dallavex.identityvideo.data.DataStore
    public void setMobile(String mobile) {
        this.prefs.edit().putString(KEY_MOBILE, mobile).apply();
    }

    @Override // de.dallavex.identityvideo.data.DataStore
    public void setPhotosSent(boolean photosSent) {
        this.prefs.edit().putBoolean(KEY_IS_PHOTOS_SENT, photosSent).apply();
    }

    @Override // de.dallavex.identityvideo.data.DataStore
    public void setReferrerClientUsed(boolean referrerClientUsed) {
        this.prefs.edit().putBoolean(KEY_REFERRER_CLIENT_USED, referrerClientUsed).apply();
    }

    @Override // de.dallavex.identityvideo.data.DataStore
    public void setVerifyMobileNumberEid(boolean verifyMobileNumberEid) {
        this.prefs.edit().putBoolean(KEY_VERIFY_MOBILE_NUMBER_EID, verifyMobileNumberEid).apply();
    }

    /**
     * The JSON is stored and returned as a plain string; parsing it is up to the caller.
     */
    public String getDataJsonString() {
        return this.prefs.getString(KEY_DATA_JSON, null);
    }

    public void saveDataJsonString(String dataJson) {
        this.prefs.edit().putString(KEY_DATA_JSON, dataJson).apply();
    }

    public boolean isFromDocumentSelection() {
        return this.prefs.getBoolean(KEY_FROM_DOCUMENT_SELECTION, false);
    }

    public void setFromDocumentSelection(boolean fromDocumentSelection) {
        this.prefs.edit().putBoolean(KEY_FROM_DOCUMENT_SELECTION, fromDocumentSelection).apply();
    }

    public boolean isFromRestoredPhotos() {
        return this.prefs.getBoolean(KEY_FROM_RESTORED_PHOTOS, false);
    }

    public void setFromRestoredPhotos(boolean fromRestoredPhotos) {
        this.prefs.edit().putBoolean(KEY_FROM_RESTORED_PHOTOS, fromRestoredPhotos).apply();
    }

    public boolean isScanningLogged() {
        return this.prefs.getBoolean(KEY_SCANNING_LOGGED, false);
    }

    /**
     * This flag survives clearPhotos and is reset only by clearDataStore or an explicit false.
     */
    public void setIsScanningLogged(boolean scanningLogged) {
        this.prefs.edit().putBoolean(KEY_SCANNING_LOGGED, scanningLogged).apply();
    }
}
