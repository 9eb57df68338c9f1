package unnamed;

import android.content.Context;

/**
 * The map app's start-up module.
 */
public class MapAppModule extends StartupInitializer<String> {
    @Override
    public String init(Context context) {
        return MapAppModule.class.getSimpleName();
    }
}
