package com.tapsdk.tapad.group.ads;

/**
 * Stand-in for the ad aggregation layer that loads this adapter; only what the adapter uses.
 */
public interface DirichletAppDownloadListener {
    void onDownloadStart();

    void onUpdateDownloadProgress(int progress);

    void onDownloadError();

    void onIdle();

    void onInstalled();

    void onDownloadComplete();
}
