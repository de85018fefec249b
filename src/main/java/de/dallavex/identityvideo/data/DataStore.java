package de.dallavex.identityvideo.data;

/** What the video part keeps between runs; SharedPreferencesDataStore holds it. */
public interface DataStore {
    void clearDataStore();
    void clearPhotos();
    String getBackPhotoPath();
    String getDocumentType();
    String getFrontPhotoPath();
    String getIdentificationHash();
    String getMobile();
    String getOrderId();
    boolean isFromRegistration();
    boolean isNeedVerifyMobileNumberEid();
    boolean isPhotosSent();
    boolean isReferrerClientUsed();
    void saveBackPhotoPath(String str);
    void saveDocumentType(String str);
    void saveFrontPhotoPath(String str);
    void saveIdentificationHash(String str);
    void saveOrderId(String str);
    void setFromRegistration(boolean z);
    void setMobile(String str);
    void setPhotosSent(boolean z);
    void setReferrerClientUsed(boolean z);
    void setVerifyMobileNumberEid(boolean z);
}
