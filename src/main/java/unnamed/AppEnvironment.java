package unnamed;

/**
 * The running program's AppContext, for code that looks it up as a service.
 */
public interface AppEnvironment {
    AppContext getEnvironment();
}
