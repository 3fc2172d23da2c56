package com.tapsdk.tapad.group.ads;

import android.app.Activity;
import android.view.View;

import com.tapsdk.tapad.group.AdNetworkType;

import java.util.Map;

/**
 * Stand-in for the ad aggregation layer that loads this adapter; only what the adapter uses.
 */
public abstract class DirichletBannerAd extends DirichletAd {
    public abstract void preload();

    public abstract void dispose();

    public abstract AdNetworkType getAdNetworkType();

    public abstract void sendLossNotification(Map<String, Object> map);

    public abstract void sendWinNotification(Map<String, Object> map);

    public abstract void setBannerInteractionListener(BannerInteractionListener listener);

    public abstract void show(Activity activity, int width, int height);

    public abstract View getBannerView();

    public interface BannerInteractionListener {
        void onAdClick();

        void onAdClose();

        void onAdShow();

        void onAdValidShow();

        void onDownloadClick();
    }
}
