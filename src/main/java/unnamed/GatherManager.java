/*
 * Gathers readings from a set of collectors, packs them into one FlatBuffers record, then gzips
 * it, Base64-encodes it and reports it, forwarding the same text when a forwarder is configured.
 * There are two upload triggers: gatherTask reposts itself every gatherInterval, and a passive
 * location fix that passes isLocationAcceptable uploads at once and restarts that timer. After
 * each upload, SwitchChecker.shouldStop is checked; if it is true, collectors are paused and
 * stopped and the callback is told. Collectors are built lazily, one per task type, and are driven
 * by walking ConfigHolder.taskConfigs. All work runs on the handler created in the constructor.
 */
package unnamed;

import android.util.Log;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.security.Base64;
import com.amap.location.support.signal.gnss.AmapLocationListener;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.GZipUtils;
import com.amap.location.support.util.TextUtils;
import com.google.flatbuffers.FlatBufferBuilder;

/**
 * 数据采集管理器
 */
public class GatherManager {

    /**
     * Static and overwritten by every constructor, so all instances share whichever tag the most
     * recently built manager read from ConfigHolder.
     */
    public static String TAG = "ice_gather";

    public GatherListener callback;
    public AmapHandler handler;
    /**
     * Makes startGather and stopGather idempotent, and lets an already-posted gatherTask return
     * without uploading once gathering has stopped.
     */
    public boolean running = false;
    public GatherForwarder uploader;
    public AmapLocation lastLocation;
    public GpsCollector gpsCollector;
    public BluetoothCollector bluetoothCollector;
    public MotionCollector motionCollector;
    public WifiCollector wifiCollector;
    public StepCollector stepCollector;
    public BeaconCollector beaconCollector;
    public ProximityCollector proximityCollector;
    public OrientationCollector orientationCollector;
    public CellCollector cellCollector;
    public MagneticCollector magneticCollector;
    public BarometerCollector barometerCollector;
    public SensorCollector sensorCollector;
    public GravityCollector gravityCollector;
    public LightCollector lightCollector;
    public WakeupCollector wakeupCollector;
    public TripCollector tripCollector;
    public NmeaCollector nmeaCollector;
    /**
     * Fixed at construction; when false, passive updates are never requested and
     * isLocationAcceptable rejects every fix.
     */
    public boolean passiveEnabled = false;
    /**
     * Platform wall-clock millis of the last accepted fix, not the fix's own time; starting at 0
     * lets the first fix pass the minInterval check.
     */
    public long lastRecordTime = 0;

