// Stand-in for the location support layer's context (clock, handler threads, GNSS signals): keeps the
// listeners it is given and hands them the fixes and NMEA lines the host pushes in.
package com.amap.location.support;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.signal.gnss.AmapLocationListener;
import com.amap.location.support.signal.gnss.AmapNmeaListener;

import java.util.LinkedHashMap;
import java.util.Map;

public class AmapContext {
    private static final PlatformStatus PLATFORM = new PlatformStatus();
    private static final HandlerThreadManager HANDLERS = new HandlerThreadManager();
    private static final SignalManager SIGNALS = new SignalManager();

    public static PlatformStatus getPlatformStatus() {
        return PLATFORM;
    }

    public static HandlerThreadManager getHandlerThreadManager() {
        return HANDLERS;
    }

    public static SignalManager getSignalManager() {
        return SIGNALS;
    }

    public static class PlatformStatus {
        public long getCurrentTimeMillis() {
            return System.currentTimeMillis();
        }

        public long getElapsedRealtime() {
            return SystemClock.elapsedRealtime();
        }
    }

    public static class HandlerThreadManager {
        /** A handler on the given looper, or on the main looper when none is given. */
        public AmapHandler createHandler(AmapLooper looper, Object callback) {
            return new AmapHandler(looper != null ? looper : new AmapLooper(Looper.getMainLooper()));
        }
    }

    public static class SignalManager {
        private final Gnss gnss = new Gnss();

        public Gnss getGnss() {
            return gnss;
        }
    }

    /** Passive fixes and NMEA lines, each delivered on the looper its listener registered with. */
    public static class Gnss {
        public final Map<AmapLocationListener, Looper> locationListeners = new LinkedHashMap<>();
        public final Map<AmapNmeaListener, Looper> nmeaListeners = new LinkedHashMap<>();

        public synchronized void requestPassiveUpdates(AmapLocationListener listener, AmapLooper looper) {
            locationListeners.put(listener, looper != null ? looper.getLooper() : Looper.getMainLooper());
        }

        public synchronized void removePassiveUpdates(AmapLocationListener listener) {
            locationListeners.remove(listener);
        }

        public synchronized void addNmeaListener(AmapNmeaListener listener, Looper looper) {
            nmeaListeners.put(listener, looper != null ? looper : Looper.getMainLooper());
        }

        public synchronized void removeNmeaListener(AmapNmeaListener listener) {
            nmeaListeners.remove(listener);
        }

        public synchronized void dispatchLocation(AmapLocation location) {
            for (Map.Entry<AmapLocationListener, Looper> e : locationListeners.entrySet()) {
                new Handler(e.getValue()).post(() -> e.getKey().onLocationChanged(location));
            }
        }

        public synchronized void dispatchNmea(long timestamp, String nmea) {
            for (Map.Entry<AmapNmeaListener, Looper> e : nmeaListeners.entrySet()) {
                new Handler(e.getValue()).post(() -> e.getKey().onNmeaReceived(timestamp, nmea));
            }
        }
    }
}
