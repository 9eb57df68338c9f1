package unnamed;

/**
 * The service code and version a WebSocket client names itself with.
 */
public interface SpCodeProvider {

    String getSpCode();

    String getDiv();
}
