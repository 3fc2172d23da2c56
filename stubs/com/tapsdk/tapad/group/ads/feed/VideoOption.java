package com.tapsdk.tapad.group.ads.feed;

/**
 * Stand-in for the ad aggregation layer that loads this adapter; only what the adapter uses.
 */
public class VideoOption {
    public AutoPlayPolicy autoPlayPolicy;

    public enum AutoPlayPolicy {
        ALWAYS, WIFI, NEVER
    }
}
