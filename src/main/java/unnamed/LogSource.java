package unnamed;

/**
 * Names the security SDK's log source: SecurityHandler logs under this class's name.
 */
public class LogSource {
}
