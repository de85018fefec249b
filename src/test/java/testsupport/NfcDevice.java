package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;

/** The device's NFC in the tests and examples: a reader that is on, and a card's tag on it. */
public final class NfcDevice {

    private NfcDevice() {
    }

    /** NFC on, with extended length (the SDK checks it before PIN mode): the card comes as a tag. */
    public static void switchOn(Application app) throws ClassNotFoundException {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        Class<?> tagService = Class.forName("android.nfc.INfcTag");
        ReflectionHelpers.setStaticField(NfcAdapter.class, "sTagService", Proxy.newProxyInstance(
                tagService.getClassLoader(), new Class<?>[]{tagService}, (proxy, method, args) -> true));
    }

    /** The tag with this id is discovered while the screen reads. */
    public static void tap(ActivityController<?> reader, byte[] tagId) {
        Tag tag = Tag.createMockTag(tagId, new int[]{3}, new Bundle[]{new Bundle()}, 0);
        reader.newIntent(new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));
    }
}
