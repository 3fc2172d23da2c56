package com.tapsdk.tapad.group.ads.entities;

/**
 * Stand-in for the ad aggregation layer that loads this adapter; only what the adapter uses.
 */
public class ImageInfo {
    public int width;
    public int height;
    public String imageUrl;
}
