/*
 * Adapts a TapRewardVideoAd to the group's reward video ad type. The constructor subscribes once
 * to the SDK's reward events. Each event is reported to the group where it maps to one, then
 * forwarded to the listener the app set last, if any. Showing, pricing, win and loss notices and
 * disposal go straight to the SDK ad, and destroy is the same as releaseAd.
 */
package com.tapsdk.tapad.adapter;

import android.app.Activity;

import com.tapsdk.tapad.TapRewardVideoAd;
import com.tapsdk.tapad.group.AdNetworkType;
import com.tapsdk.tapad.group.ads.DirichletRewardVideoAd;
import com.tapsdk.tapad.group.entities.DirichletSdk;

import java.util.Map;

public class TapRewardVideoAdWrapper extends DirichletRewardVideoAd {
    TapRewardVideoAd tapRewardVideoAd;

    /**
     * Null until setRewardAdInteractionListener is called; events that arrive before then are
     * still reported but not forwarded.
     */
    RewardAdInteractionListener rewardListener;

    public TapRewardVideoAdWrapper(TapRewardVideoAd tapRewardVideoAd) {
        this.tapRewardVideoAd = tapRewardVideoAd;
        this.tapRewardVideoAd.setRewardAdInteractionListener(new TapRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdClick() {
                // The report runs before the null check, so the group records the event whether or
                // not an app listener is set.
                reportEvent(DirichletSdk.EventType.EventType_click);
                if (rewardListener != null) {
                    rewardListener.onAdClick();
                }
            }

            @Override
            public void onAdClose() {
                reportEvent(DirichletSdk.EventType.EventType_close);
                if (rewardListener != null) {
                    rewardListener.onAdClose();
                }
            }

            // The show is forwarded only; the view event comes from onAdValidShow.
            @Override
            public void onAdShow() {
                if (rewardListener != null) {
                    rewardListener.onAdShow();
                }
            }

            @Override
            public void onAdValidShow() {
                reportEvent(DirichletSdk.EventType.EventType_view);
                if (rewardListener != null) {
                    rewardListener.onAdValidShow();
                }
            }

            // Reward results are not reported and reach the app unchanged; for example, verified
            // false with amount 0 arrives exactly as the SDK sent it.
            @Override
            public void onRewardVerify(boolean verified, int amount, String name, int code, String message) {
                if (rewardListener != null) {
                    rewardListener.onRewardVerify(verified, amount, name, code, message);
                }
            }

            @Override
            public void onSkippedVideo() {
                // A skip is reported as its own skipped event, not as a close.
                reportEvent(DirichletSdk.EventType.EventType_skipped);
                if (rewardListener != null) {
                    rewardListener.onSkippedVideo();
                }
            }

            @Override
            public void onVideoComplete() {
                // Video completion is reported as the video_end event.
                reportEvent(DirichletSdk.EventType.EventType_video_end);
                if (rewardListener != null) {
                    rewardListener.onVideoComplete();
                }
            }

            @Override
            public void onVideoError() {
                // Errors are forwarded only.
                if (rewardListener != null) {
                    rewardListener.onVideoError();
                }
            }
        });
    }

    @Override
    public void destroy() {
        // destroy and releaseAd both end by disposing the SDK ad.
        releaseAd();
    }

    @Override
    public void releaseAd() {
        tapRewardVideoAd.dispose();
    }

    @Override
    public AdNetworkType getNetworkType() {
        return AdNetworkType.AD_TAP;
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return tapRewardVideoAd.getMediaExtraInfo();
    }

    @Override
    public long getPrice() {
        return tapRewardVideoAd.getPrice();
    }

    @Override
    public boolean isValid() {
        return tapRewardVideoAd.isValid();
    }

    @Override
    public void reportLoss(Map<String, Object> info) {
        tapRewardVideoAd.sendLossNotification(info);
    }

    @Override
    public void reportWin(Map<String, Object> info) {
        tapRewardVideoAd.sendWinNotification(info);
    }

    @Override
    public void setRewardAdInteractionListener(RewardAdInteractionListener interactionListener) {
        // Replaces any earlier listener; passing null stops forwarding, but reporting continues.
        this.rewardListener = interactionListener;
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
        tapRewardVideoAd.showRewardVideoAd(activity);
    }
}
