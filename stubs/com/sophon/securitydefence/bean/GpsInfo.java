// Stand-in for the security-defence SDK's GpsInfo sample bean, handed to it in Bundles.
package com.sophon.securitydefence.bean;

import java.io.Serializable;

public class GpsInfo implements Serializable {
}
