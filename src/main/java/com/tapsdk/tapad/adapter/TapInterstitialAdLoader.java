/*
 * Loads one interstitial ad through the Context's shared TapAdNative and delivers it as a
 * one-element list of TapInterstitialAdWrapper. A missing TapAdNative fails with 9999, and SDK
 * errors pass through with their own code and message.
 */
package com.tapsdk.tapad.adapter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapInterstitialAd;
import com.tapsdk.tapad.group.AdLoadRunnable;
import com.tapsdk.tapad.group.AdNetworkType;
import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.group.IAdIpc;
import com.tapsdk.tapad.group.ads.DirichletInterstitialAd;

public class TapInterstitialAdLoader extends AdLoadRunnable<DirichletInterstitialAd> {
    @Override
    public AdNetworkType getNetworkType() {
        return AdNetworkType.AD_TAP;
    }

    @Override
    protected void loadAd(@NonNull Context context, @NonNull DirichletAdRequest adRequest, @NonNull final IAdIpc.IAdLoadListener<DirichletInterstitialAd> listener) {
        TapAdNative tapAdNative = TapAdNetworkManager.getAdNative(context);

        if (tapAdNative == null) {
            listener.onLoadFail(9999, "tapAdNative is null");
            return;
        }

        // The space id comes from the inherited config and must parse as a decimal long.
        AdRequest tapAdRequest = new AdRequest.Builder()
                .withSpaceId(Long.parseLong(config.getNetworkSpaceId()))
                .build();

        tapAdNative.loadInterstitialAd(tapAdRequest, new TapAdNative.InterstitialAdListener() {
            @Override
            public void onError(int code, String message) {
                listener.onLoadFail(code, message);
            }

            @Override
            public void onInterstitialAdLoad(TapInterstitialAd tapInterstitialAd) {
                // Building the wrapper registers its interaction listener on the SDK ad, so event
                // reporting is in place before the app receives the ad.
                listener.onLoadSuccess(SingleItemListUtil.toSingletonList(new TapInterstitialAdWrapper(tapInterstitialAd)));
            }
        });
    }
}
