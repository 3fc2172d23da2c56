package com.tapsdk.tapad;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the ad SDK that the adapter drives; the ad service is not rebuilt.
 */
public class TapRewardVideoAd extends BaseTapAd {
    public RewardAdInteractionListener interactionListener;

    public TapRewardVideoAd(View view) {
        super(view);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        interactionListener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        interactionListener.onAdShow();
        interactionListener.onAdValidShow();
    }

    @Override
    protected void onViewClick(View view) {
        interactionListener.onAdClick();
    }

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
