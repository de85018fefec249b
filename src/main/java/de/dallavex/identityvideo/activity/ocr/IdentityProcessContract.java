/*
 * Key names for intent extras and saved state shared by the identity-process screens;
 * PhotoDocumentActivity reads three of the ARG keys from its intent.
 */
package de.dallavex.identityvideo.activity.ocr;

public interface IdentityProcessContract {
    String STATE_IDENTITY_PROCESS_DATA = "state.identityProcessData";

    String ARG_FROM_REGISTRATION = "from_registration";
    String ARG_HAS_PASSPORT = "has_passport";
    String ARG_IDENTIFICATION_HASH = "identificationHash";
    String ARG_IDENTITY_PROCESS_DATA = "identityProcessData";
}
