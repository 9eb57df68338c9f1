package unnamed;

/**
 * The host's receiver of data results (type and result text).
 */
public interface EventData {
    void onEvent(String type, String result);
}
