package unnamed;

import android.content.Context;

/**
 * A start-up module: ModuleManager runs init once for an enabled module.
 */
public abstract class StartupInitializer<T> {
    public abstract T init(Context context);

    public boolean isEnabled() {
        return true;
    }

    /** A required module's failure stops the start; another's is only reported. */
    public boolean isRequired() {
        return false;
    }
}
