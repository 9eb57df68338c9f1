package unnamed;

/**
 * Marks the location SDK as set up; location updates are asked for after this.
 */
public class LocationInit {
    public static boolean initialized;

    public static void init() {
        initialized = true;
    }
}
