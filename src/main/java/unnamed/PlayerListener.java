package unnamed;

/**
 * Hears of the playing of a message or file: start, finish (with its state) and errors.
 */
public interface PlayerListener {

    void onStart();

    void onFinish(int state);

    void onUpdate(RecordException exception);
}
