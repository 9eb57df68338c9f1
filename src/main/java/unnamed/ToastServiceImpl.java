package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows messages as short toasts on the main thread.
 */
public class ToastServiceImpl implements ToastService {

    @Override
    public void show(String message) {
        new Handler(Looper.getMainLooper()).post(
                () -> Toast.makeText(AppContext.getApplication(), message, Toast.LENGTH_SHORT).show());
    }
}
