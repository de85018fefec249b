/*
 * Wraps one private SharedPreferences file as a process-wide singleton and stores each value under
 * the name of a Key enum constant. Every put, remove and clear opens an editor through doEdit and
 * writes it synchronously through doCommit. While a bulk update started with edit() is in
 * progress, changes instead collect in the shared editor until commit() writes them all at once.
 * Doubles are stored as strings and parsed back on read.
 */
package de.dallavex.allinone.modules.data.preference;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * This class is a class for getting/setting SharedPreference value.
 */
public class CorePreferences {

    private static final String SETTINGS_NAME = "core_settings";

    private SharedPreferences mPref;
    private SharedPreferences.Editor mEditor;
    private boolean mBulkUpdate = false;

    private static CorePreferences sSharedPrefs;

    /**
     * Each constant's name() is the stored preference key, so renaming a constant leaves values
     * saved under the old name unreachable.
     */
    public enum Key {
        URL_FAIL, URL_SUCCESS, IMG_FRONT_PATH, IMG_BACK_PATH, PREVIOUS_ORDER_ID, PREVIOUS_DOCUMENT_TYPE, PREVIOUS_COUNTRY
    }

    /**
     * Creates the instance on the first call using the application context, so the singleton does
     * not keep an Activity alive; later calls ignore the argument.
     */
    public static CorePreferences getInstance(Context context) {
        if (sSharedPrefs == null) {
            sSharedPrefs = new CorePreferences(context.getApplicationContext());
        }
        return sSharedPrefs;
    }

    public boolean getBoolean(Key key, boolean defaultValue) {
        return mPref.getBoolean(key.name(), defaultValue);
    }

    public double getDouble(Key key) {
        return getDouble(key, 0.0);
    }

    public float getFloat(Key key) {
        return mPref.getFloat(key.name(), 0f);
    }

    public int getInt(Key key) {
        return mPref.getInt(key.name(), 0);
    }

    public long getLong(Key key) {
        return mPref.getLong(key.name(), 0);
    }

    public String getString(Key key, String defaultValue) {
        return mPref.getString(key.name(), defaultValue);
    }

    public void put(Key key, String value) {
        doEdit();
        mEditor.putString(key.name(), value);
        doCommit();
    }

    public boolean getBoolean(Key key) {
        return mPref.getBoolean(key.name(), false);
    }

    public double getDouble(Key key, double defaultValue) {
        try {
            // Doubles are kept as strings: for example, put(key, 1.5) stores "1.5" and this
            // returns 1.5, while an unparsable stored string falls back to defaultValue.
            return Double.valueOf(mPref.getString(key.name(), String.valueOf(defaultValue)));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public float getFloat(Key key, float defaultValue) {
        return mPref.getFloat(key.name(), defaultValue);
    }

    public int getInt(Key key, int defaultValue) {
        return mPref.getInt(key.name(), defaultValue);
    }

    public long getLong(Key key, long defaultValue) {
        return mPref.getLong(key.name(), defaultValue);
    }

    public String getString(Key key) {
        return mPref.getString(key.name(), null);
    }

    /**
     * Works only after getInstance(Context) has created the singleton; before that it throws
     * IllegalArgumentException.
     */
    public static CorePreferences getInstance() {
        if (sSharedPrefs == null) {
            throw new IllegalArgumentException("Should use getInstance(Context) at least once before using this method.");
        }
        return sSharedPrefs;
    }

    public void put(Key key, Set<String> value) {
        doEdit();
        mEditor.putStringSet(key.name(), value);
        doCommit();
    }

    public void put(Key key, int value) {
        doEdit();
        mEditor.putInt(key.name(), value);
        doCommit();
    }

    public void put(Key key, boolean value) {
        doEdit();
        mEditor.putBoolean(key.name(), value);
        doCommit();
    }

    public void put(Key key, float value) {
        doEdit();
        mEditor.putFloat(key.name(), value);
        doCommit();
    }

    public void put(Key key, double value) {
        doEdit();
        mEditor.putString(key.name(), String.valueOf(value));
        doCommit();
    }

    public void put(Key key, long value) {
        doEdit();
        mEditor.putLong(key.name(), value);
        doCommit();
    }

    private CorePreferences(Context context) {
        this.mPref = context.getSharedPreferences(SETTINGS_NAME,
                Context.MODE_PRIVATE);
    }

    private void doCommit() {
        // In bulk mode this does nothing and leaves the pending edits in mEditor for commit().
        // Otherwise it writes synchronously and drops the editor, so the next single write starts
        // with a fresh one.
        if (!mBulkUpdate && mEditor != null) {
            mEditor.commit();
            mEditor = null;
        }
    }

    private void doEdit() {
        if (!mBulkUpdate && mEditor == null)
            mEditor = mPref.edit();
    }

    public void clear() {
        doEdit();
        mEditor.clear();
        doCommit();
    }

    public void commit() {
        // Expects edit() to have been called first, because outside bulk mode mEditor is null
        // between writes; clearing mBulkUpdate makes later puts write immediately again.
        mBulkUpdate = false;
        mEditor.commit();
        mEditor = null;
    }

    public void edit() {
        // A fresh editor replaces any pending one, and until commit() every put, remove and clear
        // only records its change in this editor.
        mBulkUpdate = true;
        mEditor = mPref.edit();
    }

    public java.util.Set<String> getStringSet(Key key) {
        return mPref.getStringSet(key.name(), null);
    }

    public void remove(Key... keys) {
        doEdit();
        for (Key key : keys) {
            mEditor.remove(key.name());
        }
        doCommit();
    }

}
