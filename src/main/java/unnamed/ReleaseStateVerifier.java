package unnamed;

/**
 * Tracks whether a pooled object is released; using a released object is a fault.
 */
public class ReleaseStateVerifier {
    public volatile boolean released;

    public void setReleased(boolean released) {
        this.released = released;
    }
}
