/*
 * Writes debug lines to the Android log under the tag OAID, printing a null message as the text
 * null.
 */
package com.tapsdk.tapad.model.oaid.exp.log;

import android.util.Log;

public class OAIDLog {
    private static final String TAG = "OAID";

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
