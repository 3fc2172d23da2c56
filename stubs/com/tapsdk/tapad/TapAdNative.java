package com.tapsdk.tapad;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the ad SDK that the adapter drives; the ad service is not rebuilt.
 * Answers each load at once from its inventory, which starts empty and which the example or a
 * test fills: the ads held for each space id.
 */
public class TapAdNative {
    public static final int NO_AD = 40000;
    public static final Map<Long, List<?>> inventory = new HashMap<>();

    @SuppressWarnings("unchecked")
    private static <T> List<T> find(AdRequest request, ErrorListener listener) {
        List<?> ads = inventory.get(request.spaceId);
        if (ads == null || ads.isEmpty()) {
            listener.onError(NO_AD, "no ad for space " + request.spaceId);
            return null;
        }
        return (List<T>) ads;
    }

    public void loadBannerAd(AdRequest request, BannerAdListener listener) {
        List<TapBannerAd> ads = find(request, listener);
        if (ads != null) {
            listener.onBannerAdLoad(ads.get(0));
        }
    }

    public void loadInterstitialAd(AdRequest request, InterstitialAdListener listener) {
        List<TapInterstitialAd> ads = find(request, listener);
        if (ads != null) {
            listener.onInterstitialAdLoad(ads.get(0));
        }
    }

    public void loadRewardVideoAd(AdRequest request, RewardVideoAdListener listener) {
        List<TapRewardVideoAd> ads = find(request, listener);
        if (ads != null) {
            listener.onRewardVideoAdLoad(ads.get(0));
        }
    }

    public void loadSplashAd(AdRequest request, SplashAdListener listener) {
        List<TapSplashAd> ads = find(request, listener);
        if (ads != null) {
            listener.onSplashAdLoad(ads.get(0));
        }
    }

    public void loadFeedAd(AdRequest request, FeedAdListener listener) {
        List<TapFeedAd> ads = find(request, listener);
        if (ads != null) {
            listener.onFeedAdLoad(ads);
        }
    }

    public interface ErrorListener {
        void onError(int code, String message);
    }

    public interface BannerAdListener extends ErrorListener {
        void onBannerAdLoad(TapBannerAd ad);
    }

    public interface InterstitialAdListener extends ErrorListener {
        void onInterstitialAdLoad(TapInterstitialAd ad);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(TapRewardVideoAd ad);
    }

    public interface SplashAdListener extends ErrorListener {
        void onSplashAdLoad(TapSplashAd ad);
    }

    public interface FeedAdListener extends ErrorListener {
        void onFeedAdLoad(List<TapFeedAd> ads);
    }
}
