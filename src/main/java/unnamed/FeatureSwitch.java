package unnamed;

/**
 * A feature the user or the config can switch off.
 */
public interface FeatureSwitch {
    boolean isEnabled();
}
