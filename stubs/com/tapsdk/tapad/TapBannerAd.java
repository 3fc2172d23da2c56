package com.tapsdk.tapad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the ad SDK that the adapter drives; the ad service is not rebuilt.
 */
public class TapBannerAd extends BaseTapAd {
    public BannerInteractionListener interactionListener;

    public TapBannerAd(View view) {
        super(view);
    }

    public void setBannerInteractionListener(BannerInteractionListener listener) {
        interactionListener = listener;
    }

    public View getBannerView() {
        return view;
    }

    public void show(Activity activity, int width, int height) {
        activity.addContentView(view, new ViewGroup.LayoutParams(width, height));
        interactionListener.onAdShow();
        interactionListener.onAdValidShow();
    }

    @Override
    protected void onViewClick(View view) {
        interactionListener.onAdClick();
    }

    public interface BannerInteractionListener {
        void onAdClick();

        void onAdClose();

        void onAdShow();

        void onAdValidShow();

        void onDownloadClick();
    }
}
