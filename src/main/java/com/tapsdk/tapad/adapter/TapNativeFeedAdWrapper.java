/*
 * Adapts a TapFeedAd to the group's native feed ad type. Most getters and controls pass straight
 * through, and compliance and image data are converted through AdConverter. No SDK listeners are
 * set at construction. setVideoAdListener, registerViewForInteraction and setDownloadListener each
 * install an adapter that reports selected events to the group and then calls the app's listener,
 * passing this wrapper in place of the SDK ad. The SDK ad is the only state, so destroy and
 * release have the same effect, and getRawFeedAd returns that ad unwrapped.
 */
package com.tapsdk.tapad.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.tapsdk.tapad.TapAppDownloadListener;
import com.tapsdk.tapad.TapFeedAd;
import com.tapsdk.tapad.group.AdNetworkType;
import com.tapsdk.tapad.group.ads.DirichletAppDownloadListener;
import com.tapsdk.tapad.group.ads.DirichletNativeFeedAd;
import com.tapsdk.tapad.group.ads.entities.ComplianceInfo;
import com.tapsdk.tapad.group.ads.entities.ImageInfo;
import com.tapsdk.tapad.group.entities.DirichletSdk;
import com.tapsdk.tapad.group.utils.ActivityUtil;

import java.util.List;
import java.util.Map;

public class TapNativeFeedAdWrapper extends DirichletNativeFeedAd {
    TapFeedAd tapFeedAd;

    /**
     * Created on the first call to getClickPassiveListener and reused by every later call.
     */
    private AdClickPassiveListener clickPassiveListener;

    /**
     * Only stores the ad; until one of the setter or register methods runs, SDK events for this ad
     * reach no listener here.
     */
    public TapNativeFeedAdWrapper(TapFeedAd tapFeedAd) {
        this.tapFeedAd = tapFeedAd;
    }

    @Override
    public void setVideoAdListener(final VideoAdListener videoAdListener) {
        // Each call installs a new SDK listener around the given one. videoAdListener must be
        // non-null, since every callback calls it directly.
        this.tapFeedAd.setVideoAdListener(new TapFeedAd.VideoAdListener() {
            @Override
            public void onVideoError(TapFeedAd nativeAd, int errCode, String errMsg) {
                // The SDK's nativeAd argument is dropped and this wrapper is passed instead, so
                // the app only ever sees the group type.
                videoAdListener.onVideoError(TapNativeFeedAdWrapper.this, errCode, errMsg);
            }

            @Override
            public void onVideoPause(TapFeedAd nativeAd) {
                // Only pause and start are reported as group events; prepared, error and volume
                // changes are forwarded only.
                reportEvent(DirichletSdk.EventType.EventType_video_pause);

                videoAdListener.onVideoPause(TapNativeFeedAdWrapper.this);
            }

            @Override
            public void onVideoPrepared(TapFeedAd nativeAd) {
                videoAdListener.onVideoPrepared(TapNativeFeedAdWrapper.this);
            }

            @Override
            public void onVideoStart(TapFeedAd nativeAd) {
                reportEvent(DirichletSdk.EventType.EventType_video_start);

                videoAdListener.onVideoStart(TapNativeFeedAdWrapper.this);
            }

            @Override
            public void onVideoVolumeClose(TapFeedAd nativeAd) {
                videoAdListener.onVideoVolumeClose(TapNativeFeedAdWrapper.this);
            }

            @Override
            public void onVideoVolumeOpen(TapFeedAd nativeAd) {
                videoAdListener.onVideoVolumeOpen(TapNativeFeedAdWrapper.this);
            }
        });
    }

    @Override
    public void setVideoPlaySelfController(boolean enable) {
        this.tapFeedAd.setVideoPlaySelfController(enable);
    }

    @Override
    public void setVolumeVisible(boolean visible) {
        this.tapFeedAd.setVolumeVisible(visible);
    }

    @Override
    public void startVideoPlay() {
        this.tapFeedAd.startVideoPlay();
    }

    @Override
    public void stopVideoPlay() {
        this.tapFeedAd.stopVideoPlay();
    }

    @Override
    public void closeDownloadFloatingDialog() {
        this.tapFeedAd.closeDownloadFloatingDialog();
    }

    @Override
    public void closeVideoVolume() {
        this.tapFeedAd.closeVideoVolume();
    }

    @Override
    public void destroy() {
        // Same as release: both dispose the SDK ad.
        tapFeedAd.dispose();
    }

    @Override
    public void release() {
        tapFeedAd.dispose();
    }

    @Override
    public AdClickPassiveListener getClickPassiveListener() {
        if (clickPassiveListener == null) {
            clickPassiveListener = new AdClickPassiveListener() {
                @Override
                public void adCreativePassiveClick() {
                    // The SDK's passive listener is looked up on every call rather than stored, so
                    // each forward reaches whatever listener the SDK ad holds at that moment.
                    tapFeedAd.getAdClickPassiveListener().adCreativePassiveClick();
                }

                @Override
                public void adPassiveShow() {
                    tapFeedAd.getAdClickPassiveListener().adPassiveShow();
                }
            };
        }
        return clickPassiveListener;
    }

    /**
     * Returns the stored SDK TapFeedAd itself, not a wrapper.
     */
    @Override
    public Object getRawFeedAd() {
        return tapFeedAd;
    }

    @Override
    public AdNetworkType getNetworkType() {
        return AdNetworkType.AD_TAP;
    }

    @Override
    public View getAdView() {
        return this.tapFeedAd.getAdView();
    }

    @Override
    public String getApkSize() {
        return this.tapFeedAd.getApkSize();
    }

