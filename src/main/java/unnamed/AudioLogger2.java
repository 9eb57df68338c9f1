package unnamed;

/**
 * The record process's log: traces, counted events and segment uploads (logged as traces).
 */
public interface AudioLogger2 {

    void onTrace(String message);

    void onEvent(String key, int value);

    default void log(String message) {
        onTrace(message);
    }

    default void onUploadSuccess(String info) {
        onTrace("upload success: " + info);
    }
}
