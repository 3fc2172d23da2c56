/*
 * Adapts a TapInterstitialAd to the group's interstitial ad type. The constructor subscribes to
 * the SDK's interaction events once. Each event is reported to the group where it maps to one and
 * is then forwarded to whatever listener the app set last. Price, validity, win and loss notices,
 * showing and disposal go straight to the SDK ad.
 */
package com.tapsdk.tapad.adapter;

import android.app.Activity;

import com.tapsdk.tapad.TapInterstitialAd;
import com.tapsdk.tapad.group.AdNetworkType;
import com.tapsdk.tapad.group.ads.DirichletInterstitialAd;
import com.tapsdk.tapad.group.entities.DirichletSdk;

import java.util.Map;

public class TapInterstitialAdWrapper extends DirichletInterstitialAd {
    TapInterstitialAd tapAd;
    /**
     * Stays null until setAdInteractionListener is called; events that arrive before then are
     * still reported but not forwarded.
     */
    private InterstitialAdInteractionListener adListener = null;

    public TapInterstitialAdWrapper(TapInterstitialAd tapInterstitialAd) {
        this.tapAd = tapInterstitialAd;
        tapAd.setInteractionListener(new TapInterstitialAd.InterstitialAdInteractionListener() {
            @Override
            public void onAdClick() {
                // The report runs before the null check, so the group records the click whether or
                // not an app listener is set.
                reportEvent(DirichletSdk.EventType.EventType_click);

                if (adListener != null) {
                    adListener.onAdClick();
                }
            }

            @Override
            public void onAdClose() {
                reportEvent(DirichletSdk.EventType.EventType_close);

                if (adListener != null) {
                    adListener.onAdClose();
                }
            }

            // Errors are forwarded only; no group event is reported.
            @Override
            public void onAdError() {
                if (adListener != null) {
                    adListener.onAdError();
                }
            }

            // A plain show is forwarded only; the view event is reported on onAdValidShow instead.
            @Override
            public void onAdShow() {
                if (adListener != null) {
                    adListener.onAdShow();
                }
            }

            @Override
            public void onAdValidShow() {
                reportEvent(DirichletSdk.EventType.EventType_view);

                if (adListener != null) {
                    adListener.onAdValidShow();
                }
            }
        });
    }


    /**
     * Does nothing; show goes straight to the SDK ad.
     */
    @Override
    public void prepare() {
    }

    @Override
    public void releaseAd() {
        tapAd.dispose();
    }

    @Override
    public AdNetworkType getNetworkType() {
        return AdNetworkType.AD_TAP;
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return tapAd.getMediaExtraInfo();
    }

    @Override
    public long getPrice() {
        return tapAd.getPrice();
    }

    @Override
    public boolean isValid() {
        return tapAd.isValid();
    }

    @Override
    public void reportLoss(Map<String, Object> info) {
        tapAd.sendLossNotification(info);
    }

    @Override
    public void reportWin(Map<String, Object> info) {
        tapAd.sendWinNotification(info);
    }

    @Override
    public void setAdInteractionListener(InterstitialAdInteractionListener interactionListener) {
        // Replaces any earlier listener; passing null stops forwarding, but reporting continues.
        this.adListener = interactionListener;
    }

    @Override
    public void show(Activity activity) {
        tapAd.show(activity);
    }
}
