package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows the message as a short Android toast on the main thread.
 */
public class ToastServiceImpl implements ToastService {
    @Override
    public void showToast(String message) {
        new Handler(Looper.getMainLooper()).post(
                () -> Toast.makeText(AppContext.getApplication(), message, Toast.LENGTH_SHORT).show());
    }
}
