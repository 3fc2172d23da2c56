package com.tapsdk.tapad;

import android.content.Context;

/**
 * Stand-in for the ad SDK that the adapter drives; the ad service is not rebuilt.
 */
public class TapAdManager {
    private static final TapAdManager INSTANCE = new TapAdManager();

    public static TapAdManager get() {
        return INSTANCE;
    }

    /** Null until TapAdSdk.init. */
    public TapAdNative createAdNative(Context context) {
        return TapAdSdk.config == null ? null : new TapAdNative();
    }
}
