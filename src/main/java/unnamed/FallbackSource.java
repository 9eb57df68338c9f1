package unnamed;

/**
 * Where a LazyValue that is not set yet is resolved from; EMPTY holds nothing.
 */
public class FallbackSource {
    public static final FallbackSource EMPTY = new FallbackSource(null);

    public final LazyValue value;

    public FallbackSource(LazyValue value) {
        this.value = value;
    }
}
