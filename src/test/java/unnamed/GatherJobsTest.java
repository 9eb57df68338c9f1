package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.util.Base64;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.icecream.IcecreamHostUtils;
import com.amap.location.support.uptunnel.UpTunnel;
import com.google.flatbuffers.Table;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;

/**
 * The gather session the program starts: timed and passive uploads of the FlatBuffers record,
 * stop/pause/resume, the condition tasks and the NMEA capture.
 */
@RunWith(RobolectricTestRunner.class)
public class GatherJobsTest {
    private GatherController controller;

    /** Reads slots of a FlatBuffers table. */
    static class Rec extends Table {
        Rec(ByteBuffer buffer, int pos) {
            bb = buffer;
            bb_pos = pos;
        }

        static Rec root(byte[] data) {
            ByteBuffer buffer = ByteBuffer.wrap(data).order(java.nio.ByteOrder.LITTLE_ENDIAN);
            return new Rec(buffer, buffer.getInt(0));
        }

        int field(int slot) {
            return __offset(4 + 2 * slot);
        }

        String str(int slot) {
            int o = field(slot);
            return o == 0 ? null : __string(bb_pos + o);
        }

        long lng(int slot) {
            int o = field(slot);
            return o == 0 ? 0 : bb.getLong(bb_pos + o);
        }

        int len(int slot) {
            int o = field(slot);
            return o == 0 ? 0 : __vector_len(o);
        }

        Rec table(int slot) {
            return new Rec(bb, __indirect(bb_pos + field(slot)));
        }

        Rec element(int slot, int i) {
            return new Rec(bb, __indirect(__vector(field(slot)) + 4 * i));
        }

        String strAt(int slot, int i) {
            return __string(__vector(field(slot)) + 4 * i);
        }
    }

    @Before
    public void setUp() {
        controller = (GatherController) ServiceLocator.getService(AppLifecycleService.class, "GatherController");
    }

    @After
    public void tearDown() {
        controller.stopGather();
        ConfigHolder.gatherConfig.scanInterval = 0;
    }

