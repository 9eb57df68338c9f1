package unnamed;

/**
 * The result of an asynchronous call. The security SDK's PCM callback is one: the message bus
 * hands it each 8 kHz frame (samples and count) as onSuccess.
 */
public interface ResultCallback<T> {

    default void onPcmData(short[] data, int length) {
    }

    default void onSuccess(short[] data, int length) {
        onPcmData(data, length);
    }
}
