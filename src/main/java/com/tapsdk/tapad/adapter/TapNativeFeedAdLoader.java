/*
 * Loads native feed ads from the Tap SDK for the aggregation layer. It gets a TapAdNative for the
 * context and asks it for feed ads by the request's space id. It then hands back one
 * DirichletNativeFeedAd per Tap feed ad through the load listener.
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
import com.tapsdk.tapad.group.ads.DirichletNativeFeedAd;

import java.util.ArrayList;
import java.util.List;

public class TapNativeFeedAdLoader extends AdLoadRunnable<DirichletNativeFeedAd> {
    @Override
    public AdNetworkType getNetworkType() {
        return AdNetworkType.AD_TAP;
    }

    @Override
    protected void loadAd(@NonNull Context context, @NonNull DirichletAdRequest adRequest, @NonNull final IAdIpc.IAdLoadListener<DirichletNativeFeedAd> listener) {
        TapAdNative tapAdNative = TapAdNetworkManager.getAdNative(context);

        // A null TapAdNative ends the load with code 9999 before any SDK call. AdapterTest expects
        // this for a ContextWrapper context, even after a later init.
        if (tapAdNative == null) {
            listener.onLoadFail(9999, "tapAdNative is null");
            return;
        }

        // As in the express feed loader, the space id comes from the request.
        AdRequest tapAdRequest = new AdRequest.Builder().withSpaceId(adRequest.spaceId).build();

        tapAdNative.loadFeedAd(tapAdRequest, new TapAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                listener.onLoadFail(code, message);
            }

            @Override
            public void onFeedAdLoad(List<TapFeedAd> feedAdList) {
                List<DirichletNativeFeedAd> ret = new ArrayList<>();
                // Ads are converted in the order given; an empty list still ends in onLoadSuccess,
                // with an empty list.
                for (TapFeedAd feedAd : feedAdList) {
                    ret.add(AdConverter.toNativeFeedAd(feedAd));
                }
                listener.onLoadSuccess(ret);
            }
        });
    }
}
