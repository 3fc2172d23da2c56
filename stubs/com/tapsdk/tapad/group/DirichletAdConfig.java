package com.tapsdk.tapad.group;

/**
 * Stand-in for the ad aggregation layer that loads this adapter; only what the adapter uses.
 */
public class DirichletAdConfig {
    public long mMediaId;
    public String mMediaName;
    public String mMediaKey;
    public boolean mIsDebug;
    public String mMediaVersion;
    public String mTapClientId;
    public DirichletAdCustomController mCustomController;
    public String gameChannel;
    public String aggregationChannel;
    public String data;
    public boolean shakeEnabled;
}
