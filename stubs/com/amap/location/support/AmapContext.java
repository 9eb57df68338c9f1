// Stand-in for the location support layer's context (clock, handler threads); its GNSS signals are a
// working replacement over Android's LocationManager: passive fixes and NMEA lines of the device.
package com.amap.location.support;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.OnNmeaMessageListener;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.gnss.AmapLocationListener;
import com.amap.location.support.signal.gnss.AmapNmeaListener;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.AppContext;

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

    /**
     * Passive fixes and NMEA lines from LocationManager (the passive provider and its NMEA
     * listener), each delivered on the looper its listener registered with.
     */
    public static class Gnss {
        public final Map<AmapLocationListener, LocationListener> locationListeners = new LinkedHashMap<>();
        public final Map<AmapNmeaListener, OnNmeaMessageListener> nmeaListeners = new LinkedHashMap<>();

        private static LocationManager locationManager() {
            return (LocationManager) AppContext.getApplication().getSystemService(Context.LOCATION_SERVICE);
        }

        public synchronized void requestPassiveUpdates(AmapLocationListener listener, AmapLooper looper) {
            removePassiveUpdates(listener);
            LocationListener platform = l -> listener.onLocationChanged(
                    new AmapLocation(l.getLatitude(), l.getLongitude(), l.getSpeed()));
            try {
                locationManager().requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 0L, 0f, platform,
                        looper != null ? looper.getLooper() : Looper.getMainLooper());
                locationListeners.put(listener, platform);
            } catch (SecurityException e) {
                // Without the location permission the device reports no fixes.
                ALLog.e("Gnss", e);
            }
        }

        public synchronized void removePassiveUpdates(AmapLocationListener listener) {
            LocationListener platform = locationListeners.remove(listener);
            if (platform != null) {
                locationManager().removeUpdates(platform);
            }
        }

        public synchronized void addNmeaListener(AmapNmeaListener listener, Looper looper) {
            removeNmeaListener(listener);
            OnNmeaMessageListener platform = (message, timestamp) -> listener.onNmeaReceived(timestamp, message);
            try {
                locationManager().addNmeaListener(platform, new Handler(looper != null ? looper : Looper.getMainLooper()));
                nmeaListeners.put(listener, platform);
            } catch (SecurityException e) {
                ALLog.e("Gnss", e);
            }
        }

        public synchronized void removeNmeaListener(AmapNmeaListener listener) {
            OnNmeaMessageListener platform = nmeaListeners.remove(listener);
            if (platform != null) {
                locationManager().removeNmeaListener(platform);
            }
        }
    }
}
