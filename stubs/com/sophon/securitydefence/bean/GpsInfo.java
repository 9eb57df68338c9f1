// Stand-in for the security-defence SDK's GpsInfo sample bean, handed to it in Bundles: the
// values of one location fix.
package com.sophon.securitydefence.bean;

import java.io.Serializable;

public class GpsInfo implements Serializable {
    public double latitude;
    public double longitude;
    public float speed;
    public float bearing;
    public float accuracy;
    public long time;
}
