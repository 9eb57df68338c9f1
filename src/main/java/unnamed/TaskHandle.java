package unnamed;

/**
 * An argument of a remote call that holds something open; closed when the call cannot be sent.
 */
public interface TaskHandle {
    void close();
}
