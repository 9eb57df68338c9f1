package unnamed;

/**
 * Shows a short message to the user.
 */
public interface ToastService {

    void show(String message);

    default void showToast(String message) {
        show(message);
    }
}