    /**
     * Periodic trigger: upload, then either shut everything down or repost itself; with
     * gatherInterval <= 0 it runs once and is never reposted.
     */
    public Runnable gatherTask = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            uploadData();
            if (SwitchChecker.shouldStop(ConfigHolder.stopThreshold)) {
                // Collectors are paused and then stopped by stopGather, which also removes pending
                // posts and the passive listener, so no further uploads are scheduled.
                pauseAll();
                stopGather();
                if (callback != null) {
                    callback.onGatherStopped();
                }
                return;
            }
            if (handler != null && ConfigHolder.gatherInterval > 0) {
                handler.postDelayed(gatherTask, ConfigHolder.gatherInterval);
            }
        }
    };

    public AmapLocationListener locationListener = new AmapLocationListener("Gather_ColManager") {
        @Override
        public void onLocationChanged(AmapLocation location) {
            // Invalid fixes are dropped before any state changes, so they neither reset the timer
            // nor move lastLocation.
            if (!LocationValidator.isValid(location)) {
                return;
            }
            long locationTime = AmapContext.getPlatformStatus().getCurrentTimeMillis();
            if (isLocationAcceptable(locationTime, location)) {
                // The upload serializes collector data, not this fix; lastLocation and
                // lastRecordTime are updated afterwards so that the next fix's interval and
                // distance checks measure from this one.
                uploadData();
                lastLocation = location;
                lastRecordTime = locationTime;
                if (ConfigHolder.gatherInterval > 0 && handler != null) {
                    // Restarting the timer pushes the next periodic upload back: with an interval
                    // of 60000 and a fix accepted at 30 s, the next periodic run happens at 90 s,
                    // not 60 s.
                    handler.removeCallbacks(gatherTask);
                    handler.postDelayed(gatherTask, ConfigHolder.gatherInterval);
                }
                if (SwitchChecker.shouldStop(ConfigHolder.stopThreshold)) {
                    pauseAll();
                    stopGather();
                    if (callback != null) {
                        callback.onGatherStopped();
                    }
                }
            }
        }

        @Override
        public void onStatusChanged(String provider, int status) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * The handler is built on the given looper and is shared by gatherTask, the passive listener
     * and every collector; the forwarder exists only when forwardConfig is non-null.
     */
    public GatherManager(AmapLooper looper, GatherListener callback) {
        TAG = ConfigHolder.getTag();
        this.callback = callback;
        handler = AmapContext.getHandlerThreadManager().createHandler(looper, null);
        // Passive fixes are used only when at least one of the four filter thresholds is positive.
        passiveEnabled = ConfigHolder.minDistance > 0 || ConfigHolder.maxSpeed > 0 || ConfigHolder.minSpeed > 0 ||
                ConfigHolder.minInterval > 0;
        if (ConfigHolder.forwardConfig != null) {
            uploader = new GatherForwarder(looper, ConfigHolder.forwardConfig);
        }
    }

    /**
     * Checks are applied in order and the first failure rejects the fix. Example: minInterval
     * 5000, lastRecordTime 10000, locationTime 13000 gives 3000 < 5000, so the fix is rejected.
     * The distance check is skipped while lastLocation is null. Whenever either speed bound is
     * positive, both bounds are compared: with min 1 and max 30, a speed of 0.5 is rejected.
     */
    public final boolean isLocationAcceptable(long locationTime, AmapLocation location) {
        if (!passiveEnabled || location == null) {
            return false;
        }
        if (ConfigHolder.minInterval > 0 && locationTime - lastRecordTime < ConfigHolder.minInterval) {
            return false;
        } else if (ConfigHolder.minDistance > 0 && lastLocation != null &&
                lastLocation.distanceTo(location) < ConfigHolder.minDistance) {
            return false;
        } else if ((ConfigHolder.maxSpeed > 0 || ConfigHolder.minSpeed > 0) &&
                (location.getSpeed() > ConfigHolder.maxSpeed ||
                        location.getSpeed() < ConfigHolder.minSpeed)) {
            return false;
        } else {
            return true;
        }
    }

    public void pauseAll() {
        stopCollectors(true);
    }

    /**
     * Maps a task type (1 to 17) to its collector, creating it on first request and caching it in
     * its field so that later start, stop, pause and resume calls reach the same instance; any
     * other type yields null.
     */
    public final LooperTask2Task getCollector(TaskConfig2 sensorTaskConfig) {
        LooperTask2Task collector = null;
        switch (sensorTaskConfig.type) {
            case 1:
                if (gpsCollector == null) {
                    gpsCollector = new GpsCollector(handler.getLooper(), sensorTaskConfig);
                }
                collector = gpsCollector;
                break;
            case 2:
                if (nmeaCollector == null) {
                    nmeaCollector = new NmeaCollector(handler.getLooper(), sensorTaskConfig);
                }
                collector = nmeaCollector;
                break;
            case 3:
                if (beaconCollector == null) {
                    beaconCollector = new BeaconCollector(handler.getLooper(), sensorTaskConfig);
                }
                collector = beaconCollector;
                break;
            case 4:
                if (stepCollector == null) {
                    stepCollector = new StepCollector(handler.getLooper(), sensorTaskConfig);
                }
                collector = stepCollector;
                break;
            case 5:
                if (proximityCollector == null) {
                    proximityCollector = new ProximityCollector(handler.getLooper(), sensorTaskConfig);
                }
                collector = proximityCollector;
                break;
            case 6:
                if (orientationCollector == null) {
                    orientationCollector = new OrientationCollector(handler.getLooper(), sensorTaskConfig);
                }
                collector = orientationCollector;
                break;
            case 7:
                if (bluetoothCollector == null) {
                    bluetoothCollector = new BluetoothCollector(handler.getLooper(), sensorTaskConfig);
                }
                collector = bluetoothCollector;
                break;
            case 8:
                if (cellCollector == null) {
                    cellCollector = new CellCollector(handler.getLooper(), sensorTaskConfig);
                }
                collector = cellCollector;
                break;
            case 9:
                if (magneticCollector == null) {
                    magneticCollector = new MagneticCollector(handler.getLooper(), sensorTaskConfig);
                }
                collector = magneticCollector;
                break;
            case 10:
                if (sensorCollector == null) {
                    sensorCollector = new SensorCollector(handler.getLooper(), sensorTaskConfig);
                }
                collector = sensorCollector;
                break;
            case 11:
                if (barometerCollector == null) {
                    barometerCollector = new BarometerCollector(handler.getLooper(), sensorTaskConfig);
                }
                collector = barometerCollector;
                break;
            case 12:
                if (wifiCollector == null) {
                    wifiCollector = new WifiCollector(handler.getLooper(), sensorTaskConfig);
                }
                collector = wifiCollector;
                break;
            case 13:
                if (motionCollector == null) {
                    motionCollector = new MotionCollector(handler.getLooper(), sensorTaskConfig);
                }
                collector = motionCollector;
                break;
            case 14:
                if (gravityCollector == null) {
                    gravityCollector = new GravityCollector(handler.getLooper(), sensorTaskConfig);
                }
                collector = gravityCollector;
                break;
            case 15:
                if (wakeupCollector == null) {
                    // This collector is the only one built without the task config.
                    wakeupCollector = new WakeupCollector(handler.getLooper());
                }
                collector = wakeupCollector;
                break;
            case 16:
                if (tripCollector == null) {
                    tripCollector = new TripCollector(handler.getLooper(), sensorTaskConfig);
                }
                collector = tripCollector;
                break;
            case 17:
                if (lightCollector == null) {
                    lightCollector = new LightCollector(handler.getLooper(), sensorTaskConfig);
                }
                collector = lightCollector;
                break;
            default:
        }
        return collector;
    }

    /**
     * true resumes previously paused collectors and false starts them; because getCollector is
     * used, this is where collectors are first created.
     */
    public final void startCollectors(boolean isScreenOff) {
        for (TaskConfig2 config : ConfigHolder.taskConfigs) {
            LooperTask2Task collector = getCollector(config);
            if (collector != null) {
                if (isScreenOff) {
                    collector.resume();
                } else {
                    collector.start();
                }
            } else {
                ALLog.d(TAG, "采集实例对象NULl start " + config.type);
            }
        }
    }

    /**
     * true pauses and false stops; each type listed in taskConfigs is looked up again, and
     * getCollector creates it if it is absent.
     */
    public final void stopCollectors(boolean isScreenOff) {
        for (TaskConfig2 config : ConfigHolder.taskConfigs) {
            LooperTask2Task collector = getCollector(config);
            if (collector != null) {
                if (isScreenOff) {
                    collector.pause();
                } else {
                    collector.stop();
                }
            } else {
                ALLog.d(TAG, "采集实例对象NULl stop" + config.type);
            }
        }
    }

    public void resumeAll() {
        startCollectors(true);
    }

    /**
     * Clears running without cancelling gatherTask or the passive listener, which stopGather does.
     * Only the cell collector is destroyed and the bluetooth collector and forwarder released; the
     * other references are simply dropped.
     */
    public void release() {
        running = false;
        gravityCollector = null;
        motionCollector = null;
        wifiCollector = null;
        stepCollector = null;
        proximityCollector = null;
        beaconCollector = null;
        orientationCollector = null;
        sensorCollector = null;
        barometerCollector = null;
        magneticCollector = null;
        if (cellCollector != null) {
            cellCollector.destroy();
            cellCollector = null;
        }
        if (bluetoothCollector != null) {
            bluetoothCollector.release();
        }
        if (uploader != null) {
            uploader.release();
        }
        wakeupCollector = null;
        tripCollector = null;
        nmeaCollector = null;
    }

    /**
     * Runs only on the not-running to running transition; posting gatherTask without delay makes
     * the first upload happen right away.
     */
    public void startGather() {
        if (!running) {
            if (handler != null && passiveEnabled) {
                AmapContext.getSignalManager().getGnss().requestPassiveUpdates(locationListener, handler.getLooper());
            }
            // Initialised before collectors start and before the first upload, which reads cuid
            // and cks from it.
            DeviceIdentity.init();
            startCollectors(false);
            if (ConfigHolder.gatherInterval > 0 && handler != null) {
                handler.post(gatherTask);
            }
        }
        running = true;
    }

    /**
     * Acts only while running; removing pending gatherTask posts keeps a queued run from uploading
     * after the stop.
     */
    public void stopGather() {
        if (running) {
            if (handler != null) {
                handler.removeCallbacks(gatherTask);
            }
            AmapContext.getSignalManager().getGnss().removePassiveUpdates(locationListener);
            stopCollectors(false);
        }
        running = false;
    }

    /**
     * Called from both gatherTask and the location listener; synchronized keeps two builds from
     * interleaving. Every nested object (collector tables, strings, header) is created before
     * startGatherData, because a FlatBuffers table cannot be built while another is open. Offsets
     * stay -1 for absent collectors and only positive offsets are attached. Any Throwable is
     * caught, so a failed upload neither reaches the handler nor calls onUploaded.
     */
    public final synchronized void uploadData() {
        try {
            FlatBufferBuilder builder = new FlatBufferBuilder();

            int gpsSrc = -1;
            if (gpsCollector != null) {
                gpsSrc = gpsCollector.serialize(builder);
            }

            int motionSrc = -1;
            if (motionCollector != null) {
                motionSrc = motionCollector.serialize(builder);
            }

            int wifiSrc = -1;
            if (wifiCollector != null) {
                wifiSrc = wifiCollector.serialize(builder);
            }

            int stepSrc = -1;
            if (stepCollector != null) {
                stepSrc = stepCollector.serialize(builder);
            }

            int beaconSrc = -1;
            if (beaconCollector != null) {
                beaconSrc = beaconCollector.serialize(builder);
            }

            int proximitySrc = -1;
            if (proximityCollector != null) {
                proximitySrc = proximityCollector.serialize(builder);
            }

            int orientationSrc = -1;
            if (orientationCollector != null) {
                orientationSrc = orientationCollector.serialize(builder);
            }

            int cellSrc = -1;
            if (cellCollector != null) {
                cellSrc = cellCollector.serialize(builder);
            }

            int btSrc = -1;
            if (bluetoothCollector != null) {
                btSrc = bluetoothCollector.serialize(builder);
            }

            int magSrc = -1;
            if (magneticCollector != null) {
                magSrc = magneticCollector.serialize(builder);
            }

            int sensorSrc = -1;
            if (sensorCollector != null) {
                sensorSrc = sensorCollector.serialize(builder);
            }

            int barometerSrc = -1;
            if (barometerCollector != null) {
                barometerSrc = barometerCollector.serialize(builder);
            }

            int gravitySrc = -1;
            if (gravityCollector != null) {
                gravitySrc = gravityCollector.serialize(builder);
            }

            int lightSrc = -1;
            if (lightCollector != null) {
                lightSrc = lightCollector.serialize(builder);
            }

            int nmeaSrc = -1;
            if (nmeaCollector != null) {
                nmeaSrc = nmeaCollector.serialize(builder);
            }

            // Empty or null ak is written as an empty string so that createString always gets a
            // value.
            int ak = builder.createString(TextUtils.isEmpty(ConfigHolder.ak) ? "" :
                    ConfigHolder.ak);

            int cuid = builder.createString(TextUtils.isEmpty(DeviceIdentity.getCuid()) ? "" : DeviceIdentity
                    .getCuid());

            int cks = DeviceIdentity.getCks();

            int headSrc = -1;

            // The device header is attached only when cks is 0; any other checksum value sends the
            // record without a header.
            if (cks == 0) {
                headSrc = GatherHeader.createGatherHeader(builder, builder.createString("V4"),

                        builder.createString(HeaderConfig.getManufacturer()),

                        builder.createString(HeaderConfig.getDeviceMode()),

                        HeaderConfig.getSystemVersionInt(),

                        builder.createString(HeaderConfig.getDiv()),

                        builder.createString(HeaderConfig.getProductVersion()),

                        builder.createString(""));
            }

            // From here until endGatherData, only scalar fields and previously created offsets may
            // be added to the open table.
            FlatVectorWriter.startGatherData(builder);

            FlatVectorWriter.addElapsedRealtime(builder, AmapContext.getPlatformStatus().getElapsedRealtime());
            FlatVectorWriter.addCurrentTime(builder, AmapContext.getPlatformStatus().getCurrentTimeMillis());

            FlatVectorWriter.addAk(builder, ak);

            FlatVectorWriter.addCuid(builder, cuid);

            FlatVectorWriter.addCks(builder, cks);

            // A positive offset means the header was built above; -1 leaves the field out of the
            // record.
            if (headSrc > 0) {
                FlatVectorWriter.addHeader(builder, headSrc);
            }

            if (gpsSrc > 0) {
                FlatVectorWriter.addGps(builder, gpsSrc);
            }

            if (motionSrc > 0) {
                FlatVectorWriter.addMotion(builder, motionSrc);
            }

            if (wifiSrc > 0) {
                FlatVectorWriter.addWifi(builder, wifiSrc);
            }

            if (stepSrc > 0) {
                FlatVectorWriter.addStep(builder, stepSrc);
            }

            if (beaconSrc > 0) {
                FlatVectorWriter.addBeacon(builder, beaconSrc);

            }
            if (proximitySrc > 0) {
                FlatVectorWriter.addProximity(builder, proximitySrc);
            }

            if (orientationSrc > 0) {
                FlatVectorWriter.addOrientation(builder, orientationSrc);
            }

            if (cellSrc > 0) {
                FlatVectorWriter.addCell(builder, cellSrc);
            }

            if (btSrc > 0) {
                FlatVectorWriter.addBluetooth(builder, btSrc);
            }

            if (magSrc > 0) {
                FlatVectorWriter.addMagnetic(builder, magSrc);
            }

            if (sensorSrc > 0) {
                FlatVectorWriter.addSensor(builder, sensorSrc);
            }

            if (barometerSrc > 0) {
                FlatVectorWriter.addBarometer(builder, barometerSrc);
            }

            if (gravitySrc > 0) {
                FlatVectorWriter.addGravity(builder, gravitySrc);
            }

            if (lightSrc > 0) {
                FlatVectorWriter.addLight(builder, lightSrc);
            }

            if (nmeaSrc > 0) {
                FlatVectorWriter.addNmea(builder, nmeaSrc);
            }

            int endBuffer = FlatVectorWriter.endGatherData(builder);

            builder.finish(endBuffer);

            // sizedByteArray copies just the finished bytes, not the builder's whole backing
            // buffer.
            byte[] data = builder.sizedByteArray();

            data = GZipUtils.compress(data);

            // NO_WRAP keeps the encoded text on one line with no newline characters.
            String contents = Base64.encodeToString(data, android.util.Base64.NO_WRAP);

            // The Base64 text's bytes are reported under the configured block id.
            UpTunnel.reportBlockData(ConfigHolder.blockId, contents.getBytes());

            // The forwarder receives the same Base64 string that was reported.
            if (uploader != null) {
                uploader.forward(contents);
            }

            // Reached only when every earlier step succeeded, so failed uploads are not counted
            // here.
            SwitchChecker.onUploaded();
        } catch (Throwable e) {
            // The full stack trace is sent as an event and written to the error log.
            String errorMsg = ConfigHolder.moduleName + " col error:" + Log.getStackTraceString(e);
            UpTunnel.reportEvent(190001, errorMsg.getBytes());
            ALLog.e(TAG, errorMsg);
        }
    }
}
