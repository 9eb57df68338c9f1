package unnamed;

/**
 * The IM component, run in its own remote process.
 */
public class IMComponent implements RemoteComponent {
}
