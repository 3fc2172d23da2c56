package com.tapsdk.tapad.group.ads;

import android.app.Activity;

import com.tapsdk.tapad.group.AdNetworkType;

import java.util.Map;

/**
 * Stand-in for the ad aggregation layer that loads this adapter; only what the adapter uses.
 */
public abstract class DirichletRewardVideoAd extends DirichletAd {
    public abstract void destroy();

    public abstract void releaseAd();

    public abstract AdNetworkType getNetworkType();

    public abstract void reportLoss(Map<String, Object> info);

    public abstract void reportWin(Map<String, Object> info);

    public abstract void setRewardAdInteractionListener(RewardAdInteractionListener listener);

    public abstract void showRewardVideoAd(Activity activity);

    public interface RewardAdInteractionListener {
        void onAdClick();

        void onAdClose();

        void onAdShow();

        void onAdValidShow();

        void onRewardVerify(boolean verified, int amount, String name, int code, String message);

        void onSkippedVideo();

        void onVideoComplete();

        void onVideoError();
    }
}
