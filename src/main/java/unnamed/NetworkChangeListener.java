package unnamed;

/**
 * Told by NetworkStateMonitor when the network type changes.
 */
public interface NetworkChangeListener {

    void onNetworkChanged(NetworkType type);
}
