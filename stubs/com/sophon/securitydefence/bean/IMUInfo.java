// Stand-in for the security-defence SDK's IMUInfo sample bean, handed to it in Bundles.
package com.sophon.securitydefence.bean;

import java.io.Serializable;

public class IMUInfo implements Serializable {
}
