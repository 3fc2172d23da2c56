package com.tapsdk.tapad;

import android.content.Context;

import com.tapsdk.tapad.model.OaidModel;

/**
 * Stand-in for the ad SDK that the adapter drives; the ad service is not rebuilt.
 */
public class TapAdSdk {
    /** The kept config; null until init. */
    public static volatile TapAdConfig config;

    public static void init(Context context, TapAdConfig adConfig) {
        config = adConfig;
        AppContextHolder.appContext = context.getApplicationContext();
        OaidModel.getInstance().initOaidAsync();
    }

    public static void updateAdConfig(TapAdConfig adConfig) {
        config = adConfig;
    }
}
