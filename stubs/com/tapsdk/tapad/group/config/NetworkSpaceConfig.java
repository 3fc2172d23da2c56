package com.tapsdk.tapad.group.config;

/**
 * Stand-in for the ad aggregation layer that loads this adapter; only what the adapter uses.
 */
public class NetworkSpaceConfig {
    private final String networkSpaceId;

    public NetworkSpaceConfig(String networkSpaceId) {
        this.networkSpaceId = networkSpaceId;
    }

    public String getNetworkSpaceId() {
        return networkSpaceId;
    }
}
