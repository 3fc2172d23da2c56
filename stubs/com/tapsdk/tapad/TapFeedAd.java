package com.tapsdk.tapad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.tapsdk.tapad.feed.FeedOption;
import com.tapsdk.tapad.model.entities.ImageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad SDK that the adapter drives; the ad service is not rebuilt.
 * A feed ad, rendered as an express ad or used as a native one.
 */
public class TapFeedAd extends BaseTapAd {
    public String title;
    public String description;
    public String iconUrl;
    public String apkSize;
    public int imageMode;
    public int interactionType;
    public float score;
    public ComplianceInfo complianceInfo;
    public List<ImageInfo> imageInfoList = new ArrayList<>();

    public ExpressRenderListener expressRenderListener;
    public VideoAdListener videoAdListener;
    public AdInteractionListener interactionListener;
    public TapAppDownloadListener downloadListener;
    /** The option of the last render. */
    public FeedOption feedOption;
    public boolean videoPlaySelfController;
    public boolean volumeVisible;
    public boolean downloadFloatingDialogClosed;

    public TapFeedAd(View view) {
        super(view);
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getApkSize() {
        return apkSize;
    }

    public int getImageMode() {
        return imageMode;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public float getScore() {
        return score;
    }

    public ComplianceInfo getComplianceInfo() {
        return complianceInfo;
    }

    public List<ImageInfo> getImageInfoList() {
        return imageInfoList;
    }

    public View getAdView() {
        return view;
    }

    public void setExpressRenderListener(ExpressRenderListener listener) {
        expressRenderListener = listener;
    }

    public void render(Activity activity, FeedOption option) {
        render(option);
    }

    public void render(FeedOption option) {
        feedOption = option;
        expressRenderListener.onRenderSuccess(view);
    }

    @Override
    protected void onViewClick(View view) {
        if (expressRenderListener != null) {
            expressRenderListener.onAdClicked(view);
        }
    }

    public void setVideoAdListener(VideoAdListener listener) {
        videoAdListener = listener;
    }

    public void setDownloadListener(TapAppDownloadListener listener) {
        downloadListener = listener;
    }

    public void setVideoPlaySelfController(boolean enable) {
        videoPlaySelfController = enable;
    }

    public void setVolumeVisible(boolean visible) {
        volumeVisible = visible;
    }

    public void startVideoPlay() {
        videoAdListener.onVideoStart(this);
    }

    public void stopVideoPlay() {
        videoAdListener.onVideoPause(this);
    }

    public void openVideoVolume() {
        videoAdListener.onVideoVolumeOpen(this);
    }

    public void closeVideoVolume() {
        videoAdListener.onVideoVolumeClose(this);
    }

    public void closeDownloadFloatingDialog() {
        downloadFloatingDialogClosed = true;
    }

    /** Passive clicks and shows play the registered interaction listener's callbacks. */
    public AdClickPassiveListener getAdClickPassiveListener() {
        return new AdClickPassiveListener() {
            @Override
            public void adCreativePassiveClick() {
                interactionListener.onAdCreativeClick(view, TapFeedAd.this);
            }

            @Override
            public void adPassiveShow() {
                interactionListener.onAdShow(TapFeedAd.this);
            }
        };
    }

    public void registerViewForInteraction(Activity activity, ViewGroup viewGroup, List<View> clickViews,
                                           List<View> creativeViews, List<View> dislikeViews,
                                           List<View> closeViews, List<View> otherViews,
                                           AdInteractionListener listener) {
        interactionListener = listener;
        for (View clickView : clickViews) {
            clickView.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        for (View creativeView : creativeViews) {
            creativeView.setOnClickListener(v -> listener.onAdCreativeClick(v, this));
        }
    }

    public interface ExpressRenderListener {
        void onAdClicked(View view);

        void onAdClosed(View view);

        void onAdShow(View view);

        void onAdValidShow(View view);

        void onRenderFail(View view, TapFeedAd ad, int code, String message);

        void onRenderSuccess(View view);
    }

    public interface VideoAdListener {
        void onVideoError(TapFeedAd ad, int errCode, String errMsg);

        void onVideoPause(TapFeedAd ad);

        void onVideoPrepared(TapFeedAd ad);

        void onVideoStart(TapFeedAd ad);

        void onVideoVolumeClose(TapFeedAd ad);

        void onVideoVolumeOpen(TapFeedAd ad);
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TapFeedAd ad);

        void onAdCreativeClick(View view, TapFeedAd ad);

        void onAdShow(TapFeedAd ad);

        void onAdValidView(TapFeedAd ad);

        void onDistinctAdShow(TapFeedAd ad);
    }

    public interface AdClickPassiveListener {
        void adCreativePassiveClick();

        void adPassiveShow();
    }
}