    @Override
    public ComplianceInfo getComplianceInfo() {
        // AdConverter maps the SDK's compliance data into the group's ComplianceInfo on every
        // call.
        return AdConverter.toComplianceInfo(this.tapFeedAd.getComplianceInfo());
    }

    @Override
    public String getDescription() {
        return this.tapFeedAd.getDescription();
    }

    @Override
    public String getIconUrl() {
        return this.tapFeedAd.getIconUrl();
    }

    @Override
    public List<ImageInfo> getImageInfoList() {
        // AdConverter likewise converts the image list, and the conversion runs on every call.
        return AdConverter.toImageInfoList(this.tapFeedAd.getImageInfoList());
    }

    @Override
    public int getImageMode() {
        // Returned as the SDK's raw int, with no mapping to group constants.
        return this.tapFeedAd.getImageMode();
    }

    @Override
    public int getInteractionType() {
        return this.tapFeedAd.getInteractionType();
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return this.tapFeedAd.getMediaExtraInfo();
    }

    @Override
    public long getPrice() {
        return this.tapFeedAd.getPrice();
    }

    @Override
    public float getScore() {
        return this.tapFeedAd.getScore();
    }

    @Override
    public String getTitle() {
        return this.tapFeedAd.getTitle();
    }

    @Override
    public boolean isValid() {
        return this.tapFeedAd.isValid();
    }

    @Override
    public void openVideoVolume() {
        this.tapFeedAd.openVideoVolume();
    }

    @Override
    public void registerViewForInteraction(Activity activity, final ViewGroup viewGroup, final List<View> clickViews,
                                           final List<View> creativeViews, final List<View> dislikeViews,
                                           final List<View> closeViews, final List<View> otherViews,
                                           final AdInteractionListener adInteractionListener) {
        // The view lists are passed through unchanged. adInteractionListener must be non-null,
        // since each callback calls it directly.
        this.tapFeedAd.registerViewForInteraction(activity, viewGroup, clickViews, creativeViews,
                dislikeViews, closeViews, otherViews,
                new TapFeedAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, TapFeedAd nativeAd) {
                        // The click is reported before the app is told, so the group event is
                        // recorded even if the app listener throws.
                        reportEvent(DirichletSdk.EventType.EventType_click);

                        adInteractionListener.onAdClicked(view, TapNativeFeedAdWrapper.this);
                    }

                    // A creative click is reported and forwarded exactly like a plain click, so
                    // the app's onAdClicked cannot tell the two apart.
                    @Override
                    public void onAdCreativeClick(View view, TapFeedAd nativeAd) {
                        reportEvent(DirichletSdk.EventType.EventType_click);
                        adInteractionListener.onAdClicked(view, TapNativeFeedAdWrapper.this);
                    }

                    @Override
                    public void onAdShow(TapFeedAd nativeAd) {
                        // The first show is forwarded only; the view event waits for
                        // onAdValidView.
                        adInteractionListener.onAdShow(TapNativeFeedAdWrapper.this);
                    }

                    @Override
                    public void onAdValidView(TapFeedAd nativeAd) {
                        reportEvent(DirichletSdk.EventType.EventType_view);

                        adInteractionListener.onAdValidView(TapNativeFeedAdWrapper.this);
                    }

                    // Forwarded only, with no group event.
                    @Override
                    public void onDistinctAdShow(TapFeedAd nativeAd) {
                        adInteractionListener.onDistinctAdShow(TapNativeFeedAdWrapper.this);
                    }
                });
    }

    @Override
    public void registerViewWithGroup(ViewGroup viewGroup, List<View> clickViews, List<View> creativeViews,
                                      List<View> dislikeViews, List<View> closeViews, List<View> otherViews,
                                      AdInteractionListener adInteractionListener) {
        // Resolves the Activity from the container's Context through ActivityUtil, then follows
        // the same path as registerViewForInteraction.
        registerViewForInteraction(ActivityUtil.getActivity(viewGroup.getContext()), viewGroup, clickViews, creativeViews, dislikeViews, closeViews,
                otherViews, adInteractionListener);
    }

    @Override
    public void reportLoss(Map<String, Object> info) {
        tapFeedAd.sendLossNotification(info);
    }

    @Override
    public void reportWin(Map<String, Object> info) {
        tapFeedAd.sendWinNotification(info);
    }

    @Override
    public void setDownloadListener(final DirichletAppDownloadListener appDownloadListener) {
        // Download start, completion and install are reported as group events, while progress,
        // error and idle are only forwarded. appDownloadListener must be non-null.
        this.tapFeedAd.setDownloadListener(new TapAppDownloadListener() {

            @Override
            public void onDownloadStart() {
                reportEvent(DirichletSdk.EventType.EventType_download);

                appDownloadListener.onDownloadStart();
            }

            @Override
            public void onUpdateDownloadProgress(int progress) {
                appDownloadListener.onUpdateDownloadProgress(progress);
            }

            @Override
            public void onDownloadError() {
                appDownloadListener.onDownloadError();

            }

            @Override
            public void onIdle() {
                appDownloadListener.onIdle();
            }

            @Override
            public void onInstalled() {
                // Installation is reported as its own event, separate from download completion.
                reportEvent(DirichletSdk.EventType.EventType_installed);

                appDownloadListener.onInstalled();
            }

            @Override
            public void onDownloadComplete() {
                // Completion is reported as the downloaded event before the app's callback runs.
                reportEvent(DirichletSdk.EventType.EventType_downloaded);

                appDownloadListener.onDownloadComplete();
            }
        });
    }
}
