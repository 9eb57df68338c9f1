package unnamed;

import android.widget.Toast;

/**
 * Shows a short message (AppComponent.showToast) and takes it down again.
 */
public class DisplayController {
    public static final DisplayController INSTANCE = new DisplayController();

    public Toast toast;

    public static DisplayController getInstance() {
        return INSTANCE;
    }

    /** Shows the message for the Toast duration given; layoutRes names the component's layout. */
    public void display(int layoutRes, int duration, String message) {
        toast = Toast.makeText(AppContextHolder.getContext(), message, duration);
        toast.show();
    }

    public void finish() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
