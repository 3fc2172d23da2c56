/*
 * Tests the Tap adapter under Robolectric. Each test starts from an emptied TapAdNative.inventory
 * and a fresh init through TapAdNetworkManager. It puts fake Tap ads into the inventory by space
 * id and runs a loader through load. It then fires callbacks on the fake Tap ad and checks which
 * events the Dirichlet wrapper reported and which listener methods it called. Listeners are
 * proxies from recorder that append method names to a list and keep the latest arguments in the
 * shared lastArgs field, so lastArgs refers to the most recent call on any recorder.
 */
package com.tapsdk.tapad.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.FrameLayout;

import com.tapsdk.tapad.TapAdCustomController;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapAdSdk;
import com.tapsdk.tapad.TapBannerAd;
import com.tapsdk.tapad.TapFeedAd;
import com.tapsdk.tapad.TapInterstitialAd;
import com.tapsdk.tapad.TapRewardVideoAd;
import com.tapsdk.tapad.TapSplashAd;
import com.tapsdk.tapad.group.AdLoadRunnable;
import com.tapsdk.tapad.group.DirichletAdConfig;
import com.tapsdk.tapad.group.DirichletAdCustomController;
import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.group.IAdIpc;
import com.tapsdk.tapad.group.ads.DirichletAd;
import com.tapsdk.tapad.group.ads.DirichletAppDownloadListener;
import com.tapsdk.tapad.group.ads.DirichletBannerAd;
import com.tapsdk.tapad.group.ads.DirichletExpressFeedAd;
import com.tapsdk.tapad.group.ads.DirichletInterstitialAd;
import com.tapsdk.tapad.group.ads.DirichletNativeFeedAd;
import com.tapsdk.tapad.group.ads.DirichletRewardVideoAd;
import com.tapsdk.tapad.group.ads.DirichletSplashAd;
import com.tapsdk.tapad.group.ads.feed.FeedOption;
import com.tapsdk.tapad.group.ads.feed.VideoOption;
import com.tapsdk.tapad.group.config.MediaConfig;
import com.tapsdk.tapad.group.config.NetworkSpaceConfig;
import com.tapsdk.tapad.group.entities.DirichletSdk.EventType;
import com.tapsdk.tapad.model.entities.ImageInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdapterTest {
    private Activity activity;
    private MediaConfig media;
    /** The failure of the last load, or null. */
    private Integer failCode;
    /** The arguments of the last call on a recorder. */
    private Object[] lastArgs;
    /** The calls on the init listener. */
    private final List<String> initCalls = new ArrayList<>();

    @Before
    public void setUp() {
        // The inventory is static and outlives each test, so it is emptied first; TapAdSdk.config
        // is replaced by the init below instead.
        TapAdNative.inventory.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        media = new MediaConfig();
        media.mediaId = "1001";
        // data and enableShake are set so the init test can see them copied into TapAdSdk.config.
        media.data = "d";
        media.enableShake = true;
        new TapAdNetworkManager().init(RuntimeEnvironment.getApplication(), media,
                recorder(IAdIpc.IInitListener.class, initCalls));
    }

    /** A listener of the given type that records the names of the methods called on it. */
    private <T> T recorder(Class<T> type, List<String> calls) {
        // The proxy returns null from every method. That works for void listener methods but would
        // throw NullPointerException for a method returning a primitive. Object methods such as
        // hashCode also pass through here.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            calls.add(method.getName());
            // For a method without parameters the proxy passes null, so lastArgs becomes null
            // after such a call.
            lastArgs = args;
            return null;
        }));
    }

    /**
     * The config and request ids are separate so a test can see which one a loader reads. The
     * express and native loaders use the request; the other four parse the config.
     */
    private <T> List<T> load(AdLoadRunnable<T> loader, Context context, String configSpaceId, long requestSpaceId) {
        DirichletAdRequest request = new DirichletAdRequest();
        request.spaceId = requestSpaceId;
        List<List<T>> loaded = new ArrayList<>();
        // Cleared before each load so a failure from an earlier load cannot satisfy a later check.
        failCode = null;
        loader.with(context, new NetworkSpaceConfig(configSpaceId), request, new IAdIpc.IAdLoadListener<T>() {
            @Override
            public void onLoadSuccess(List<T> ads) {
                loaded.add(ads);
            }

            @Override
            public void onLoadFail(int code, String message) {
                failCode = code;
            }
        }).run();
        // Null when no success arrived during run(); only the first delivered list is returned.
        return loaded.isEmpty() ? null : loaded.get(0);
    }

    private <T> T loadOne(AdLoadRunnable<T> loader, long spaceId, Object tapAd) {
        // The Long key matches both the request id and the config string built from the same
        // number, whichever of the two the loader reads.
        TapAdNative.inventory.put(spaceId, Collections.singletonList(tapAd));
        List<T> ads = load(loader, activity, String.valueOf(spaceId), spaceId);
        assertEquals(1, ads.size());
        return ads.get(0);
    }

    private static void assertEvents(DirichletAd ad, EventType... events) {
        // Events must match exactly and in order, so every reported event, including those from
        // earlier steps, belongs in the expected list.
        assertEquals(Arrays.asList(events), ad.reportedEvents);
    }

    @Test
    public void initStartsSdkFromMediaConfigAndAnswersPermissionsAtCallTime() {
        // Init must have called back exactly once, with success.
        assertEquals(Collections.singletonList("onInitSuccess"), initCalls);
        assertEquals(1001, TapAdSdk.config.mediaId);
        // mediaVersion, gameChannel and aggregationChannel are not set on the MediaConfig; init is
        // expected to supply "1", "" and "dirichlet".
        assertEquals("1", TapAdSdk.config.mediaVersion);
        assertEquals("", TapAdSdk.config.gameChannel);
        assertEquals("dirichlet", TapAdSdk.config.aggregationChannel);
        assertEquals("d", TapAdSdk.config.data);
        assertEquals(true, TapAdSdk.config.shakeEnabled);
        TapAdCustomController controller = TapAdSdk.config.customController;
        assertEquals(false, controller.alist());
        // Both answers were false at init. Changing the MediaConfig afterwards flips them, so the
        // controller reads the config at call time.
        media.canGetInstallList = true;
        media.canUseLocation = true;
        assertEquals(true, controller.alist());
        assertEquals(true, controller.isCanUseLocation());
        // No MediaConfig field for phone state was changed, so that access stays false.
        assertEquals(false, controller.isCanUsePhoneState());

        // A mediaId that fails to parse must end in onInitFail with code -1 and leave the existing
        // customController object in place.
        media.mediaId = "not a number";
        new TapAdNetworkManager().init(activity, media, recorder(IAdIpc.IInitListener.class, initCalls));
        assertEquals(Arrays.asList("onInitSuccess", "onInitFail"), initCalls);
        assertEquals(-1, lastArgs[0]);
        assertSame(controller, TapAdSdk.config.customController);
    }

    @Test
    public void updateConfigHandsConvertedConfigToSdk() {
        DirichletAdConfig config = new DirichletAdConfig();
        config.mMediaId = 7;
        config.mMediaName = "m";
        config.gameChannel = "g";
        // Only isCanUseAndroidId is overridden, and its false answer must reach TapAdSdk.config
        // unchanged.
        config.mCustomController = new DirichletAdCustomController() {
            @Override
            public boolean isCanUseAndroidId() {
                return false;
            }
        };
        TapAdNetworkManager.updateConfig(config);
        assertEquals(7, TapAdSdk.config.mediaId);
        assertEquals("m", TapAdSdk.config.mediaName);
        assertEquals("g", TapAdSdk.config.gameChannel);
        assertEquals(false, TapAdSdk.config.customController.isCanUseAndroidId());

        // With no custom controller, the fallback must answer like a freshly made
        // TapAdCustomController.
        config.mCustomController = null;
        TapAdNetworkManager.updateConfig(config);
        TapAdCustomController sdkDefault = new TapAdCustomController();
        TapAdCustomController fallback = TapAdSdk.config.customController;
        assertEquals(sdkDefault.isCanUseAndroidId(), fallback.isCanUseAndroidId());
        assertEquals(sdkDefault.alist(), fallback.alist());
        assertEquals(sdkDefault.isCanUseWriteExternal(), fallback.isCanUseWriteExternal());
    }

    @Test
    public void bannerLoadsShowsReportsAndForwards() {
        TapBannerAd tapAd = new TapBannerAd(new View(activity));
        tapAd.price = 5;
        DirichletBannerAd ad = loadOne(new TapBannerAdLoader(), 1, tapAd);
        // Before any listener is set, show and close are not reported, but a download click is
        // reported as a click.
        tapAd.interactionListener.onAdShow();
        tapAd.interactionListener.onAdClose();
        tapAd.interactionListener.onDownloadClick();
        assertEvents(ad, EventType.EventType_click);

        List<String> calls = new ArrayList<>();
        // The listener is set after load, and calls are recorded from here on.
        ad.setBannerInteractionListener(recorder(DirichletBannerAd.BannerInteractionListener.class, calls));
        ad.show(activity, 300, 50);
        ad.getBannerView().performClick();
        // show gives onAdShow, then onAdValidShow, and adds a view event. The click gives
        // onAdClick and a second click event.
        assertEquals(Arrays.asList("onAdShow", "onAdValidShow", "onAdClick"), calls);
        assertEvents(ad, EventType.EventType_click, EventType.EventType_view, EventType.EventType_click);

        assertEquals(5, ad.getPrice());
        ad.sendLossNotification(Collections.singletonMap("k", 1));
        // The loss map reaches the Tap ad unchanged.
        assertEquals(Collections.singletonMap("k", 1), tapAd.lossInfo);
        ad.dispose();
        assertEquals(false, ad.isValid());
    }

    @Test
    public void bannerNullAdFailsWithMinusOne() {
        // A null ad in the inventory makes the banner load fail with -1 instead of succeeding.
        TapAdNative.inventory.put(1L, Collections.singletonList(null));
        assertNull(load(new TapBannerAdLoader(), activity, "1", 1));
        assertEquals(Integer.valueOf(-1), failCode);
    }

    @Test
    public void expressFeedLoadsFromRequestRendersAndReports() {
        TapFeedAd tapAd = new TapFeedAd(new View(activity));
        TapAdNative.inventory.put(5L, Arrays.asList(tapAd, new TapFeedAd(new View(activity))));
        // The config id is not a number, yet both ads load, because the express loader reads
        // request id 5; their order is kept.
        List<DirichletExpressFeedAd> ads = load(new TapExpressFeedAdLoader(), activity, "no number", 5);
        assertEquals(2, ads.size());
        DirichletExpressFeedAd ad = ads.get(0);
        // Of show, close and valid show, only close and valid show are reported, as close and
        // view.
        tapAd.expressRenderListener.onAdShow(tapAd.view);
        tapAd.expressRenderListener.onAdClosed(tapAd.view);
        tapAd.expressRenderListener.onAdValidShow(tapAd.view);
        assertEvents(ad, EventType.EventType_close, EventType.EventType_view);

        List<String> calls = new ArrayList<>();
        ad.setExpressRenderListener(recorder(DirichletExpressFeedAd.ExpressRenderListener.class, calls));
        FeedOption option = new FeedOption();
        option.videoOption = new VideoOption();
        option.videoOption.autoPlayPolicy = VideoOption.AutoPlayPolicy.ALWAYS;
        option.expressHeight = 80;
        // render maps ALWAYS to the Tap policy and copies expressHeight 80 into tapAd.feedOption.
        ad.render(activity, option);
        assertEquals(com.tapsdk.tapad.feed.VideoOption.AutoPlayPolicy.ALWAYS, tapAd.feedOption.videoOption.autoPlayPolicy);
        assertEquals(80, tapAd.feedOption.expressHeight);
        tapAd.view.performClick();
        // Rendering calls onRenderSuccess before the click calls onAdClicked.
        assertEquals(Arrays.asList("onRenderSuccess", "onAdClicked"), calls);
        assertEvents(ad, EventType.EventType_close, EventType.EventType_view, EventType.EventType_click);

        tapAd.expressRenderListener.onRenderFail(tapAd.view, tapAd, 3, "bad");
        // The failure is forwarded with the same view, code and message, but with the Dirichlet
        // wrapper in place of the Tap ad.
        assertEquals(Arrays.asList(tapAd.view, ad, 3, "bad"), Arrays.asList(lastArgs));
    }

    @Test
    public void interstitialLoadsShowsAndReports() {
        TapInterstitialAd tapAd = new TapInterstitialAd(new View(activity));
        DirichletInterstitialAd ad = loadOne(new TapInterstitialAdLoader(), 2, tapAd);
        // Show and error are not reported; close is.
        tapAd.interactionListener.onAdShow();
        tapAd.interactionListener.onAdError();
        tapAd.interactionListener.onAdClose();
        assertEvents(ad, EventType.EventType_close);

        List<String> calls = new ArrayList<>();
        ad.setAdInteractionListener(recorder(DirichletInterstitialAd.InterstitialAdInteractionListener.class, calls));
        ad.show(activity);
        tapAd.view.performClick();
        // The same show, valid show and click sequence as the banner, adding a view event and a
        // click event.
        assertEquals(Arrays.asList("onAdShow", "onAdValidShow", "onAdClick"), calls);
        assertEvents(ad, EventType.EventType_close, EventType.EventType_view, EventType.EventType_click);
    }

    @Test
    public void rewardVideoLoadsShowsReportsAndForwardsRewardAsGiven() {
        TapRewardVideoAd tapAd = new TapRewardVideoAd(new View(activity));
        DirichletRewardVideoAd ad = loadOne(new TapRewardVideoAdLoader(), 3, tapAd);
        // Show and video error are not reported. Skip, completion and close become skipped, video
        // end and close.
        tapAd.interactionListener.onAdShow();
        tapAd.interactionListener.onVideoError();
        tapAd.interactionListener.onSkippedVideo();
        tapAd.interactionListener.onVideoComplete();
        tapAd.interactionListener.onAdClose();
        assertEvents(ad, EventType.EventType_skipped, EventType.EventType_video_end, EventType.EventType_close);

        List<String> calls = new ArrayList<>();
        ad.setRewardAdInteractionListener(recorder(DirichletRewardVideoAd.RewardAdInteractionListener.class, calls));
        ad.showRewardVideoAd(activity);
        tapAd.view.performClick();
        tapAd.interactionListener.onRewardVerify(false, 3, "gem", 7, "msg");
        assertEquals(Arrays.asList("onAdShow", "onAdValidShow", "onAdClick", "onRewardVerify"), calls);
        // The reward arguments arrive exactly as given, boxed, including the false verification.
        assertEquals(Arrays.asList(false, 3, "gem", 7, "msg"), Arrays.asList(lastArgs));
        assertEvents(ad, EventType.EventType_skipped, EventType.EventType_video_end, EventType.EventType_close,
                EventType.EventType_view, EventType.EventType_click);
    }

    @Test
    public void splashLoadsShowsInActivityAndContainerAndClosesOnSkipAndTimeOver() {
        TapSplashAd tapAd = new TapSplashAd(new View(activity));
        DirichletSplashAd ad = loadOne(new TapSplashAdLoader(), 4, tapAd);
        tapAd.interactionListener.onAdShow();
        // A skip is reported as close.
        tapAd.interactionListener.onAdSkip();
        assertEvents(ad, EventType.EventType_close);

        List<String> calls = new ArrayList<>();
        ad.setAdInteractionListener(recorder(DirichletSplashAd.AdInteractionListener.class, calls));
        ad.show(activity);
        tapAd.view.performClick();
        // After destroySplashView, showIn must put the view into the container, with onAdShow and
        // onAdValidShow firing again.
        ad.destroySplashView();
        FrameLayout container = new FrameLayout(activity);
        ad.showIn(container);
        assertSame(container, tapAd.view.getParent());
        // Time over reaches the listener as onAdTimeOver and is reported as a close event.
        tapAd.interactionListener.onAdTimeOver();
        assertEquals(Arrays.asList("onAdShow", "onAdValidShow", "onAdClick", "onAdShow", "onAdValidShow", "onAdTimeOver"), calls);
        assertEvents(ad, EventType.EventType_close, EventType.EventType_view, EventType.EventType_click,
                EventType.EventType_view, EventType.EventType_close);
    }

    @Test
    public void nativeFeedConvertsContentAndReportsInteractionVideoAndDownload() {
        TapFeedAd tapAd = new TapFeedAd(new View(activity));
        tapAd.title = "t";
        ImageInfo image = new ImageInfo();
        image.width = 2;
        image.imageUrl = "u";
        tapAd.imageInfoList.add(image);
        tapAd.complianceInfo = new com.tapsdk.tapad.ComplianceInfo();
        tapAd.complianceInfo.appName = "app";
        TapAdNative.inventory.put(6L, Collections.singletonList(tapAd));
        // The native loader reads request id 6, so the non-numeric config id does not matter.
        DirichletNativeFeedAd ad = load(new TapNativeFeedAdLoader(), activity, "no number", 6).get(0);
        assertEquals("t", ad.getTitle());
        assertEquals("u", ad.getImageInfoList().get(0).imageUrl);
        assertEquals(2, ad.getImageInfoList().get(0).width);
        assertEquals("app", ad.getComplianceInfo().getAppName());
        // The wrapper hands back the very Tap ad it wraps.
        assertSame(tapAd, ad.getRawFeedAd());
        // The compliance info is read at call time, so removing it gives null fields rather than
        // an exception.
        tapAd.complianceInfo = null;
        assertNull(ad.getComplianceInfo().getAppName());
        assertNull(ad.getComplianceInfo().getPrivacyUrl());

        List<String> calls = new ArrayList<>();
        View clickView = new View(activity);
        View creativeView = new View(activity);
        FrameLayout group = new FrameLayout(new ContextWrapper(activity));
        List<View> none = Collections.emptyList();
        ad.registerViewWithGroup(group, Collections.singletonList(clickView), Collections.singletonList(creativeView),
                none, none, none, recorder(DirichletNativeFeedAd.AdInteractionListener.class, calls));
        clickView.performClick();
        creativeView.performClick();
        // The click listener gets the Dirichlet wrapper as its second argument.
        assertSame(ad, lastArgs[1]);
        // The passive show, valid view and distinct show reach the listener in that order and
        // together add one view event.
        ad.getClickPassiveListener().adPassiveShow();
        tapAd.interactionListener.onAdValidView(tapAd);
        tapAd.interactionListener.onDistinctAdShow(tapAd);
        assertEquals(Arrays.asList("onAdClicked", "onAdClicked", "onAdShow", "onAdValidView", "onDistinctAdShow"), calls);
        assertEvents(ad, EventType.EventType_click, EventType.EventType_click, EventType.EventType_view);

        // Only the call list is cleared. reportedEvents keeps growing, so the next event check
        // still starts with the earlier three events.
        calls.clear();
        ad.setVideoAdListener(recorder(DirichletNativeFeedAd.VideoAdListener.class, calls));
        ad.startVideoPlay();
        ad.stopVideoPlay();
        ad.openVideoVolume();
        // All eight calls that follow are forwarded in order, but only five events are added after
        // the earlier three.
        tapAd.videoAdListener.onVideoError(tapAd, 4, "e");
        ad.setDownloadListener(recorder(DirichletAppDownloadListener.class, calls));
        tapAd.downloadListener.onDownloadStart();
        tapAd.downloadListener.onUpdateDownloadProgress(50);
        tapAd.downloadListener.onDownloadComplete();
        tapAd.downloadListener.onInstalled();
        assertEquals(Arrays.asList("onVideoStart", "onVideoPause", "onVideoVolumeOpen", "onVideoError",
                "onDownloadStart", "onUpdateDownloadProgress", "onDownloadComplete", "onInstalled"), calls);
        assertEvents(ad, EventType.EventType_click, EventType.EventType_click, EventType.EventType_view,
                EventType.EventType_video_start, EventType.EventType_video_pause, EventType.EventType_download,
                EventType.EventType_downloaded, EventType.EventType_installed);
    }

    private List<AdLoadRunnable<?>> allLoaders() {
        // All six loaders, so a check over them covers every ad type.
        return Arrays.asList(new TapBannerAdLoader(), new TapExpressFeedAdLoader(), new TapInterstitialAdLoader(),
                new TapRewardVideoAdLoader(), new TapSplashAdLoader(), new TapNativeFeedAdLoader());
    }

    @Test
    public void everyLoaderPassesSdkErrorsThrough() {
        for (AdLoadRunnable<?> loader : allLoaders()) {
            // Space 42 holds nothing, so each loader must pass through the SDK's NO_AD code. The
            // class name labels which loader failed.
            assertNull(load(loader, activity, "42", 42));
            assertEquals(loader.getClass().getSimpleName(), Integer.valueOf(TapAdNative.NO_AD), failCode);
        }
    }

    @Test
    public void everyLoaderFailsWith9999WhereCreateAdNativeGaveNullAlsoLater() {
        // With a ContextWrapper and TapAdSdk.config cleared, getAdNative gives null and every
        // loader fails with 9999.
        Context context = new ContextWrapper(activity);
        TapAdSdk.config = null;
        for (AdLoadRunnable<?> loader : allLoaders()) {
            load(loader, context, "1", 1);
            assertEquals(loader.getClass().getSimpleName(), Integer.valueOf(9999), failCode);
        }
        // Even after a fresh init, and with an ad in the inventory, loading with the same wrapper
        // context still fails with 9999.
        new TapAdNetworkManager().init(activity, media, recorder(IAdIpc.IInitListener.class, initCalls));
        TapAdNative.inventory.put(1L, Collections.singletonList(new TapBannerAd(new View(activity))));
        load(new TapBannerAdLoader(), context, "1", 1);
        assertEquals(Integer.valueOf(9999), failCode);
    }

    @Test
    public void configSpaceIdThatIsNoNumberThrows() {
        for (AdLoadRunnable<?> loader : Arrays.asList(new TapBannerAdLoader(), new TapInterstitialAdLoader(),
                new TapRewardVideoAdLoader(), new TapSplashAdLoader())) {
            // These four loaders parse the config id, so "x1" makes run() throw
            // NumberFormatException instead of calling the listener.
            assertThrows(NumberFormatException.class, () -> load(loader, activity, "x1", 1));
        }
    }

    @Test
    public void toVideoOptionMapsOnlyAlwaysToAlways() {
        // Only ALWAYS maps to ALWAYS; NEVER and null both fall back to WIFI.
        VideoOption option = new VideoOption();
        option.autoPlayPolicy = VideoOption.AutoPlayPolicy.ALWAYS;
        assertEquals(com.tapsdk.tapad.feed.VideoOption.AutoPlayPolicy.ALWAYS, AdConverter.toVideoOption(option).autoPlayPolicy);
        option.autoPlayPolicy = VideoOption.AutoPlayPolicy.NEVER;
        assertEquals(com.tapsdk.tapad.feed.VideoOption.AutoPlayPolicy.WIFI, AdConverter.toVideoOption(option).autoPlayPolicy);
        option.autoPlayPolicy = null;
        assertEquals(com.tapsdk.tapad.feed.VideoOption.AutoPlayPolicy.WIFI, AdConverter.toVideoOption(option).autoPlayPolicy);
    }
}
