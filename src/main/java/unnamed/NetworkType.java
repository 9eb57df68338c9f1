package unnamed;

/**
 * The kind of network the device is on, as NetworkStateMonitor reports it.
 */
public enum NetworkType {
    NONE("none"), WIFI("wifi"), G2("2g"), G3("3g"), G4("4g"), UNKNOWN("unknown");

    private final String typeName;

    NetworkType(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }
}
