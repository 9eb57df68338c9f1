// Stand-in for the navigation SDK's driver description.
package com.amap.sctx.service.interfaces.attribute;

public class SCTXDriverInfo {
    public final String name;
    public final String plate;
    public int vehicleType;
    public int usertype;

    public SCTXDriverInfo(String name, String plate) {
        this.name = name;
        this.plate = plate;
    }

    public void setVehicleType(int vehicleType) {
        this.vehicleType = vehicleType;
    }

    public void setUsertype(int usertype) {
        this.usertype = usertype;
    }
}
