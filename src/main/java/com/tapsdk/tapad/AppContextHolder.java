/*
 * Holds one static application Context that any SDK code can read or replace.
 */
package com.tapsdk.tapad;

import android.content.Context;

/**
 * The application context, set when the SDK starts.
 */
public class AppContextHolder {
    public static Context appContext;
}
