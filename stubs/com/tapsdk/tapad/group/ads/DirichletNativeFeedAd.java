package com.tapsdk.tapad.group.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.tapsdk.tapad.group.AdNetworkType;
import com.tapsdk.tapad.group.ads.entities.ComplianceInfo;
import com.tapsdk.tapad.group.ads.entities.ImageInfo;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the ad aggregation layer that loads this adapter; only what the adapter uses.
 */
public abstract class DirichletNativeFeedAd extends DirichletAd {
    public abstract void setVideoAdListener(VideoAdListener listener);

    public abstract void setVideoPlaySelfController(boolean enable);

    public abstract void setVolumeVisible(boolean visible);

    public abstract void startVideoPlay();

    public abstract void stopVideoPlay();

    public abstract void openVideoVolume();

    public abstract void closeVideoVolume();

    public abstract void closeDownloadFloatingDialog();

    public abstract void destroy();

    public abstract void release();

    public abstract AdClickPassiveListener getClickPassiveListener();

    public abstract Object getRawFeedAd();

    public abstract AdNetworkType getNetworkType();

    public abstract View getAdView();

    public abstract String getApkSize();

    public abstract ComplianceInfo getComplianceInfo();

    public abstract String getDescription();

    public abstract String getIconUrl();

    public abstract List<ImageInfo> getImageInfoList();

    public abstract int getImageMode();

    public abstract int getInteractionType();

    public abstract float getScore();

    public abstract String getTitle();

    public abstract void registerViewForInteraction(Activity activity, ViewGroup viewGroup, List<View> clickViews,
                                                    List<View> creativeViews, List<View> dislikeViews,
                                                    List<View> closeViews, List<View> otherViews,
                                                    AdInteractionListener listener);

    public abstract void registerViewWithGroup(ViewGroup viewGroup, List<View> clickViews, List<View> creativeViews,
                                               List<View> dislikeViews, List<View> closeViews, List<View> otherViews,
                                               AdInteractionListener listener);

    public abstract void reportLoss(Map<String, Object> info);

    public abstract void reportWin(Map<String, Object> info);

    public abstract void setDownloadListener(DirichletAppDownloadListener listener);

    public interface VideoAdListener {
        void onVideoError(DirichletNativeFeedAd ad, int errCode, String errMsg);

        void onVideoPause(DirichletNativeFeedAd ad);

        void onVideoPrepared(DirichletNativeFeedAd ad);

        void onVideoStart(DirichletNativeFeedAd ad);

        void onVideoVolumeClose(DirichletNativeFeedAd ad);

        void onVideoVolumeOpen(DirichletNativeFeedAd ad);
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, DirichletNativeFeedAd ad);

        void onAdShow(DirichletNativeFeedAd ad);

        void onAdValidView(DirichletNativeFeedAd ad);

        void onDistinctAdShow(DirichletNativeFeedAd ad);
    }

    public interface AdClickPassiveListener {
        void adCreativePassiveClick();

        void adPassiveShow();
    }
}
