/*
 * Resolves an OAID device identifier for the ad SDK and keeps it in memory and in the "OaidModel"
 * PreferenceStore. It first reads a TapDB helper by reflection and, if that yields nothing, falls
 * back to an ExpOAIDClient whose init and fetch are wrapped as RxJava observables. initOaidAsync
 * runs this lookup on a private single-thread scheduler, and the fallback blocks that thread on a
 * latch until it succeeds or runs out of retries. getCacheOaId reads memory first and storage
 * second, and setCachedOaId lets a caller inject an OAID directly. A separate path asks a
 * manufacturer IOAID from OAIDFactory on a new thread.
 */
package com.tapsdk.tapad.model;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.tapsdk.tapad.AppContextHolder;
import com.tapsdk.tapad.identifier.IOAID;
import com.tapsdk.tapad.identifier.OAIDCallback;
import com.tapsdk.tapad.internal.preferences.PreferenceStore;
import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.model.oaid.exp.CallOnSubscribe;
import com.tapsdk.tapad.model.oaid.exp.ClientCall;
import com.tapsdk.tapad.model.oaid.exp.ExpOAIDClient;
import com.tapsdk.tapad.model.oaid.exp.FetchOAIDCall;
import com.tapsdk.tapad.model.oaid.exp.InitClientCall;
import com.tapsdk.tapad.model.oaid.exp.OAIDClientException;
import com.tapsdk.tapad.model.oaid.exp.log.OAIDLog;
import com.tapsdk.tapad.oaid.impl.OAIDFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

@Keep
public class OaidModel {
    private static final String TAG = "OaidModel";
    /**
     * Runs each initOaidAsync lookup on one thread, so lookups run one after another; that thread
     * is the one held by latch.await in queryOAIDAsync.
     */
    private final Scheduler singleThreadScheduler = Schedulers.from(Executors.newSingleThreadExecutor());

    private static final String SP_KEY_OAID = "sp_oaid";

    /**
     * Written from RxJava callbacks, setCachedOaId and getCacheOaId on different threads, hence
     * volatile.
     */
    private volatile String cachedOaId; //记录当前应用获取到的OAID
    private final ExpOAIDClient oaidClient = new ExpOAIDClient();

    /**
     * Read when queryOAIDAsync sets its retry count: true gives 0 retries, false gives 2.
     */
    private static volatile boolean strictMode = false;

    private OaidModel() {
    }

    /**
     * 启用严格OAID获取模式
     * 严格模式下通过媒体方提供的SDK获取OAID失败时不再重试
     * 默认为false，即获取失败时最多重试2次
     *
     * @param strictMode 是否启用严格模式
     */
    public static void enableStrictMode(boolean strictMode) {
        OaidModel.strictMode = strictMode;
    }

    /**
     * 异步获取OAID的可观察对象
     *
     * @param context 应用上下文
     * @return OAID获取的异步流
     */
    private Observable<String> expOAIDFetchObservable(Context context) {
        ClientCall<String> expOAIDFetcher = new ClientCall<>(new FetchOAIDCall<>(oaidClient, context));
        ObservableOnSubscribe<String> expOAIDFetchOnSubscribe = new CallOnSubscribe<>(expOAIDFetcher);
        // Init runs first, and fetch is subscribed only if it emits true. A false result becomes
        // an OAIDClientException with code 1000, so retryWhen treats it as a failure and re-runs
        // init and fetch together.
        Observable<Boolean> initExpOAIDObservable = expInitObservable(context);
        return initExpOAIDObservable.flatMap(new Function<Boolean, ObservableSource<? extends String>>() {
            @Override
            public ObservableSource<? extends String> apply(Boolean initialized) throws Exception {
                if (initialized) {
                    return Observable.create(expOAIDFetchOnSubscribe);
                }
                return Observable.error(new OAIDClientException(1000, "OAID client init fail"));
            }
        });
    }

    /**
     * The holder class is initialised on the first getInstance call, which creates the single
     * instance lazily under the JVM's class-init locking.
     */
    static class InstanceHolder {
        public static OaidModel instance = new OaidModel();
    }

