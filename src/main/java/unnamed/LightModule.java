package unnamed;

import android.content.Context;

/**
 * The light (reduced) start-up module.
 */
public class LightModule extends StartupInitializer<String> {
    @Override
    public String init(Context context) {
        return LightModule.class.getSimpleName();
    }
}
