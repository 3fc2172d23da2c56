package com.tapsdk.tapad.group.ads;

import android.app.Activity;

import com.tapsdk.tapad.group.AdNetworkType;

import java.util.Map;

/**
 * Stand-in for the ad aggregation layer that loads this adapter; only what the adapter uses.
 */
public abstract class DirichletInterstitialAd extends DirichletAd {
    public abstract void prepare();

    public abstract void releaseAd();

    public abstract AdNetworkType getNetworkType();

    public abstract void reportLoss(Map<String, Object> info);

    public abstract void reportWin(Map<String, Object> info);

    public abstract void setAdInteractionListener(InterstitialAdInteractionListener listener);

    public abstract void show(Activity activity);

    public interface InterstitialAdInteractionListener {
        void onAdClick();

        void onAdClose();

        void onAdError();

        void onAdShow();

        void onAdValidShow();
    }
}
