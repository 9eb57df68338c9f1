package unnamed;

/**
 * The reply of an ASR result upload: HTTP status and body.
 */
public interface AsrResultCallback extends ResultCallback4 {
}
