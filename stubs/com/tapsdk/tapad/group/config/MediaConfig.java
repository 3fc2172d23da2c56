package com.tapsdk.tapad.group.config;

/**
 * Stand-in for the ad aggregation layer that loads this adapter; only what the adapter uses.
 */
public class MediaConfig {
    public String mediaId;
    public String mediaName;
    public String mediaKey;
    public boolean debug;
    public String tapClientId;
    public boolean canUsePhoneState;
    public boolean canGetInstallList;
    public boolean canUseWifiState;
    public boolean canUseWriteExternal;
    public boolean canUseAndroidId;
    public boolean canUseLocation;
    public String data;
    public boolean enableShake;

    public String getMediaId() {
        return mediaId;
    }

    public String getMediaName() {
        return mediaName;
    }

    public String getMediaKey() {
        return mediaKey;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getTapClientId() {
        return tapClientId;
    }

    public boolean isCanUsePhoneState() {
        return canUsePhoneState;
    }

    public boolean isCanGetInstallList() {
        return canGetInstallList;
    }

    public boolean isCanUseWifiState() {
        return canUseWifiState;
    }

    public boolean isCanUseWriteExternal() {
        return canUseWriteExternal;
    }

    public boolean isCanUseAndroidId() {
        return canUseAndroidId;
    }

    public boolean isCanUseLocation() {
        return canUseLocation;
    }

    public String getData() {
        return data;
    }

    public boolean isEnableShake() {
        return enableShake;
    }
}
