package com.tapsdk.tapad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the ad SDK that the adapter drives; the ad service is not rebuilt.
 */
public class TapSplashAd extends BaseTapAd {
    public AdInteractionListener interactionListener;
    public long expirationTimestamp;

    public TapSplashAd(View view) {
        super(view);
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        interactionListener = listener;
    }

    public long getExpirationTimestamp() {
        return expirationTimestamp;
    }

    public View getSplashView(Activity activity) {
        return view;
    }

    public void show(Activity activity) {
        activity.addContentView(view, new ViewGroup.LayoutParams(-1, -1));
        shown();
    }

    public void show(ViewGroup container) {
        container.addView(view);
        shown();
    }

    private void shown() {
        interactionListener.onAdShow();
        interactionListener.onAdValidShow();
    }

    public void destroyView() {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    @Override
    protected void onViewClick(View view) {
        interactionListener.onAdClick();
    }

    public interface AdInteractionListener {
        void onAdClick();

        void onAdShow();

        void onAdSkip();

        void onAdTimeOver();

        void onAdValidShow();
    }
}
