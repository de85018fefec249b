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
    void saveBackPhotoPath(String path);
    void saveDocumentType(String documentType);
    void saveFrontPhotoPath(String path);
    void saveIdentificationHash(String identificationHash);
    void saveOrderId(String orderId);
    void setFromRegistration(boolean fromRegistration);
    void setMobile(String mobile);
    void setPhotosSent(boolean photosSent);
    void setReferrerClientUsed(boolean referrerClientUsed);
    void setVerifyMobileNumberEid(boolean verifyMobileNumberEid);
}
