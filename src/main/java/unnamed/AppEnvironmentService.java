package unnamed;

/**
 * Hands out the AppContext the program's start built for this process.
 */
public class AppEnvironmentService implements AppEnvironment {
    @Override
    public AppContext getEnvironment() {
        return AppContext.getInstance();
    }
}
