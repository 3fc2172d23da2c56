/*
 * Loads a banner ad for the configured network space through the Context's shared TapAdNative. The
 * ad reaches the listener as a one-element list of BannerAdWrapper. Failures reach the same
 * listener: 9999 when there is no TapAdNative, -1 for a null banner, or the SDK's own code and
 * message.
 */
package com.tapsdk.tapad.adapter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapBannerAd;
import com.tapsdk.tapad.group.AdLoadRunnable;
import com.tapsdk.tapad.group.AdNetworkType;
import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.group.IAdIpc;
import com.tapsdk.tapad.group.ads.DirichletBannerAd;

public class TapBannerAdLoader extends AdLoadRunnable<DirichletBannerAd> {
    @Override
    public AdNetworkType getNetworkType() {
        return AdNetworkType.AD_TAP;
    }

    @Override
    protected void loadAd(@NonNull Context context, @NonNull DirichletAdRequest adRequest, @NonNull final IAdIpc.IAdLoadListener<DirichletBannerAd> listener) {
        TapAdNative tapAdNative = TapAdNetworkManager.getAdNative(context);

        if (tapAdNative == null) {
            listener.onLoadFail(9999, "tapAdNative is null");
            return;
        }

        // The space id comes from the inherited config, not from adRequest, and must be a decimal
        // long string for Long.parseLong.
        AdRequest tapAdRequest = new AdRequest.Builder()
                .withSpaceId(Long.parseLong(config.getNetworkSpaceId()))
                .build();

        tapAdNative.loadBannerAd(tapAdRequest, new TapAdNative.BannerAdListener() {
            @Override
            public void onBannerAdLoad(TapBannerAd bannerAd) {
                if (bannerAd == null) {
                    listener.onLoadFail(-1, "bannerAd is null");
                    return;
                }

                // Exactly one ad is delivered, wrapped in a read-only list.
                listener.onLoadSuccess(SingleItemListUtil.toSingletonList(new BannerAdWrapper(bannerAd)));
            }

            @Override
            public void onError(int code, String message) {
                listener.onLoadFail(code, message);
            }
        });
    }
}
