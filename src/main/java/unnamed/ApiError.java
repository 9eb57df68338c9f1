package unnamed;

/**
 * An IM failure: -2 bad parameter, -4 not logged in, -5 IM server error, -9 download.
 */
public class ApiError extends Exception {
    private final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "ApiError{code=" + code + ", message=" + getMessage() + "}";
    }
}