    public static OaidModel getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * A null IOAID means the factory has no manufacturer provider, so nothing is requested.
     * Otherwise the result goes back into the factory: success through setOAID, failure through
     * reportOAIDException.
     */
    private void getManufacturerOAID(OAIDFactory oaidFactory) {
        IOAID oaid = oaidFactory.getIOAID();
        if (oaid == null) {
            return;
        }
        oaid.requestOAID(new OAIDCallback() {
            @Override
            public void onOAIDReceived(String s) {
                oaidFactory.setOAID(s);
                TapADLogger.i("oaid_manufacturer:" + s);
            }

            @Override
            public void onOAIDError(Exception e) {
                oaidFactory.reportOAIDException(e);
            }
        });
    }

    /**
     * 通过反射获取TapDB中的OAID
     * @return TapDB中的OAID，若获取失败则为空字符串
     */
    private String getOaidByTapDB() {
        String oaid = "";
        try {
            // If the class or method can't be found or invoked, the exception is logged and "" is
            // returned, which makes queryOAIDAsync fall back to the media client.
            Method getOAIDMethod = Class.forName("com.tds.tapdb.internal.OaidHelper").getDeclaredMethod("getOAID", Context.class);
            getOAIDMethod.setAccessible(true);
            //参数为空，因为方法为静态方法
            oaid = (String) getOAIDMethod.invoke(null, AppContextHolder.appContext);
        } catch (Exception e) {
            TapADLogger.e(e.getMessage());
        }
        return oaid;
    }

