/*
 * Drives the Tap adapter end to end under Robolectric and prints each result. It starts the SDK
 * through TapAdNetworkManager, fills TapAdNative.inventory with one fake Tap ad for each space id
 * from 1 to 6, and runs each loader through load. It then fires callbacks on the fake Tap ads and
 * prints the events each Dirichlet wrapper reported. Loaders read the inventory, and the script
 * later triggers listeners on the same Tap ad objects, so the inventory must be filled before any
 * load. It ends with the OAID model and a Glide GIF decode and transcode chain.
 */
package com.tapsdk.tapad.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;

import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.resource.UnitTransformation;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.transcode.BitmapBytesTranscoder;
import com.bumptech.glide.load.q.g.h_2;
import com.bumptech.glide.load.q.g.i;
import com.bumptech.glide.load.q.h.b_2;
import com.bumptech.glide.load.q.h.c_2;
import com.bumptech.glide.load.q.h.d_2;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapAdSdk;
import com.tapsdk.tapad.TapBannerAd;
import com.tapsdk.tapad.TapFeedAd;
import com.tapsdk.tapad.TapInterstitialAd;
import com.tapsdk.tapad.TapRewardVideoAd;
import com.tapsdk.tapad.TapSplashAd;
import com.tapsdk.tapad.group.AdLoadRunnable;
import com.tapsdk.tapad.group.DirichletAdConfig;
import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.group.IAdIpc;
import com.tapsdk.tapad.group.ads.DirichletAd;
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
import com.tapsdk.tapad.model.OaidModel;
import com.tapsdk.tapad.oaid.impl.OAIDFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import oaid.device.DeviceOaidService;

