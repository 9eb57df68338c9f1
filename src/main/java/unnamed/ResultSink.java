package unnamed;

/**
 * The emitter of an Observable step: receives the step's value.
 */
public interface ResultSink {

    void onResult(Object value) throws Throwable;
}
