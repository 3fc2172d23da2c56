/*
 * Adapts a TapFeedAd in express form to DirichletExpressFeedAd. The constructor registers one
 * render listener on the wrapped ad, which reports click, close and valid-show events through
 * reportEvent and then forwards every callback to the listener set by setExpressRenderListener, if
 * there is one. Render calls convert the group FeedOption with AdConverter.toFeedOption before
 * passing it to the wrapped ad, and the remaining methods delegate directly.
 */
package com.tapsdk.tapad.adapter;

import android.app.Activity;
import android.view.View;

import com.tapsdk.tapad.TapFeedAd;
import com.tapsdk.tapad.group.AdNetworkType;
import com.tapsdk.tapad.group.ads.DirichletExpressFeedAd;
import com.tapsdk.tapad.group.ads.feed.FeedOption;
import com.tapsdk.tapad.group.entities.DirichletSdk;

import java.util.Map;

public class ExpressFeedAdWrapper extends DirichletExpressFeedAd {
    TapFeedAd tapFeedAd;

    /**
     * Forwarding target; while it is null, callbacks are still reported but are not forwarded.
     */
    ExpressRenderListener expressRenderListener = null;

    public ExpressFeedAdWrapper(TapFeedAd tapFeedAd) {
        this.tapFeedAd = tapFeedAd;
        tapFeedAd.setExpressRenderListener(new TapFeedAd.ExpressRenderListener() {
            @Override
            public void onAdClicked(View view) {
                reportEvent(DirichletSdk.EventType.EventType_click);
                if (expressRenderListener != null) {
                    expressRenderListener.onAdClicked(view);
                }
            }

            @Override
            public void onAdClosed(View view) {
                // Unlike the banner wrapper, this wrapper reports closing, using the close event
                // type.
                reportEvent(DirichletSdk.EventType.EventType_close);
                if (expressRenderListener != null) {
                    expressRenderListener.onAdClosed(view);
                }
            }

            @Override
            public void onAdShow(View view) {
                // Show and render success are forwarded without reporting; only a valid show is
                // reported as a view.
                if (expressRenderListener != null) {
                    expressRenderListener.onAdShow(view);
                }
            }

            @Override
            public void onAdValidShow(View view) {
                reportEvent(DirichletSdk.EventType.EventType_view);
                if (expressRenderListener != null) {
                    expressRenderListener.onAdValidShow(view);
                }
            }

            @Override
            public void onRenderFail(View view, TapFeedAd tapFeedAd, int code, String message) {
                if (expressRenderListener != null) {
                    // The failing ad is the wrapped one, so the listener gets this wrapper and the
                    // render listener registered at construction stays in place.
                    expressRenderListener.onRenderFail(view, ExpressFeedAdWrapper.this, code, message);
                }
            }

            @Override
            public void onRenderSuccess(View view) {
                if (expressRenderListener != null) {
                    expressRenderListener.onRenderSuccess(view);
                }
            }
        });
    }

    @Override
    public void dispose() {
        tapFeedAd.dispose();
    }

    @Override
    public AdNetworkType getAdNetworkType() {
        return AdNetworkType.AD_TAP;
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return tapFeedAd.getMediaExtraInfo();
    }

    @Override
    public long getPrice() {
        return tapFeedAd.getPrice();
    }

    @Override
    public boolean isValid() {
        return tapFeedAd.isValid();
    }

    @Override
    public void render(Activity activity, FeedOption feedOption) {
        // The option is converted on every call, so a null feedOption, or one with a null
        // videoOption, throws before the wrapped ad is reached.
        tapFeedAd.render(activity, AdConverter.toFeedOption(feedOption));
    }

    @Override
    public void render(FeedOption feedOption) {
        // Same conversion as the Activity overload; only the call on the wrapped ad differs.
        tapFeedAd.render(AdConverter.toFeedOption(feedOption));
    }

    @Override
    public void sendLossNotification(Map<String, Object> map) {
        tapFeedAd.sendLossNotification(map);
    }

    @Override
    public void sendWinNotification(Map<String, Object> map) {
        tapFeedAd.sendWinNotification(map);
    }

    @Override
    public void setExpressRenderListener(ExpressRenderListener expressRenderListener) {
        // Replaces any earlier listener; callbacks that were already delivered are not replayed.
        this.expressRenderListener = expressRenderListener;
    }
}
