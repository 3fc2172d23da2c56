package com.tapsdk.tapad.group;

import android.content.Context;

import com.tapsdk.tapad.group.config.MediaConfig;

/**
 * Stand-in for the ad aggregation layer that loads this adapter; only what the adapter uses.
 */
public interface IAdNetworkManager {
    AdNetworkType getNetworkType();

    void init(Context context, MediaConfig config, IAdIpc.IInitListener initListener);
}
