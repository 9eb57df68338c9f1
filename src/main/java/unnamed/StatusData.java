package unnamed;

/**
 * The host's receiver of status codes with their value and time.
 */
public interface StatusData {
    void onStatus(int code, String value, long timestamp);
}