    private Observable<String> getOaidObservable(PreferenceStore sp) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                try {
                    // queryOAIDAsync blocks until it is done, so one value is emitted, and
                    // anything thrown becomes onError.
                    emitter.onNext(queryOAIDAsync(sp));
                    emitter.onComplete();
                } catch (Throwable throwable) {
                    emitter.onError(throwable);
                }
            }
        });
    }

    /**
     * Returns only the TapDB value, possibly empty, even when the fallback succeeds; the fallback
     * result reaches callers only through cachedOaId and storage.
     */
    private String queryOAIDAsync(PreferenceStore sp) throws TimeoutException {
        String oaid = "";
        try {
            oaid = getOaidByTapDB();
        } catch (Exception | Error e) {
            try {
                TapADLogger.e(e.toString());
            } catch (Exception | Error logError) {
                return oaid;
            }
        }
        try {
            if (!TextUtils.isEmpty(oaid)) {
                cachedOaId = oaid;
            }
            if (TextUtils.isEmpty(oaid)) { //内层无OAID，调用媒体方提供的SDK
                TapADLogger.d("Get OAID through ExpOAIDClient");
                final CountDownLatch latch = new CountDownLatch(1);
                // Non-strict mode allows 1 attempt plus 2 retries spaced 100 ms apart, 3 in all;
                // strict mode allows a single attempt.
                int retry = strictMode ? 0 : 2;
                expOAIDFetchObservable(AppContextHolder.appContext).retryWhen(new RetryWithDelay(retry, 100, TimeUnit.MILLISECONDS)).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String oaid) throws Exception {
                        OAIDLog.d("The OAID configuration of media is complete:" + oaid);
                        cachedOaId = oaid;
                        latch.countDown();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The latch is released on error as well as on success, so await returns
                        // whichever way the stream ends.
                        latch.countDown();
                    }
                });
                // Blocks the calling thread, which is the single-thread scheduler's thread when
                // called from initOaidAsync.
                latch.await();
            }
            //出现了OAID，缓存OAID字符串到sp
            if (sp != null && cachedOaId != null && cachedOaId.length() > 0) {
                // Persists whatever cachedOaId now holds, whether it came from TapDB, the media
                // client or an earlier setCachedOaId call.
                sp.putString(SP_KEY_OAID, cachedOaId);
            }
        } catch (Exception | Error e) {
            //忽略异常，返回TapDB中获取到的结果
        }
        return oaid;
    }

    /**
     * 媒体方OAID客户端初始化的可观察对象封装
     *
     * @param context 应用上下文
     * @return 是否初始化成功的布尔类型的异步流
     */
    public Observable<Boolean> expInitObservable(Context context) {
        ClientCall<Boolean> expOAIDInitializer = new ClientCall<>(new InitClientCall<>(oaidClient, context));
        return Observable.create(new CallOnSubscribe<Boolean>(expOAIDInitializer));
    }

    /**
     * 获取缓存的OAID
     *
     * @return 缓存的OAID，若未获取成功则为null
     */
    public synchronized String getCacheOaId() {
        // A value found in storage is copied into memory so later calls skip the store. With
        // neither source filled, cachedOaId is returned as it stands.
        TapADLogger.d("Get oaid from memory begin");
        if (cachedOaId != null && cachedOaId.length() > 0) {
            TapADLogger.d("Get oaid from memory success: (cachedOaId " + cachedOaId + ")");
            return cachedOaId;
        }

        // Initialises the store on demand, so callers need not order this call after any setup.
        if (!PreferenceStore.isInitialized()) PreferenceStore.init(AppContextHolder.appContext);
        final PreferenceStore oaidSp = PreferenceStore.getInstance("OaidModel");

        TapADLogger.d("Get oaid from sp begin");
        if (oaidSp != null) {
            TapADLogger.d("oaidSp not null");
            String oaid = oaidSp.getString(SP_KEY_OAID, "");
            if (oaid != null && oaid.length() > 0) {
                cachedOaId = oaid;
                TapADLogger.d("Get oaid from sp success: (cachedOaId " + cachedOaId + ")");
                return cachedOaId;
            }
        }

        return cachedOaId;
    }

    public void getManufacturerOAIDSync(@NonNull final OAIDFactory oaidFactory) {
        // Does nothing once the factory already holds an OAID. Otherwise it returns at once and
        // requests on a new thread each call, so repeated calls made before a value arrives start
        // repeated requests.
        if (!TextUtils.isEmpty(oaidFactory.getOAID())) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                getManufacturerOAID(oaidFactory);
            }
        }).start();
    }

    public void initOaidAsync() {
        if (!PreferenceStore.isInitialized()) PreferenceStore.init(AppContextHolder.appContext);
        final PreferenceStore oaidSp = PreferenceStore.getInstance("OaidModel");

        // Both results are ignored; the lookup matters only for its side effects on cachedOaId and
        // storage.
        getOaidObservable(oaidSp).subscribeOn(singleThreadScheduler)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // do nothing
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // do nothing
                    }
                });
    }

    /**
     * Leaves both the in-memory and the stored OAID unchanged.
     */
    public void resetOaid() {
        // 无操作
    }

    /**
     * 这个接口为TapAD提供了一种，在媒体拥有OAID时，直接从外部传递给SDK，而不需要SDK自己从外部获取
     *
     * @param oaId 外部传入的OAID
     */
    public void setCachedOaId(String oaId) {
        // A null or empty value is ignored, so this method can't erase an existing OAID.
        if (oaId == null || oaId.length() <= 0) {
            return;
        }
        this.cachedOaId = oaId;

        if (!PreferenceStore.isInitialized()) PreferenceStore.init(AppContextHolder.appContext);
        final PreferenceStore oaidSp = PreferenceStore.getInstance("OaidModel");
        if (oaidSp != null) {
            oaidSp.putString(SP_KEY_OAID, oaId);
        }
    }

    /**
     * 请求失败后的延迟重试
     * 设置重试次数、重试时间间隔
     */
    static class RetryWithDelay implements Function<Observable<Throwable>, Observable<?>> {

        private final int maxRetries;
        private final int retryDelayMillis;
        /**
         * Counts failures across resubscriptions. queryOAIDAsync creates a new instance on each
         * call, so counts don't carry over between lookups.
         */
        private int retryCount;

        public RetryWithDelay(int maxRetries, int retryDelay, TimeUnit timeUnit) {
            this.maxRetries = maxRetries;
            // Converts the delay into milliseconds for Observable.timer; 100 ms stays 100.
            this.retryDelayMillis = (int) timeUnit.toMillis(retryDelay);
            this.retryCount = 0;
        }

        @Override
        public Observable<?> apply(Observable<Throwable> throwableObservable) {
            return throwableObservable.flatMap(new Function<Throwable, ObservableSource<?>>() {
                @Override
                public ObservableSource<?> apply(Throwable throwable) throws Exception {
                    // With maxRetries 2, the first error makes retryCount 1 and the timer
                    // resubscribes after 100 ms. The second error makes it 2 and another retry
                    // follows. The third makes it 3, which is above 2, so that error ends the
                    // stream.
                    if (++retryCount <= maxRetries) {
                        OAIDLog.d("重试第 " + retryCount + " 次, 等待 " + retryDelayMillis + " 毫秒后重试");
                        return Observable.timer(retryDelayMillis, TimeUnit.MILLISECONDS);
                    }
                    return Observable.error(throwable);
                }
            });
        }
    }
}
