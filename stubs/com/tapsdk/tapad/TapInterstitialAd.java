package com.tapsdk.tapad;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the ad SDK that the adapter drives; the ad service is not rebuilt.
 */
public class TapInterstitialAd extends BaseTapAd {
    public InterstitialAdInteractionListener interactionListener;

    public TapInterstitialAd(View view) {
        super(view);
    }

    public void setInteractionListener(InterstitialAdInteractionListener listener) {
        interactionListener = listener;
    }

    public void show(Activity activity) {
        interactionListener.onAdShow();
        interactionListener.onAdValidShow();
    }

    @Override
    protected void onViewClick(View view) {
        interactionListener.onAdClick();
    }

    public interface InterstitialAdInteractionListener {
        void onAdClick();

        void onAdClose();

        void onAdError();

        void onAdShow();

        void onAdValidShow();
    }
}
