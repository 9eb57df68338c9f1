package unnamed;

/**
 * A functional Consumer that may throw.
 *
 *
 * @param <T> the value type
 */
@FunctionalInterface
public interface ThrowingConsumer<T> {
    /**
     * Consume the given value.
     * @param value the value to consume
     * @throws Throwable if processing the value causes an exception situation
     */
    void accept(T value) throws Throwable;
}
