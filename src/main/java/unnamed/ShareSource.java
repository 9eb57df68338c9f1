package unnamed;

/**
 * Where a share was started from.
 */
public enum ShareSource {
    FROM_AJX
}
