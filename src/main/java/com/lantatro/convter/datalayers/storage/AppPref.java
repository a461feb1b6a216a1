/*
 * Reads and writes the app's boolean settings in a private shared-preferences file named after the
 * package.
 */
package com.lantatro.convter.datalayers.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's boolean settings (consent, ads removed, EEA user), kept in its shared preferences.
 */
public class AppPref {
    private final SharedPreferences preferences;

    private AppPref(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static AppPref getInstance(Context context) {
        // Each call builds a new wrapper, but the data lives in the shared preferences, so
        // separate instances see the same values.
        return new AppPref(context);
    }

    public boolean getValue(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void setValue(String key, boolean value) {
        // apply writes to disk in the background, and a read right after it still sees the new
        // value.
        preferences.edit().putBoolean(key, value).apply();
    }
}
