package unnamed;

/**
 * Something started and stopped with a lifecycle; ConnectivityListener hears connectivity changes.
 */
public interface ConnectivityLifecycle {

    void onStart();

    void onStop();

    void onDestroy();

    interface ConnectivityListener {
        void onConnectivityChanged(boolean isConnected);
    }
}
