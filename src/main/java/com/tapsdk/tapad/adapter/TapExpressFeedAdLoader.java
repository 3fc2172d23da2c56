/*
 * Loads express feed ads through the Context's shared TapAdNative. Every returned TapFeedAd is
 * wrapped as an ExpressFeedAdWrapper and all of them are delivered in one success call. SDK errors
 * pass through with their own code and message, and a missing TapAdNative fails with 9999.
 */
package com.tapsdk.tapad.adapter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapFeedAd;
import com.tapsdk.tapad.group.AdLoadRunnable;
import com.tapsdk.tapad.group.AdNetworkType;
import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.group.IAdIpc;
import com.tapsdk.tapad.group.ads.DirichletExpressFeedAd;

import java.util.ArrayList;
import java.util.List;

public class TapExpressFeedAdLoader extends AdLoadRunnable<DirichletExpressFeedAd> {
    @Override
    public AdNetworkType getNetworkType() {
        return AdNetworkType.AD_TAP;
    }

    @Override
    protected void loadAd(@NonNull Context context, @NonNull DirichletAdRequest adRequest, @NonNull final IAdIpc.IAdLoadListener<DirichletExpressFeedAd> listener) {
        TapAdNative tapAdNative = TapAdNetworkManager.getAdNative(context);

        if (tapAdNative == null) {
            listener.onLoadFail(9999, "tapAdNative is null");
            return;
        }

        // Unlike the banner and interstitial loaders, this loader takes the space id directly from
        // adRequest.spaceId instead of parsing it from config.
        AdRequest tapAdRequest = new AdRequest.Builder().withSpaceId(adRequest.spaceId).build();

        tapAdNative.loadFeedAd(tapAdRequest, new TapAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                listener.onLoadFail(code, message);
            }

            @Override
            public void onFeedAdLoad(List<TapFeedAd> feedAdList) {
                // The wrappers keep the SDK's order, and an empty feedAdList still reports success
                // with an empty list.
                List<DirichletExpressFeedAd> ret = new ArrayList<>();
                for (TapFeedAd nativeAd : feedAdList) {
                    ret.add(new ExpressFeedAdWrapper(nativeAd));
                }
                listener.onLoadSuccess(ret);
            }
        });
    }
}
