package unnamed;

/**
 * Told by GatherManager when gathering stopped on its own (the upload quota was reached).
 */
public interface GatherListener {
    void onGatherStopped();
}
