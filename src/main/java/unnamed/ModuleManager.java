package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs the start-up modules. A built manager's start() hands its modules to the process's manager
 * (getInstance()); init() runs every started module that has not run yet.
 */
public class ModuleManager {
    public static final ModuleManager INSTANCE = new ModuleManager(null, new ArrayList<>());

    public final Context context;
    public final List<StartupInitializer<?>> modules;
    public final Map<StartupInitializer<?>, Object> results = new LinkedHashMap<>();

    public ModuleManager(Context context, List<StartupInitializer<?>> modules) {
        this.context = context;
        this.modules = modules;
    }

    public static ModuleManager getInstance() {
        return INSTANCE;
    }

    public void start() {
        if (this != INSTANCE) {
            synchronized (INSTANCE) {
                for (StartupInitializer<?> module : modules) {
                    if (!INSTANCE.modules.contains(module)) {
                        INSTANCE.modules.add(module);
                    }
                }
            }
        }
    }

    public void init() {
        Context appContext = context != null ? context : AppContextProvider.getAppContext();
        synchronized (INSTANCE) {
            for (StartupInitializer<?> module : INSTANCE.modules) {
                if (!modules.contains(module) || !module.isEnabled() || INSTANCE.results.containsKey(module)) {
                    continue;
                }
                try {
                    INSTANCE.results.put(module, module.init(appContext));
                } catch (RuntimeException e) {
                    if (module.isRequired()) {
                        throw e;
                    }
                    ErrorReporter2.report(e);
                }
            }
        }
    }

    /** Collects the modules of one start-up step. */
    public static class Builder {
        public final List<StartupInitializer<?>> modules = new ArrayList<>();

        public Builder addModule(StartupInitializer<?> module) {
            modules.add(module);
            return this;
        }

        public ModuleManager build(Context context) {
            return new ModuleManager(context, modules);
        }
    }
}
