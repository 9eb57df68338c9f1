package unnamed;

import android.content.Context;

/**
 * The navigation start-up module.
 */
public class NavigationModule extends StartupInitializer<String> {
    @Override
    public String init(Context context) {
        return NavigationModule.class.getSimpleName();
    }
}