    /** The device's location manager, whose fixes and NMEA lines the test simulates. */
    private static ShadowLocationManager locationManager() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class));
    }

    private static Rec decode(UpTunnel.Entry block) throws Exception {
        byte[] zipped = Base64.decode(new String(block.data), Base64.NO_WRAP);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(zipped))) {
            in.transferTo(out);
        }
        return Rec.root(out.toByteArray());
    }

    private static List<UpTunnel.Entry> records() {
        List<UpTunnel.Entry> found = new ArrayList<>();
        for (UpTunnel.Entry e : UpTunnel.blocks) {
            if (e.type == ConfigHolder.blockId) {
                found.add(e);
            }
        }
        return found;
    }

    @Test
    public void startedSessionUploadsTheRecordAndStops() throws Exception {
        GatherManager manager = controller.gatherHandler;
        assertTrue(manager.running);
        assertTrue(manager.gpsCollector.started);
        assertTrue(manager.nmeaCollector.started);
        assertTrue(manager.wifiCollector.started && manager.sensorCollector.started);
        assertTrue(manager.wakeupCollector.wakeLock.isHeld());
        assertTrue(AmapContext.getSignalManager().getGnss().locationListeners.containsKey(manager.locationListener));

        ShadowLooper.idleMainLooper();
        int before = records().size();
        assertTrue(before > 0);
        // The device's fix reaches the session's passive listener (an upload at once) and the
        // GPS collector, whose line goes up with the next timed upload.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.5);
        fix.setLongitude(120.5);
        fix.setSpeed(3f);
        locationManager().simulateLocation(fix);
        ShadowLooper.idleMainLooper();
        assertEquals(before + 1, records().size());
        ShadowLooper.idleMainLooper(ConfigHolder.gatherInterval, TimeUnit.MILLISECONDS);
        List<UpTunnel.Entry> sent = records();
        assertEquals(before + 2, sent.size());
        Rec rec = decode(sent.get(sent.size() - 1));
        assertEquals("gather", rec.str(2));
        assertEquals(DeviceIdentity.getCuid(), rec.str(3));
        assertEquals(SystemClock.elapsedRealtime(), rec.lng(0));
        assertEquals("V4", rec.table(5).str(0));
        assertEquals(1, rec.len(6));
        assertEquals("30.5,120.5,3.0", rec.element(6, 0).str(2));

        controller.stopGather();
        assertFalse(manager.running);
        assertFalse(AmapContext.getSignalManager().getGnss().locationListeners.containsKey(manager.locationListener));
        assertFalse(manager.wakeupCollector == null ? false : manager.wakeupCollector.wakeLock.isHeld());
        ShadowLooper.idleMainLooper(2 * ConfigHolder.gatherInterval, TimeUnit.MILLISECONDS);
        assertEquals(before + 2, records().size());
    }

    @Test
    public void uploadQuotaAndSwitchEndTheSession() {
        GatherManager manager = controller.gatherHandler;
        NmeaCollector nmea = manager.nmeaCollector;
        ConfigHolder.stopThreshold = SwitchChecker.uploads + 1;
        try {
            ShadowLooper.idleMainLooper();
        } finally {
            ConfigHolder.stopThreshold = 0;
        }
        assertFalse(manager.running);
        assertFalse(AmapContext.getSignalManager().getGnss().nmeaListeners.containsKey(nmea.nmeaListener));
        assertNull(manager.nmeaCollector);

        ConfigHolder.gatherSwitch = 1;
        try {
            controller.startGather();
        } finally {
            ConfigHolder.gatherSwitch = 0;
        }
        assertTrue(manager == controller.gatherHandler);
    }

    @Test
    public void pauseAndResumeFollowTheSession() {
        GatherManager manager = controller.gatherHandler;
        manager.stopGather();
        NmeaCollector nmea = manager.nmeaCollector;
        assertFalse(AmapContext.getSignalManager().getGnss().nmeaListeners.containsKey(nmea.nmeaListener));
        manager.resumeAll();
        assertTrue(AmapContext.getSignalManager().getGnss().nmeaListeners.containsKey(nmea.nmeaListener));
        manager.pauseAll();
        assertFalse(AmapContext.getSignalManager().getGnss().nmeaListeners.containsKey(nmea.nmeaListener));
    }

    @Test
    public void passiveFixUploadsOnlyWhenTheFiltersPass() {
        GatherManager manager = controller.gatherHandler;
        int before = records().size();
        manager.locationListener.onLocationChanged(new AmapLocation(30.5, 120.5, 10f));
        assertEquals(before + 1, records().size());
        // within minInterval
        manager.locationListener.onLocationChanged(new AmapLocation(30.6, 120.5, 10f));
        manager.lastRecordTime -= ConfigHolder.minInterval;
        // closer than minDistance, then faster than maxSpeed
        manager.locationListener.onLocationChanged(new AmapLocation(30.50001, 120.5, 10f));
        manager.locationListener.onLocationChanged(new AmapLocation(30.6, 120.5, ConfigHolder.maxSpeed + 1));
        assertEquals(before + 1, records().size());
        manager.locationListener.onLocationChanged(new AmapLocation(30.6, 120.5, 10f));
        assertEquals(before + 2, records().size());
    }

    @Test
    public void conditionTasksStartPauseAndStopGathering() {
        controller.stopGather();
        ConfigHolder.gatherConfig.scanInterval = 1000;
        ConfigHolder.Conditions c = ConfigHolder.config;
        assertEquals(2 | 64 | 1024, c.enableMask);
        controller.startGather();
        GatherManager manager = controller.gatherHandler;
        GnssSpeedJumpStrategy speed = (GnssSpeedJumpStrategy) controller.scanHandler.tasks.get(1);
        assertFalse(manager.running);

        IcecreamHostUtils.sendBroadcast(1, 0, 0, null);
        IcecreamHostUtils.setParams("{\"loc_scene\":" + c.locScene + "}");
        ShadowLooper.idleMainLooper();
        assertTrue(manager.nmeaCollector.resumed);
        assertFalse(manager.running);
        speed.speedListener.onLocationChanged(new AmapLocation(30.5, 120.5, c.minSpeed + 1));
        assertTrue(manager.running);

        IcecreamHostUtils.setParams("{\"loc_scene\":" + (c.locScene + 1) + "}");
        ShadowLooper.idleMainLooper();
        assertFalse(manager.nmeaCollector.resumed);
        IcecreamHostUtils.setParams("{\"loc_scene\":" + c.locScene + "}");
        ShadowLooper.idleMainLooper();
        assertTrue(manager.nmeaCollector.resumed);

        // no broadcast for 10 s: the stop follows after stopDelay
        ShadowLooper.idleMainLooper(10000, TimeUnit.MILLISECONDS);
        assertTrue(manager.running);
        ShadowLooper.idleMainLooper(c.stopDelay, TimeUnit.MILLISECONDS);
        assertFalse(manager.running);
        IcecreamHostUtils.sendBroadcast(1, 0, 0, null);
        assertTrue(manager.running);
    }

    @Test
    public void speedJumpTriggersOnChangeOrSpeed() {
        GnssSpeedJumpStrategy s = new GnssSpeedJumpStrategy(null, () -> { }, 5, 20);
        assertFalse(s.checkSpeedJump(new AmapLocation(30, 120, 3)));
        s.lastLocation = new AmapLocation(30, 120, 3);
        assertTrue(s.checkSpeedJump(new AmapLocation(30, 120, 9)));
        assertFalse(s.checkSpeedJump(new AmapLocation(30, 120, 6)));
        assertTrue(s.checkSpeedJump(new AmapLocation(30, 120, 21)));
    }

    @Test
    public void nmeaLinesAreBatchedPerSecondAndSerialized() throws Exception {
        GatherManager manager = controller.gatherHandler;
        NmeaCollector nmea = manager.nmeaCollector;
        int cap = ((CollectorConfig) nmea.config).maxBatches;
        for (int i = 0; i < cap + 2; i++) {
            ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
            locationManager().simulateNmeaMessage("$GPGGA," + i, i);
            locationManager().simulateNmeaMessage("$GPGSV,a", i);
            locationManager().simulateNmeaMessage("$GPGSV,b", i);
            locationManager().simulateNmeaMessage("$GPRMC," + i, i);
            ShadowLooper.idleMainLooper();
            if (i == 1) {
                assertTrue(nmea.batches.get(0).startTime > 0);
            }
        }
        assertEquals(cap, nmea.batches.size());
        manager.uploadData();
        List<UpTunnel.Entry> sent = records();
        Rec rec = decode(sent.get(sent.size() - 1));
        assertEquals(cap, rec.len(20));
        Rec last = rec.element(20, cap - 1);
        // a batch: the first GSV of its run and the RMC of the second before, then the GGA that
        // flushed them; the second GSV is dropped
        assertTrue(0 < last.lng(0) && last.lng(0) <= last.lng(1));
        assertEquals(3, last.len(2));
        assertTrue(last.strAt(2, 0).endsWith(",$GPGSV,a"));
        assertTrue(last.strAt(2, 1).endsWith(",$GPRMC," + cap));
        assertTrue(last.strAt(2, 2).endsWith(",$GPGGA," + (cap + 1)));
        assertTrue(nmea.batches.isEmpty());
    }
}
