/*
 * Connects the Tap ad SDK to the group's network manager contract. init turns a MediaConfig into a
 * TapAdConfig and starts the SDK, and updateConfig pushes later settings. getAdNative keeps one
 * TapAdNative per Context for the loaders to share, so the first load for a Context creates it and
 * later loads reuse it.
 */
package com.tapsdk.tapad.adapter;

import android.content.Context;

import com.tapsdk.tapad.TapAdConfig;
import com.tapsdk.tapad.TapAdCustomController;
import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapAdSdk;
import com.tapsdk.tapad.group.AdNetworkType;
import com.tapsdk.tapad.group.DirichletAdConfig;
import com.tapsdk.tapad.group.IAdIpc;
import com.tapsdk.tapad.group.IAdNetworkManager;
import com.tapsdk.tapad.group.config.MediaConfig;

import java.util.WeakHashMap;

public class TapAdNetworkManager implements IAdNetworkManager {
    /**
     * Keys are held weakly, so an entry drops once its Context is no longer strongly reachable.
     * The map is static, so every loader and manager instance shares it.
     */
    public static WeakHashMap<Context, TapAdNative> adNativeByContext = new WeakHashMap<>();

    /**
     * The TapAdNative cached for the Context, shared by all the loaders and created on first use. A
     * null from createAdNative is stored too, so later loads for that Context also end in the 9999
     * failure.
     */
    static TapAdNative getAdNative(Context context) {
        if (!adNativeByContext.containsKey(context)) {
            adNativeByContext.put(context, TapAdManager.get().createAdNative(context));
        }
        return adNativeByContext.get(context);
    }

    /**
     * Converts the group-level config through AdConverter and hands the result to
     * TapAdSdk.updateAdConfig; the TapAdNative cache is left as it is.
     */
    static void updateConfig(DirichletAdConfig adConfig) {
        TapAdSdk.updateAdConfig(AdConverter.toTapAdConfig(adConfig));
    }

    @Override
    public AdNetworkType getNetworkType() {
        return AdNetworkType.AD_TAP;
    }

    @Override
    public void init(Context context, final MediaConfig config, IAdIpc.IInitListener initListener) {
        // A media id that does not parse as a long fails the init through initListener, and the SDK
        // is not initialised.
        long mediaId;
        try {
            // Long.parseLong also throws NumberFormatException for null. So "12345" becomes 12345,
            // while null or "12a" take the failure path with code -1.
            mediaId = Long.parseLong(config.getMediaId());
        } catch (NumberFormatException e) {
            initListener.onInitFail(-1, "invalid mediaId: " + config.getMediaId());
            return;
        }
        // Media version is fixed to "1", game channel to an empty string and aggregation channel
        // to "dirichlet"; every other field comes from config.
        TapAdSdk.init(context, new TapAdConfig.Builder()
                .withMediaId(mediaId)
                .withMediaName(config.getMediaName())
                .withMediaKey(config.getMediaKey())
                .enableDebug(config.isDebug())
                .withMediaVersion("1")
                .withGameChannel("")
                .withTapClientId(config.getTapClientId())
                .withCustomController(new TapAdCustomController() {
                    @Override
                    public boolean isCanUsePhoneState() {
                        // Each permission answer reads config at the moment the SDK asks, instead
                        // of copying the flag at init time.
                        return config.isCanUsePhoneState();
                    }

                    @Override
                    public boolean alist() {
                        return config.isCanGetInstallList();
                    }

                    @Override
                    public boolean isCanUseWifiState() {
                        return config.isCanUseWifiState();
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        return config.isCanUseWriteExternal();
                    }

                    @Override
                    public boolean isCanUseAndroidId() {
                        return config.isCanUseAndroidId();
                    }

                    @Override
                    public boolean isCanUseLocation() {
                        return config.isCanUseLocation();
                    }
                })
                .withAggregationChannel("dirichlet")
                .withData(config.getData())
                .shakeEnabled(config.isEnableShake())
                .build());
        // Success is reported as soon as TapAdSdk.init returns; nothing here waits for any further
        // signal from the SDK.
        initListener.onInitSuccess();
    }
}
