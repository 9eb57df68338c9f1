package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.os.BatteryManager;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.util.Pools;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/**
 * The shared utilities other areas build on: storage check, device probes, the bounded pool and
 * the object pools.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreUtilitiesTest {

    @Test
    public void storageCheckComparesFreeSpaceAndRemovesItsProbe() {
        Application app = RuntimeEnvironment.getApplication();
        long free = Environment.getDataDirectory().getUsableSpace();
        assertTrue(StorageChecker.isStorageInsufficient(app, (int) Math.min(Integer.MAX_VALUE, free + 1)));
        assertFalse(StorageChecker.isStorageInsufficient(app, 0));
        assertFalse(new File(app.getFilesDir(), "checkNoSpace.txt").exists());
    }

    @Test
    public void emulatorProbeLooksAtBuildDeviceIdAndAndroidId() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setDeviceId("861234567890123");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        assertFalse(DeviceInfo3.isEmulator(app));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, IdValidator.EMULATOR_ID);
        assertTrue(DeviceInfo3.isEmulator(app));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        shadowOf(tm).setDeviceId("000000000000000");
        assertTrue(DeviceInfo3.isEmulator(app));
        shadowOf(tm).setDeviceId("861234567890123");
        ShadowBuild.setFingerprint("generic/sdk_phone/generic:14");
        assertTrue(DeviceInfo3.isEmulator(app));
    }

    @Test
    public void deviceProbesReadBatteryAndLocationOp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((BatteryManager) app.getSystemService(Context.BATTERY_SERVICE))
                .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 57);
        assertEquals(57, DeviceInfo2.getBatteryLevel(app));
        assertTrue(DeviceInfo2.isLocationAllowed(app));
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_FINE_LOCATION, android.os.Binder.getCallingUid(), app.getPackageName(),
                AppOpsManager.MODE_ERRORED);
        assertFalse(DeviceInfo2.isLocationAllowed(app));
    }

    @Test
    public void componentLogsLeaveTheUserAndDeviceIds() {
        AppContext2 app = AppContextHolder.getInstance().getComponent();
        app.setUserId("u1");
        app.setDic("d1");
        AppComponent component = new AppComponent() {
            @Override
            public int getLayoutRes() {
                return 0;
            }
        };
        component.logInfo("loaded");
        component.logError("failed");
        assertEquals("u1", app.getUserId());
        assertEquals("d1", app.getDic());
    }

    @Test
    public void boundedPoolDropsTheOldestQueuedTaskWhenFull() throws Exception {
        CountDownLatch gate = new CountDownLatch(1);
        CountDownLatch done = new CountDownLatch(5);
        List<String> ran = Collections.synchronizedList(new ArrayList<>());
        SingletonThreadPool pool = SingletonThreadPool.getInstance();
        for (String name : new String[]{"r1", "r2", "r3", "q1", "q2", "q3"}) {
            pool.execute(() -> {
                try {
                    gate.await();
                } catch (InterruptedException e) {
                    return;
                }
                ran.add(name);
                done.countDown();
            });
        }
        gate.countDown();
        assertTrue(done.await(5, java.util.concurrent.TimeUnit.SECONDS));
        assertFalse(ran.contains("q1"));
        assertTrue(ran.containsAll(java.util.Arrays.asList("r1", "r2", "r3", "q2", "q3")));
    }

    /** A pooled object that tracks its release. */
    public static class Item implements ObjectPools.Poolable {
        public final ReleaseStateVerifier verifier = new ReleaseStateVerifier();

        @Override
        public ReleaseStateVerifier getStateVerifier() {
            return verifier;
        }
    }

    @Test
    public void objectPoolsReuseUpToTheirSizeAndResetOnRelease() {
        Pools.Pool<List<String>> lists = ObjectPools.createListPool(1);
        List<String> list = lists.acquire();
        list.add("x");
        assertTrue(lists.release(list));
        assertTrue(list.isEmpty());
        assertSame(list, lists.acquire());
        assertTrue(lists.release(list));
        assertFalse(lists.release(new ArrayList<>()));

        Pools.Pool<Item> items = ObjectPools.createPoolableOfSize(2, Item::new);
        Item item = items.acquire();
        assertFalse(item.verifier.released);
        items.release(item);
        assertTrue(item.verifier.released);
        assertSame(item, items.acquire());
        assertFalse(item.verifier.released);
        assertNotSame(item, items.acquire());

        ObjectSet<String> set = new ObjectSet<>();
        for (int i = 0; i < 40; i++) {
            assertTrue(set.add("k" + i));
        }
        assertFalse(set.add("k7"));
        assertTrue(set.remove("k7"));
        assertFalse(set.remove("k7"));
        assertEquals(39, set.size);
    }
}
