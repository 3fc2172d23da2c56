package com.tds.tapdb.internal;

import android.content.Context;

/**
 * Stand-in for the analytics SDK's OaidHelper, which the ad SDK reads by reflection. It answers
 * the OAID that it holds: none until a test or the example gives it one.
 */
public class OaidHelper {
    public static volatile String oaid;

    static String getOAID(Context context) {
        return oaid;
    }
}
