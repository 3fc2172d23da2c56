/*
 * Adapts a TapBannerAd to the DirichletBannerAd type, with most calls delegating directly to the
 * wrapped ad. The constructor registers one listener on that ad, which reports click and view
 * events through reportEvent and then forwards each callback to whatever listener the caller has
 * set. A callback that arrives before setBannerInteractionListener is called is still reported
 * where applicable but is not forwarded.
 */
package com.tapsdk.tapad.adapter;

import android.app.Activity;
import android.view.View;

import com.tapsdk.tapad.TapBannerAd;
import com.tapsdk.tapad.group.AdNetworkType;
import com.tapsdk.tapad.group.ads.DirichletBannerAd;
import com.tapsdk.tapad.group.entities.DirichletSdk;

import java.util.Map;

public class BannerAdWrapper extends DirichletBannerAd {
    /**
     * The wrapped ad, set once in the constructor and used by every delegating method.
     */
    TapBannerAd tapBannerAd;
    BannerInteractionListener bannerInteractionListener = null;

    public BannerAdWrapper(TapBannerAd tapBannerAd) {
        this.tapBannerAd = tapBannerAd;
        // The listener is installed here rather than in setBannerInteractionListener, so reporting
        // happens even if the caller never sets a listener; the setter only changes the forwarding
        // target.
        tapBannerAd.setBannerInteractionListener(new TapBannerAd.BannerInteractionListener() {
            @Override
            public void onAdClick() {
                // A plain click and a download click are both reported as the click event type.
                // Show and close are forwarded without reporting, and only a valid show counts as
                // a view.
                reportEvent(DirichletSdk.EventType.EventType_click);
                if (bannerInteractionListener != null) {
                    bannerInteractionListener.onAdClick();
                }
            }

            @Override
            public void onAdClose() {
                if (bannerInteractionListener != null) {
                    bannerInteractionListener.onAdClose();
                }
            }

            @Override
            public void onAdShow() {
                if (bannerInteractionListener != null) {
                    bannerInteractionListener.onAdShow();
                }
            }

            @Override
            public void onAdValidShow() {
                reportEvent(DirichletSdk.EventType.EventType_view);
                if (bannerInteractionListener != null) {
                    bannerInteractionListener.onAdValidShow();
                }
            }

            @Override
            public void onDownloadClick() {
                reportEvent(DirichletSdk.EventType.EventType_click);
                if (bannerInteractionListener != null) {
                    bannerInteractionListener.onDownloadClick();
                }
            }
        });
    }

    @Override
    public void preload() {
    }

    @Override
    public void dispose() {
        tapBannerAd.dispose();
    }

    @Override
    public AdNetworkType getAdNetworkType() {
        return AdNetworkType.AD_TAP;
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return tapBannerAd.getMediaExtraInfo();
    }

    @Override
    public long getPrice() {
        return tapBannerAd.getPrice();
    }

    @Override
    public boolean isValid() {
        return tapBannerAd.isValid();
    }

    @Override
    public void sendLossNotification(Map<String, Object> map) {
        tapBannerAd.sendLossNotification(map);
    }

    @Override
    public void sendWinNotification(Map<String, Object> map) {
        tapBannerAd.sendWinNotification(map);
    }

    @Override
    public void setBannerInteractionListener(BannerInteractionListener bannerInteractionListener) {
        this.bannerInteractionListener = bannerInteractionListener;
    }

    @Override
    public void show(Activity activity, int width, int height) {
        tapBannerAd.show(activity, width, height);
    }

    @Override
    public View getBannerView() {
        return tapBannerAd.getBannerView();
    }
}
