package com.tapsdk.tapad.group;

/**
 * Stand-in for the ad aggregation layer that loads this adapter; only what the adapter uses.
 */
public class DirichletAdCustomController {
    public boolean alist() {
        return true;
    }

    public boolean isCanUseAndroidId() {
        return true;
    }

    public boolean isCanUseLocation() {
        return true;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    public boolean isCanUseWifiState() {
        return true;
    }

    public boolean isCanUseWriteExternal() {
        return true;
    }
}
