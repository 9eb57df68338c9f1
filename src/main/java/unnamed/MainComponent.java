package unnamed;

/**
 * A component shown on the main view.
 */
public interface MainComponent {
}
