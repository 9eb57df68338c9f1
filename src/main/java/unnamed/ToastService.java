package unnamed;

/**
 * Shows a short message to the user.
 */
public interface ToastService {
    void showToast(String message);

    default void show(String message) {
        showToast(message);
    }
}
