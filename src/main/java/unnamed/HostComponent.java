package unnamed;

/**
 * A presenter that a host view shows as one of its layers or items.
 */
public interface HostComponent {
}
