/*
 * Pushes driver identity and vehicle details from a DriverRequest into the SCTX driver service. It
 * sets the id through setDriverId, then sends name, plate, vehicle type and user type in an
 * SCTXDriverInfo through setDriverInfo. Missing request parts fall back to an empty id and name,
 * userType 2 and vehicleType 0.
 */
package unnamed;

import android.text.TextUtils;

import com.amap.sctx.service.SCTXServiceManager;
import com.amap.sctx.service.interfaces.ISCTXDriverService;
import com.amap.sctx.service.interfaces.attribute.SCTXDriverInfo;

/**
 * 注意：不是开始广播流程，而是设置相关信息
 */

public class DriverServiceHelper {
    /**
     * An empty id or name becomes "", but the plate is copied as is and may be null. The service
     * is fetched and called even when bundle is null, so the defaults are still sent.
     */
    public static void updateDriverInfo(DriverRequest bundle) {
        String driverId = "";
        String driverName = "";
        String plate = "";
        int userType = 2;
        int vehicleType = 0;
        if(bundle != null) {
            DriverRequest.DriverProfile info = bundle.profile;
            if(info != null) {//司机档案模型
                driverId = TextUtils.isEmpty(info.driverId) ? "" : bundle.profile.driverId;
                driverName = TextUtils.isEmpty(bundle.profile.driverName) ? "" : bundle.profile.driverName;
                userType = bundle.profile.userType;
            }
            DriverRequest.DriverExtra extra = bundle.extra;
            if(extra != null) {//司机额外模型
                plate = extra.plateNumber;
                vehicleType = extra.vehicleType;
            }
        }
        ISCTXDriverService driverService = SCTXServiceManager.getService(ISCTXDriverService.class);
        //设置司机ID
        driverService.setDriverId(driverId);
        SCTXDriverInfo info = new SCTXDriverInfo(driverName, plate);
        info.setVehicleType(vehicleType);
        info.setUsertype(userType);

        //设置司机信息
        driverService.setDriverInfo(info);
    }
}
