package com.tapsdk.tapad;

/**
 * Stand-in for the ad SDK that the adapter drives; the ad service is not rebuilt.
 * The media's answers to the SDK's permission questions; each has a default.
 */
public class TapAdCustomController {
    public boolean isCanUsePhoneState() {
        return true;
    }

    public boolean alist() {
        return true;
    }

    public boolean isCanUseWifiState() {
        return true;
    }

    public boolean isCanUseWriteExternal() {
        return true;
    }

    public boolean isCanUseAndroidId() {
        return true;
    }

    public boolean isCanUseLocation() {
        return true;
    }
}
