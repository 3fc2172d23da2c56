package com.tapsdk.tapad;

/**
 * Stand-in for the ad SDK that the adapter drives; the ad service is not rebuilt.
 */
public interface TapAppDownloadListener {
    void onDownloadStart();

    void onUpdateDownloadProgress(int progress);

    void onDownloadError();

    void onIdle();

    void onInstalled();

    void onDownloadComplete();
}
