package unnamed;

/**
 * A component that runs in one of the program's remote processes.
 */
public interface RemoteComponent {
}
