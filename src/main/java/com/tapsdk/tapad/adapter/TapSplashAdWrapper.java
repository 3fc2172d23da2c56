/*
 * Adapts a TapSplashAd to the group's splash ad type. The constructor subscribes once to the SDK's
 * splash events and reports click, view and close events to the group. It then forwards each event
 * to the app's listener if one is set. There are two kinds of teardown: destroy and
 * destroySplashView remove only the splash view, while release disposes the SDK ad.
 */
package com.tapsdk.tapad.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.tapsdk.tapad.TapSplashAd;
import com.tapsdk.tapad.group.AdNetworkType;
import com.tapsdk.tapad.group.ads.DirichletSplashAd;
import com.tapsdk.tapad.group.entities.DirichletSdk;

import java.util.Map;

public class TapSplashAdWrapper extends DirichletSplashAd {
    TapSplashAd tapSplashAd;
    /**
     * Null until setAdInteractionListener runs; events that arrive before then are reported but
     * not forwarded.
     */
    AdInteractionListener interactionListener = null;

    public TapSplashAdWrapper(TapSplashAd tapSplashAd) {
        this.tapSplashAd = tapSplashAd;
        tapSplashAd.setSplashInteractionListener(new TapSplashAd.AdInteractionListener() {
            @Override
            public void onAdClick() {
                reportEvent(DirichletSdk.EventType.EventType_click);

                if (interactionListener != null) {
                    interactionListener.onAdClick();
                }
            }

            @Override
            public void onAdShow() {
                // Forwarded only; the view event is reported on onAdValidShow.
                if (interactionListener != null) {
                    interactionListener.onAdShow();
                }
            }

            @Override
            public void onAdSkip() {
                // A skip is reported as a close event.
                reportEvent(DirichletSdk.EventType.EventType_close);

                if (interactionListener != null) {
                    interactionListener.onAdSkip();
                }
            }

            @Override
            public void onAdTimeOver() {
                // Running out of time is also reported as a close, so the group sees the same
                // event whether the user skipped or the timer ended. The app still gets separate
                // onAdSkip and onAdTimeOver callbacks.
                reportEvent(DirichletSdk.EventType.EventType_close);

                if (interactionListener != null) {
                    interactionListener.onAdTimeOver();
                }
            }

            @Override
            public void onAdValidShow() {
                reportEvent(DirichletSdk.EventType.EventType_view);
                if (interactionListener != null) {
                    interactionListener.onAdValidShow();
                }
            }
        });
    }

    @Override
    public void destroy() {
        // Calls destroySplashView, not release, so the SDK ad is not disposed here.
        destroySplashView();
    }

    @Override
    public void destroySplashView() {
        tapSplashAd.destroyView();
    }

    @Override
    public void release() {
        tapSplashAd.dispose();
    }

    @Override
    public AdNetworkType getNetworkType() {
        return AdNetworkType.AD_TAP;
    }

    @Override
    public long getExpirationTimestamp() {
        return tapSplashAd.getExpirationTimestamp();
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return tapSplashAd.getMediaExtraInfo();
    }

    @Override
    public long getPrice() {
        return tapSplashAd.getPrice();
    }

    /**
     * The SDK builds the view for the given Activity; show and showIn are the other ways to
     * display the ad.
     */
    public View getSplashView(Activity activity) {
        return tapSplashAd.getSplashView(activity);
    }

    @Override
    public boolean isValid() {
        return tapSplashAd.isValid();
    }

    @Override
    public void reportLoss(Map<String, Object> info) {
        tapSplashAd.sendLossNotification(info);
    }

    @Override
    public void reportWin(Map<String, Object> info) {
        tapSplashAd.sendWinNotification(info);
    }

    @Override
    public void setAdInteractionListener(AdInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void show(Activity activity) {
        tapSplashAd.show(activity);
    }

    @Override
    public void showIn(ViewGroup container) {
        // Uses the SDK's container overload of show instead of the Activity one.
        tapSplashAd.show(container);
    }
}
