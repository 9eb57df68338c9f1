// Stand-in for the navigation SDK's driver service.
package com.amap.sctx.service.interfaces;

import com.amap.sctx.service.interfaces.attribute.SCTXDriverInfo;

public interface ISCTXDriverService {
    void setDriverId(String driverId);

    void setDriverInfo(SCTXDriverInfo info);
}
