package de.dallavex.eidsdk.utils;

import android.content.Context;
import android.nfc.NfcAdapter;

/**
 * Asks the NFC stack whether it supports extended-length APDUs, which reading the eID card with
 * PIN needs. Android offers this only through the tag service that NfcAdapter holds (not public
 * API), so it is reached by reflection; where the system refuses, the answer is QUERY_NOT_ALLOWED.
 */
public class NfcExtendedHelper {

    public static NfcCapabilityResult checkExtendedLength(Context context) {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
        if (adapter == null) {
            return NfcCapabilityResult.NFC_NOT_AVAILABLE;
        }
        try {
            Object tagService = NfcAdapter.class.getMethod("getTagService").invoke(adapter);
            Object supported = tagService.getClass().getMethod("getExtendedLengthApdusSupported").invoke(tagService);
            return Boolean.TRUE.equals(supported) ? NfcCapabilityResult.SUPPORTED : NfcCapabilityResult.NOT_SUPPORTED;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return NfcCapabilityResult.QUERY_NOT_ALLOWED;
        }
    }
}
