package unnamed;

/**
 * A function that may throw.
 */
public interface ThrowingFunction<T, R> {
    R apply(T t) throws Throwable;
}
