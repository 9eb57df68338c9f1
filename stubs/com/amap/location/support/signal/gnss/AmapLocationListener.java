// Stand-in for the location support layer's GNSS listener: a named callback for fixes; the
// provider and status calls do nothing unless overridden.
package com.amap.location.support.signal.gnss;

import com.amap.location.support.bean.location.AmapLocation;

public abstract class AmapLocationListener {
    public final String name;

    public AmapLocationListener(String name) {
        this.name = name;
    }

    public abstract void onLocationChanged(AmapLocation location);

    public void onStatusChanged(String provider, int status) {
    }

    public void onProviderEnabled(String provider) {
    }

    public void onProviderDisabled(String provider) {
    }
}
