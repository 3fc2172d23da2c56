/*
 * Robolectric tests of the OaidModel singleton, whose state every test shares: setUp waits for its
 * scheduler's queued work and then clears the cached id, PreferenceStore's static context and the
 * OAID values on OaidHelper and DeviceOaidService. The start tests run TapAdNetworkManager.init,
 * wait again, and check which id lands both in memory and in the OaidModel preference store. Other
 * tests call private methods by reflection, or hand an OAIDFactory to the manufacturer lookup and
 * poll for the result.
 */
package com.tapsdk.tapad.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.tapsdk.tapad.AppContextHolder;
import com.tapsdk.tapad.adapter.TapAdNetworkManager;
import com.tapsdk.tapad.group.IAdIpc;
import com.tapsdk.tapad.group.config.MediaConfig;
import com.tapsdk.tapad.internal.preferences.PreferenceStore;
import com.tapsdk.tapad.model.oaid.exp.OAIDClientException;
import com.tapsdk.tapad.oaid.impl.OAIDFactory;
import com.tds.tapdb.internal.OaidHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import oaid.device.DeviceOaidService;

@RunWith(RobolectricTestRunner.class)
public class OaidModelTest {
    private final OaidModel model = OaidModel.getInstance();

    /** Waits until the OAID queries queued so far, other tests' included, have ended. */
    private void drain() throws Exception {
        // The latch opens only once the scheduler reaches this task, after the work queued before
        // it; the 20-second bound turns a stuck queue into a failed assertion instead of a hang.
        Field field = OaidModel.class.getDeclaredField("singleThreadScheduler");
        field.setAccessible(true);
        CountDownLatch done = new CountDownLatch(1);
        ((Scheduler) field.get(model)).scheduleDirect(done::countDown);
        assertTrue(done.await(20, TimeUnit.SECONDS));
    }

    @Before
    public void setUp() throws Exception {
        // Draining first keeps a query from an earlier test from writing its id after the resets
        // below.
        drain();
        ShadowLog.clear();
        Field cached = OaidModel.class.getDeclaredField("cachedOaId");
        cached.setAccessible(true);
        cached.set(model, null);
        Field context = PreferenceStore.class.getDeclaredField("context");
        context.setAccessible(true);
        // The target is ignored for a static field; clearing it undoes a PreferenceStore.init made
        // by an earlier test.
        context.set(null, null);
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        OaidHelper.oaid = null;
        DeviceOaidService.oaid = null;
    }

    @After
    public void tearDown() {
        // Both settings are static, so they are reset to keep one test's choice from reaching the
        // next.
        OaidModel.enableStrictMode(false);
        DeviceOaidService.present = true;
    }

    private static String stored() {
        return PreferenceStore.getInstance("OaidModel").getString("sp_oaid", "");
    }

    private void startSdk() throws Exception {
        MediaConfig media = new MediaConfig();
        media.mediaId = "1";
        // The callbacks are ignored; the tests judge init only by the id stored once drain
        // returns.
        new TapAdNetworkManager().init(RuntimeEnvironment.getApplication(), media, new IAdIpc.IInitListener() {
            @Override
            public void onInitSuccess() {
            }

            @Override
            public void onInitFail(int code, String message) {
            }
        });
        drain();
    }

    private static long logs(String part) {
        // Counts every log message since the last ShadowLog.clear that contains the given text.
        return ShadowLog.getLogs().stream().filter(log -> log.msg.contains(part)).count();
    }

    private static void waitUntil(Supplier<Boolean> condition) throws InterruptedException {
        // Polls at most 100 times, 20 ms apart (about two seconds), and returns quietly on
        // timeout, leaving the next assertion to fail.
        for (int i = 0; i < 100 && !condition.get(); i++) {
            Thread.sleep(20);
        }
    }

    @Test
    public void startPrefersAnalyticsSdkOaid() throws Exception {
        OaidHelper.oaid = "tapdb-id";
        DeviceOaidService.oaid = "device-id";
        startSdk();
        assertEquals("tapdb-id", stored());
        assertEquals("tapdb-id", model.getCacheOaId());
    }

    @Test
    public void startUsesMediaOaidSdkWhereAnalyticsHasNone() throws Exception {
        DeviceOaidService.oaid = "device-id";
        startSdk();
        assertEquals("device-id", stored());
        assertEquals("device-id", model.getCacheOaId());
    }

    @Test
    public void withNoOaidFetchIsTriedThreeTimesThenOnceInStrictMode() throws Exception {
        // With no source giving an id, two log lines with the retry text mean one first try plus
        // two retries; in strict mode there must be none.
        startSdk();
        assertEquals(2, logs("重试第"));
        assertNull(model.getCacheOaId());

        ShadowLog.clear();
        OaidModel.enableStrictMode(true);
        startSdk();
        assertEquals(0, logs("重试第"));
        assertNull(model.getCacheOaId());
    }

    @Test
    public void failedClientInitEndsWithCode1000() throws Exception {
        Method fetch = OaidModel.class.getDeclaredMethod("expOAIDFetchObservable", Context.class);
        fetch.setAccessible(true);
        Observable<?> observable = (Observable<?>) fetch.invoke(model, RuntimeEnvironment.getApplication());
        // materialize turns the error into a notification, so blockingFirst returns it instead of
        // throwing.
        Throwable error = observable.materialize().blockingFirst().getError();
        assertEquals(1000, ((OAIDClientException) error).getCode());
    }

    @Test
    public void cacheIsReadFromStoreWhereMemoryIsEmpty() {
        // setUp cleared the store's context, so it is initialised again; memory is null, so the id
        // can only come from the store.
        PreferenceStore.init(RuntimeEnvironment.getApplication());
        PreferenceStore.getInstance("OaidModel").putString("sp_oaid", "stored-id");
        assertEquals("stored-id", model.getCacheOaId());
    }

    @Test
    public void setCachedOaIdKeepsIdAndIgnoresEmpty() {
        // The empty and null calls after a real id must change neither memory nor the store.
        model.setCachedOaId("media-id");
        model.setCachedOaId("");
        model.setCachedOaId(null);
        assertEquals("media-id", model.getCacheOaId());
        assertEquals("media-id", stored());
    }

    @Test
    public void manufacturerOaidIsHandedToFactoryUnlessItHoldsOne() throws Exception {
        DeviceOaidService.oaid = "maker-id";
        OAIDFactory factory = new OAIDFactory();
        model.getManufacturerOAIDSync(factory);
        // The lookup ends asynchronously, so the test polls for the id rather than reading it at
        // once.
        waitUntil(() -> factory.getOAID() != null);
        assertEquals("maker-id", factory.getOAID());

        OAIDFactory holding = new OAIDFactory();
        holding.setOAID("held");
        model.getManufacturerOAIDSync(holding);
        // With nothing expected to change there is no condition to poll, so a fixed sleep gives
        // the lookup time to run.
        Thread.sleep(100);
        assertEquals("held", holding.getOAID());
    }

    @Test
    public void manufacturerErrorIsReportedToFactory() throws Exception {
        OAIDFactory factory = new OAIDFactory();
        // DeviceOaidService.oaid is null from setUp; the test expects one logged
        // IllegalStateException and no id on the factory.
        model.getManufacturerOAIDSync(factory);
        waitUntil(() -> logs("oaid_manufacturer error") == 1);
        assertTrue(logs("oaid_manufacturer error: java.lang.IllegalStateException") == 1);
        assertNull(factory.getOAID());
    }
}
