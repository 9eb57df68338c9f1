/*
 * Turns a RawResult into a typed Result for the parameter T.
 */
package unnamed;

public interface ResultFactory<T> {
    Result<T> create(RawResult unmShaResult);
}