/**
 * The example: does the aggregation layer's part and a library caller's, and prints what each
 * step gives back. It asserts nothing. Run it with the README's example command.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    private static void print(String line) {
        System.out.println("[example] " + line);
    }

    /** Runs a loader as the layer does and gives back what it delivered. */
    private static <T> List<T> load(AdLoadRunnable<T> loader, Context context, String spaceId) {
        DirichletAdRequest request = new DirichletAdRequest();
        // The one id string feeds both request.spaceId and the NetworkSpaceConfig. Loaders that
        // read the request and loaders that parse the config therefore look up the same inventory
        // key. A non-numeric id would throw NumberFormatException right here.
        request.spaceId = Long.parseLong(spaceId);
        // The array lets the anonymous listener hand back the list. It is read just after run()
        // returns, so only a success delivered during run() is seen; on failure it stays null.
        final Object[] result = new Object[1];
        loader.with(context, new NetworkSpaceConfig(spaceId), request, new IAdIpc.IAdLoadListener<T>() {
            @Override
            public void onLoadSuccess(List<T> ads) {
                result[0] = ads;
            }

            @Override
            public void onLoadFail(int code, String message) {
                // A failure only prints; result stays null and load returns null to the caller.
                print(loader.getClass().getSimpleName() + " space " + spaceId + ": failed " + code + " " + message);
            }
        }).run();
        @SuppressWarnings("unchecked") List<T> ads = (List<T>) result[0];
        if (ads != null) {
            // Reports the count and the wrapper class of the first ad, which is the one the caller
            // goes on to use.
            print(loader.getClass().getSimpleName() + " space " + spaceId + ": " + ads.size() + " ad(s), " + ads.get(0).getClass().getSimpleName());
        }
        return ads;
    }

    private static void events(String name, DirichletAd ad) {
        // reportedEvents lists, in order, the events the wrapper reported for its ad.
        print(name + " events: " + ad.reportedEvents);
    }

    private static void waitFor(java.util.function.Supplier<Object> value) throws InterruptedException {
        // Polls up to 50 times with 20 ms sleeps, so it gives up after about one second. It
        // returns silently either way, and callers print whatever value is there by then.
        for (int i = 0; i < 50 && value.get() == null; i++) {
            Thread.sleep(20);
        }
    }

    @Test
    public void run() throws Exception {
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // Set before init, so the value is already in DeviceOaidService when the SDK starts.
        DeviceOaidService.oaid = "device-oaid-1";

        MediaConfig media = new MediaConfig();
        // init parses mediaId as a number; AdapterTest expects a non-numeric one to end in
        // onInitFail with code -1.
        media.mediaId = "1001";
        media.mediaName = "Example Media";
        media.mediaKey = "key";
        media.tapClientId = "client";
        media.canGetInstallList = true;
        new TapAdNetworkManager().init(app, media, new IAdIpc.IInitListener() {
            @Override
            public void onInitSuccess() {
                print("init listener: success");
            }

            @Override
            public void onInitFail(int code, String message) {
                print("init listener: failed " + code + " " + message);
            }
        });
        // alist follows canGetInstallList, which is true here. Location is still false because
        // canUseLocation is not set yet.
        print("init: mediaId " + TapAdSdk.config.mediaId + ", channel " + TapAdSdk.config.aggregationChannel
                + ", alist " + TapAdSdk.config.customController.alist() + ", location " + TapAdSdk.config.customController.isCanUseLocation());
        // The controller reads the MediaConfig each time it is asked, so this change after init
        // flips the next isCanUseLocation answer to true.
        media.canUseLocation = true;
        print("location asked again after the media allowed it: " + TapAdSdk.config.customController.isCanUseLocation());

        OaidModel oaidModel = OaidModel.getInstance();
        // Gives the OAID lookup up to about a second to fill the cache before it is printed.
        waitFor(oaidModel::getCacheOaId);
        print("OAID found at start: " + oaidModel.getCacheOaId());

        DirichletAdConfig adConfig = new DirichletAdConfig();
        adConfig.mMediaId = 2002;
        adConfig.mMediaName = "Updated Media";
        adConfig.mMediaVersion = "2";
        // The DirichletAdConfig's fields replace those in TapAdSdk.config. mCustomController is
        // left null, and for that case AdapterTest expects a controller that answers like a new
        // TapAdCustomController, so isCanUseAndroidId prints the SDK default.
        TapAdNetworkManager.updateConfig(adConfig);
        print("updateConfig: mediaId " + TapAdSdk.config.mediaId + ", name " + TapAdSdk.config.mediaName
                + ", version " + TapAdSdk.config.mediaVersion + ", androidId (SDK default) " + TapAdSdk.config.customController.isCanUseAndroidId());

        // A set-up Activity gives the views a real context, so they can be shown and clicked.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TapBannerAd tapBanner = new TapBannerAd(new View(activity));
        // This price comes back unchanged from banner.getPrice.
        tapBanner.price = 120;
        TapInterstitialAd tapInterstitial = new TapInterstitialAd(new View(activity));
        TapRewardVideoAd tapReward = new TapRewardVideoAd(new View(activity));
        TapSplashAd tapSplash = new TapSplashAd(new View(activity));
        TapFeedAd tapExpress = new TapFeedAd(new View(activity));
        TapFeedAd tapNative = new TapFeedAd(new View(activity));
        // The native print reads the title and the size of the image list, so the fake ad gets a
        // title and one ImageInfo.
        tapNative.title = "Native title";
        tapNative.imageInfoList.add(new com.tapsdk.tapad.model.entities.ImageInfo());
        // Keys are Long space ids that match Long.parseLong of the strings passed to load. Each
        // key holds one ad, so each load yields a single wrapper.
        TapAdNative.inventory.put(1L, Collections.singletonList(tapBanner));
        TapAdNative.inventory.put(2L, Collections.singletonList(tapInterstitial));
        TapAdNative.inventory.put(3L, Collections.singletonList(tapReward));
        TapAdNative.inventory.put(4L, Collections.singletonList(tapSplash));
        TapAdNative.inventory.put(5L, Collections.singletonList(tapExpress));
        TapAdNative.inventory.put(6L, Collections.singletonList(tapNative));

        DirichletBannerAd banner = load(new TapBannerAdLoader(), activity, "1").get(0);
        banner.show(activity, 320, 50);
        banner.getBannerView().performClick();
        // Fired on the Tap ad's own listener; AdapterTest expects a download click to be reported
        // as a click event.
        tapBanner.interactionListener.onDownloadClick();
        // The print shows whether this map reached tapBanner.winInfo; AdapterTest checks the loss
        // map the same way through lossInfo.
        banner.sendWinNotification(Collections.singletonMap("price", 120));
        print("banner price " + banner.getPrice() + ", win kept " + tapBanner.winInfo);
        // After dispose, isValid is expected to answer false.
        banner.dispose();
        print("banner valid after dispose: " + banner.isValid());
        events("banner", banner);

        DirichletInterstitialAd interstitial = load(new TapInterstitialAdLoader(), activity, "2").get(0);
        interstitial.show(activity);
        tapInterstitial.view.performClick();
        // The close is reported as a close event and the click before it as a click event.
        tapInterstitial.interactionListener.onAdClose();
        events("interstitial", interstitial);

        DirichletRewardVideoAd reward = load(new TapRewardVideoAdLoader(), activity, "3").get(0);
        // Set before showRewardVideoAd so that the show callbacks reach the printer too.
        reward.setRewardAdInteractionListener(new RewardPrinter());
        reward.showRewardVideoAd(activity);
        tapReward.view.performClick();
        // Skip, completion and close are reported as skipped, video end and close events, in that
        // order. onRewardVerify reaches the printer with its arguments unchanged.
        tapReward.interactionListener.onSkippedVideo();
        tapReward.interactionListener.onVideoComplete();
        tapReward.interactionListener.onRewardVerify(true, 10, "coins", 0, "ok");
        tapReward.interactionListener.onAdClose();
        events("reward video", reward);

        DirichletSplashAd splash = load(new TapSplashAdLoader(), activity, "4").get(0);
        splash.show(activity);
        tapSplash.view.performClick();
        // A skip is reported as a close event.
        tapSplash.interactionListener.onAdSkip();
        // After destroySplashView, showIn places the splash view into the container, so the print
        // expects exactly one child.
        splash.destroySplashView();
        FrameLayout container = new FrameLayout(activity);
        splash.showIn(container);
        print("splash in container: " + (container.getChildCount() == 1));
        // Time over is also reported as a close event.
        tapSplash.interactionListener.onAdTimeOver();
        events("splash", splash);

        DirichletExpressFeedAd express = load(new TapExpressFeedAdLoader(), activity, "5").get(0);
        FeedOption feedOption = new FeedOption();
        feedOption.videoOption = new VideoOption();
        // Only ALWAYS maps to the Tap ALWAYS policy; every other value, null included, becomes
        // WIFI.
        feedOption.videoOption.autoPlayPolicy = VideoOption.AutoPlayPolicy.ALWAYS;
        feedOption.expressWidth = 300;
        // render converts the FeedOption onto tapExpress.feedOption, which the next print reads
        // back.
        express.render(activity, feedOption);
        print("express rendered with " + tapExpress.feedOption.videoOption.autoPlayPolicy + " " + tapExpress.feedOption.expressWidth);
        tapExpress.view.performClick();
        // A valid show is reported as a view event and a close as a close event.
        tapExpress.expressRenderListener.onAdValidShow(tapExpress.view);
        tapExpress.expressRenderListener.onAdClosed(tapExpress.view);
        events("express feed", express);

        DirichletNativeFeedAd nativeAd = load(new TapNativeFeedAdLoader(), activity, "6").get(0);
        print("native: title " + nativeAd.getTitle() + ", images " + nativeAd.getImageInfoList().size()
                + ", compliance app " + nativeAd.getComplianceInfo().getAppName());
        View clickView = new View(activity);
        View creativeView = new View(activity);
        FrameLayout group = new FrameLayout(activity);
        List<View> none = Collections.emptyList();
        // Registers one click view and one creative view, with empty lists for the other three
        // groups. Clicking either view is forwarded to NativePrinter and reported as a click.
        nativeAd.registerViewWithGroup(group, Collections.singletonList(clickView), Collections.singletonList(creativeView),
                none, none, none, new NativePrinter());
        clickView.performClick();
        creativeView.performClick();
        // The valid view is passed on to NativePrinter, which prints it.
        tapNative.interactionListener.onAdValidView(tapNative);
        nativeAd.setVideoAdListener(new NativePrinter());
        // Start and stop reach the video listener as onVideoStart and onVideoPause.
        nativeAd.startVideoPlay();
        nativeAd.stopVideoPlay();
        events("native feed", nativeAd);

        // Space 99 has no inventory entry. AdapterTest expects such a load to fail with
        // TapAdNative.NO_AD, so this prints a failure line and returns null.
        load(new TapBannerAdLoader(), activity, "99");

        oaidModel.setCachedOaId("media-oaid-2");
        print("setCachedOaId then getCacheOaId: " + oaidModel.getCacheOaId());
        OAIDFactory factory = new OAIDFactory();
        oaidModel.getManufacturerOAIDSync(factory);
        // The factory keeps whatever OAID is handed to its setOAID, so this polls it for up to a
        // second before printing.
        waitFor(factory::getOAID);
        print("getManufacturerOAIDSync handed the factory: " + factory.getOAID());

        glide(app);
    }

    private static void glide(Context app) throws Exception {
        // A 2 by 2 RGB image whose top-left pixel is red and the rest black. It is written as GIF
        // bytes so the transcode result can be compared with them.
        BufferedImage image = new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, 0xFF0000);
        ByteArrayOutputStream gif = new ByteArrayOutputStream();
        ImageIO.write(image, "gif", gif);
        // One 1 MiB pool (1 << 20 bytes) backs the decoder's bitmap provider, h_2 and c_2.
        BitmapPool pool = new LruBitmapPool(1 << 20);
        StandardGifDecoder decoder = new StandardGifDecoder(new GifBitmapProvider(pool));
        decoder.read(gif.toByteArray());
        // read parses the bytes and advance moves to the first frame, which must happen before a
        // frame is decoded.
        decoder.advance();
        Options options = new Options();
        Resource<Bitmap> frame = new h_2(pool).decode(decoder, 2, 2, options);
        // getPixel returns ARGB. GlideCodecsTest expects the source pixels to be kept, so the red
        // set as 0xFF0000 prints with full alpha as ffff0000.
        print("h_2 frame: " + frame.get().getWidth() + "x" + frame.get().getHeight() + ", pixel 0,0 " + Integer.toHexString(frame.get().getPixel(0, 0)));
        Resource<BitmapDrawable> drawable = new b_2(app).transcode(frame, options);
        print("b_2 drawable: " + drawable.get().getClass().getSimpleName());
        c_2 toBytes = new c_2(pool, new BitmapBytesTranscoder(), new d_2());
        // c_2 gets a BitmapDrawable here and a GifDrawable next; GlideCodecsTest expects the
        // GifDrawable to give back the exact GIF bytes.
        print("c_2 BitmapDrawable bytes: " + toBytes.transcode(new SimpleResource<>(drawable.get()), options).get().length);
        // Built on the same decoder and first frame, with UnitTransformation and the 2 by 2 size.
        GifDrawable gifDrawable = new GifDrawable(app, decoder, UnitTransformation.get(), 2, 2, frame.get());
        byte[] gifBytes = toBytes.transcode(new SimpleResource<>(gifDrawable), options).get();
        print("c_2 GifDrawable bytes equal the GIF: " + Arrays.equals(gifBytes, gif.toByteArray()));
        // Neither key is set in options, so get returns each key's default; GlideCodecsTest
        // expects DecodeFormat.DEFAULT and false.
        print("i options: " + i.a + " default " + options.get(i.a) + ", " + i.b + " default " + options.get(i.b));
    }

    /**
     * Prints each reward callback except onVideoError, which stays silent.
     */
    private static class RewardPrinter implements DirichletRewardVideoAd.RewardAdInteractionListener {
        public void onAdClick() {
            print("reward listener: click");
        }

        public void onAdClose() {
            print("reward listener: close");
        }

        public void onAdShow() {
            print("reward listener: show");
        }

        public void onAdValidShow() {
            print("reward listener: valid show");
        }

        public void onRewardVerify(boolean verified, int amount, String name, int code, String message) {
            print("reward listener: verify " + verified + " " + amount + " " + name + " " + code + " " + message);
        }

        public void onSkippedVideo() {
            print("reward listener: skipped");
        }

        public void onVideoComplete() {
            print("reward listener: video complete");
        }

        public void onVideoError() {
        }
    }

    /**
     * One object serves as both the interaction listener and the video listener. Only clicks,
     * valid views, video start and video pause print.
     */
    private static class NativePrinter implements DirichletNativeFeedAd.AdInteractionListener, DirichletNativeFeedAd.VideoAdListener {
        public void onAdClicked(View view, DirichletNativeFeedAd ad) {
            print("native listener: clicked");
        }

        public void onAdShow(DirichletNativeFeedAd ad) {
        }

        public void onAdValidView(DirichletNativeFeedAd ad) {
            print("native listener: valid view");
        }

        public void onDistinctAdShow(DirichletNativeFeedAd ad) {
        }

        public void onVideoError(DirichletNativeFeedAd ad, int errCode, String errMsg) {
        }

        public void onVideoPause(DirichletNativeFeedAd ad) {
            print("native listener: video pause");
        }

        public void onVideoPrepared(DirichletNativeFeedAd ad) {
        }

        public void onVideoStart(DirichletNativeFeedAd ad) {
            print("native listener: video start");
        }

        public void onVideoVolumeClose(DirichletNativeFeedAd ad) {
        }

        public void onVideoVolumeOpen(DirichletNativeFeedAd ad) {
        }
    }
}
