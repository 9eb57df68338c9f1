package unnamed;

/**
 * Receives the events of a subscribed IM key as (type, JSON).
 */
public interface LoginStatusListener {
    void onChanged(String type, String result);
}
