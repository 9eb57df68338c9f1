package unnamed;

/**
 * Checks for and installs app upgrades.
 */
public interface UpgradeServiceImpl {
}
