package unnamed;

/**
 * The driver's details as a page sends them: profile and extra, either may be missing.
 */
public class DriverRequest {
    public DriverProfile profile;
    public DriverExtra extra;

    /** 司机档案模型 */
    public static class DriverProfile {
        public String driverId;
        public String driverName;
        public int userType;
    }

    /** 司机额外模型 */
    public static class DriverExtra {
        public String plateNumber;
        public int vehicleType;
    }
}
