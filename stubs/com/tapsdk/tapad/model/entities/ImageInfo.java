package com.tapsdk.tapad.model.entities;

/**
 * Stand-in for the ad SDK that the adapter drives; the ad service is not rebuilt.
 */
public class ImageInfo {
    public int width;
    public int height;
    public String imageUrl;
}
