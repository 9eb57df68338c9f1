package unnamed;

/**
 * An answer as it arrived, before a ResultFactory types it.
 */
public class RawResult {
}
