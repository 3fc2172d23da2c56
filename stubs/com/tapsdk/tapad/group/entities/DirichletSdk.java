package com.tapsdk.tapad.group.entities;

/**
 * Stand-in for the ad aggregation layer that loads this adapter; only what the adapter uses.
 */
public class DirichletSdk {
    public enum EventType {
        EventType_click, EventType_view, EventType_close, EventType_skipped, EventType_video_end,
        EventType_video_start, EventType_video_pause, EventType_download, EventType_downloaded,
        EventType_installed
    }
}
