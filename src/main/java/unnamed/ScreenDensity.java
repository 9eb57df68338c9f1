package unnamed;

/**
 * The screen density buckets, by dots per inch.
 */
public enum ScreenDensity {
    LOW(120), NORMAL(160), HIGH(240), XHIGH(320), XXHIGH(480), XXXHIGH(640);

    private final int value;

    ScreenDensity(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** Null for a value that is no bucket. */
    public static ScreenDensity fromValue(int value) {
        for (ScreenDensity density : values()) {
            if (density.value == value) {
                return density;
            }
        }
        return null;
    }
}
