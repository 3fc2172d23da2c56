package com.tapsdk.tapad.group.ads.entities;

/**
 * Stand-in for the ad aggregation layer that loads this adapter; only what the adapter uses.
 */
public interface ComplianceInfo {
    String getAdLogIconUrl();

    String getAppName();

    String getAppVersion();

    String getDeveloperName();

    String getFunctionDescUrl();

    String getPermissionUrl();

    String getPrivacyUrl();
}
