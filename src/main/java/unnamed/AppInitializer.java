/*
 * Holds a static init hook that takes the Application and does nothing.
 */
package unnamed;

import android.app.Application;

public class AppInitializer {

    public static void init(Application application) {
    }
}
