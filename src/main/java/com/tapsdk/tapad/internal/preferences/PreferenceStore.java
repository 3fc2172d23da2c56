/*
 * Gives a store over the private SharedPreferences file of a given name, reached through one
 * static application Context. Each getInstance call builds a new wrapper, so stores made with the
 * same name read and write the same data.
 */
package com.tapsdk.tapad.internal.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named store over the SharedPreferences of that name. init must be given a Context first;
 * until then getInstance gives null.
 */
public class PreferenceStore {
    private static Context context;
    private final SharedPreferences preferences;

    private PreferenceStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static void init(Context appContext) {
        if (appContext != null) {
            // The application context is kept rather than the caller's, so the static field never
            // holds an Activity. A null argument leaves any earlier context in place.
            context = appContext.getApplicationContext();
        }
    }

    public static boolean isInitialized() {
        return context != null;
    }

    public static PreferenceStore getInstance(String name) {
        if (context == null) {
            return null;
        }
        return new PreferenceStore(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
