package com.tapsdk.tapad;

/**
 * Stand-in for the ad SDK that the adapter drives; the ad service is not rebuilt.
 */
public class ComplianceInfo {
    public String adLogIconUrl;
    public String appName;
    public String appVersion;
    public String developerName;
    public String functionDescUrl;
    public String permissionUrl;
    public String privacyUrl;

    public String getAdLogIconUrl() {
        return adLogIconUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDeveloperName() {
        return developerName;
    }

    public String getFunctionDescUrl() {
        return functionDescUrl;
    }

    public String getPermissionUrl() {
        return permissionUrl;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }
}
