package unnamed;

/**
 * Loads the app's modules in three steps: all modules, the core ones, then starts them.
 */
public class ModuleLoader {
    public static final ModuleLoader INSTANCE = new ModuleLoader();
    public boolean allLoaded;
    public boolean coreLoaded;
    public boolean started;

    public static ModuleLoader getInstance() {
        return INSTANCE;
    }

    public void loadAll() {
        allLoaded = true;
    }

    public void loadCore() {
        coreLoaded = true;
    }

    /** Starts the modules once both loads are done. */
    public void start() {
        started = allLoaded && coreLoaded;
    }
}
