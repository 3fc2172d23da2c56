package com.tapsdk.tapad.group;

/**
 * Stand-in for the ad aggregation layer that loads this adapter; only what the adapter uses.
 */
public class DirichletAdRequest {
    public long spaceId;
}
