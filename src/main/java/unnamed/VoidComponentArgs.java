package unnamed;

/**
 * The app performance monitor; its spec values go to the log.
 */
public class VoidComponentArgs extends AppServiceBase implements ApmComponentA, Provider {
    @Override
    public StringCallback2 getSpec() {
        return value -> Logs.debug("apm spec: %s", value);
    }
}
