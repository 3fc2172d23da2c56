/*
 * Converts between the Dirichlet group types and the Tap ad SDK types in both directions, using
 * only static methods and keeping no state. Configuration and feed options flow from the group
 * side into the SDK's builders. Compliance data, image info and feed ads flow back out as
 * group-side objects. ExpressFeedAdWrapper calls toFeedOption on each render, toFeedOption calls
 * toVideoOption, and toImageInfoList calls toImageInfo for each element.
 */
package com.tapsdk.tapad.adapter;

import android.support.annotation.NonNull;

import com.tapsdk.tapad.TapAdConfig;
import com.tapsdk.tapad.TapAdCustomController;
import com.tapsdk.tapad.TapFeedAd;
import com.tapsdk.tapad.feed.FeedOption;
import com.tapsdk.tapad.feed.VideoOption;
import com.tapsdk.tapad.group.DirichletAdConfig;
import com.tapsdk.tapad.group.DirichletAdCustomController;
import com.tapsdk.tapad.group.ads.DirichletNativeFeedAd;
import com.tapsdk.tapad.group.ads.entities.ComplianceInfo;
import com.tapsdk.tapad.group.ads.entities.ImageInfo;

import java.util.ArrayList;
import java.util.List;

public class AdConverter {
    public static TapAdConfig toTapAdConfig(@NonNull DirichletAdConfig config) {
        // The controller is read into a local once, so the anonymous controller below is bound to
        // the one present at conversion time; replacing config.mCustomController later has no
        // effect on the built TapAdConfig.
        DirichletAdCustomController customController = config.mCustomController;
        return new TapAdConfig.Builder()
                .withMediaId(config.mMediaId)
                .withMediaName(config.mMediaName)
                .withMediaKey(config.mMediaKey)
                .enableDebug(config.mIsDebug)
                .withMediaVersion(config.mMediaVersion)
                .withTapClientId(config.mTapClientId)
                .withCustomController(new TapAdCustomController() {
                    // Every permission check in this anonymous controller follows the same
                    // pattern: it delegates to the group controller when one was supplied and
                    // otherwise falls back to TapAdCustomController's default answer through
                    // super, so a config without a controller still yields a working controller.
                    @Override
                    public boolean alist() {
                        if (customController == null) {
                            return super.alist();
                        }
                        return customController.alist();
                    }

                    @Override
                    public boolean isCanUseAndroidId() {
                        if (customController == null) {
                            return super.isCanUseAndroidId();
                        }
                        return customController.isCanUseAndroidId();
                    }

                    @Override
                    public boolean isCanUseLocation() {
                        if (customController == null) {
                            return super.isCanUseLocation();
                        }
                        return customController.isCanUseLocation();
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        if (customController == null) {
                            return super.isCanUsePhoneState();
                        }
                        return customController.isCanUsePhoneState();
                    }

                    @Override
                    public boolean isCanUseWifiState() {
                        if (customController == null) {
                            return super.isCanUseWifiState();
                        }
                        return customController.isCanUseWifiState();
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        if (customController == null) {
                            return super.isCanUseWriteExternal();
                        }
                        return customController.isCanUseWriteExternal();
                    }
                })
                .withGameChannel(config.gameChannel)
                .withAggregationChannel(config.aggregationChannel)
                .withData(config.data)
                .shakeEnabled(config.shakeEnabled)
                .build();
    }

    public static ComplianceInfo toComplianceInfo(com.tapsdk.tapad.ComplianceInfo complianceInfo) {
        // The returned object reads through to the source on every call rather than holding its
        // own values. When the source is null, each getter returns null instead of throwing, so
        // callers always get a non-null ComplianceInfo.
        return new ComplianceInfo() {
            @Override
            public String getAdLogIconUrl() {
                if (complianceInfo != null) {
                    return complianceInfo.getAdLogIconUrl();
                }
                return null;
            }

            @Override
            public String getAppName() {
                if (complianceInfo != null) {
                    return complianceInfo.getAppName();
                }
                return null;
            }

            @Override
            public String getAppVersion() {
                if (complianceInfo != null) {
                    return complianceInfo.getAppVersion();
                }
                return null;
            }

            @Override
            public String getDeveloperName() {
                if (complianceInfo != null) {
                    return complianceInfo.getDeveloperName();
                }
                return null;
            }

            @Override
            public String getFunctionDescUrl() {
                if (complianceInfo != null) {
                    return complianceInfo.getFunctionDescUrl();
                }
                return null;
            }

            @Override
            public String getPermissionUrl() {
                if (complianceInfo != null) {
                    return complianceInfo.getPermissionUrl();
                }
                return null;
            }

            @Override
            public String getPrivacyUrl() {
                if (complianceInfo != null) {
                    return complianceInfo.getPrivacyUrl();
                }
                return null;
            }
        };
    }

    public static DirichletNativeFeedAd toNativeFeedAd(TapFeedAd ad) {
        return new TapNativeFeedAdWrapper(ad);
    }

    public static FeedOption toFeedOption(com.tapsdk.tapad.group.ads.feed.FeedOption option) {
        // The group option must be non-null because its fields are read directly, and its
        // videoOption must be non-null too, since toVideoOption dereferences it.
        FeedOption.Builder builder = new FeedOption.Builder();
        builder.videoOption(toVideoOption(option.videoOption));
        builder.expressHeight(option.expressHeight);
        builder.expressWidth(option.expressWidth);

        return builder.build();
    }

    public static VideoOption toVideoOption(com.tapsdk.tapad.group.ads.feed.VideoOption option) {
        VideoOption.Builder builder = new VideoOption.Builder();
        // Only ALWAYS maps to ALWAYS; every other policy value, including null, maps to WIFI. For
        // example, a group option with any policy other than ALWAYS produces an SDK option whose
        // policy is WIFI.
        builder.autoPlayPolicy(option.autoPlayPolicy == com.tapsdk.tapad.group.ads.feed.VideoOption.AutoPlayPolicy.ALWAYS
                ? VideoOption.AutoPlayPolicy.ALWAYS
                : VideoOption.AutoPlayPolicy.WIFI
        );
        return builder.build();
    }

    public static ImageInfo toImageInfo(com.tapsdk.tapad.model.entities.ImageInfo info) {
        // A new group-side ImageInfo is filled with the width, height and URL; info must be
        // non-null.
        ImageInfo imageInfo = new ImageInfo();
        imageInfo.width = info.width;
        imageInfo.height = info.height;
        imageInfo.imageUrl = info.imageUrl;
        return imageInfo;
    }

    public static List<ImageInfo> toImageInfoList(List<com.tapsdk.tapad.model.entities.ImageInfo> list) {
        // Builds a new list in input order with one converted entry per element. An empty input
        // gives an empty list, while a null list or a null element throws NullPointerException.
        List<ImageInfo> imageInfos = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            imageInfos.add(toImageInfo(list.get(i)));
        }
        return imageInfos;
    }
}
