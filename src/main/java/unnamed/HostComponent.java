package unnamed;

/**
 * A component that hosts a view on a layer.
 */
public interface HostComponent {
}
