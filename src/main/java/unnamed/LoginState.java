package unnamed;

/**
 * The IM login status: 0 offline, 1 connecting, 2 logged in.
 */
public class LoginState {
    private final int status;

    public LoginState(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
