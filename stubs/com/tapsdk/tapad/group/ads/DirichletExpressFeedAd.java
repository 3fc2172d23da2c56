package com.tapsdk.tapad.group.ads;

import android.app.Activity;
import android.view.View;

import com.tapsdk.tapad.group.AdNetworkType;
import com.tapsdk.tapad.group.ads.feed.FeedOption;

import java.util.Map;

/**
 * Stand-in for the ad aggregation layer that loads this adapter; only what the adapter uses.
 */
public abstract class DirichletExpressFeedAd extends DirichletAd {
    public abstract void dispose();

    public abstract AdNetworkType getAdNetworkType();

    public abstract void render(Activity activity, FeedOption feedOption);

    public abstract void render(FeedOption feedOption);

    public abstract void sendLossNotification(Map<String, Object> map);

    public abstract void sendWinNotification(Map<String, Object> map);

    public abstract void setExpressRenderListener(ExpressRenderListener listener);

    public interface ExpressRenderListener {
        void onAdClicked(View view);

        void onAdClosed(View view);

        void onAdShow(View view);

        void onAdValidShow(View view);

        void onRenderFail(View view, DirichletExpressFeedAd ad, int code, String message);

        void onRenderSuccess(View view);
    }
}
