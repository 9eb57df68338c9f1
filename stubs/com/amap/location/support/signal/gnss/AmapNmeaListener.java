// Stand-in for the location support layer's NMEA listener.
package com.amap.location.support.signal.gnss;

public interface AmapNmeaListener {
    void onNmeaReceived(long timestamp, String nmea);
}
