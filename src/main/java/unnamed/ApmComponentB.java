package unnamed;

/**
 * A module's lifecycle service registered under the APM component interface.
 */
public interface ApmComponentB extends AppLifecycleService {
}
