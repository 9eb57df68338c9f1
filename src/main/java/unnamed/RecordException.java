package unnamed;

/**
 * A recording or playback failure with its code (e.g. -6 file not found, -10 unsupported format,
 * -11 busy).
 */
public class RecordException extends Exception {
    public final int code;

    public RecordException(int code, String message) {
        super(message);
        this.code = code;
    }

    public RecordException(int code, Throwable cause) {
        super(cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "RecordException{code=" + code + ", " + getMessage() + "}";
    }
}
