package com.tapsdk.tapad.group.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.tapsdk.tapad.group.AdNetworkType;

import java.util.Map;

/**
 * Stand-in for the ad aggregation layer that loads this adapter; only what the adapter uses.
 */
public abstract class DirichletSplashAd extends DirichletAd {
    public abstract void destroy();

    public abstract void destroySplashView();

    public abstract void release();

    public abstract AdNetworkType getNetworkType();

    public abstract long getExpirationTimestamp();

    public abstract void reportLoss(Map<String, Object> info);

    public abstract void reportWin(Map<String, Object> info);

    public abstract void setAdInteractionListener(AdInteractionListener listener);

    public abstract void show(Activity activity);

    public abstract void showIn(ViewGroup container);

    public interface AdInteractionListener {
        void onAdClick();

        void onAdShow();

        void onAdSkip();

        void onAdTimeOver();

        void onAdValidShow();
    }
}
