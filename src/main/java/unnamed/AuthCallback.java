package unnamed;

/**
 * The result of a sign-in.
 */
public interface AuthCallback<T> {
}
