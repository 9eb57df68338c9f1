package unnamed;

/**
 * The result of a pick or a save: a JSON string, a code with a path, or success.
 */
public interface PickCallback {
    void callback(String json);

    void callback(int code, String path);

    void callback(boolean success);
}
