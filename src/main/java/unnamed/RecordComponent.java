package unnamed;

/**
 * The record component, run in its own remote process.
 */
public class RecordComponent implements RemoteComponent {
}
