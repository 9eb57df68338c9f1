package unnamed;

import android.app.Activity;
import android.app.Dialog;

/**
 * Base of the app's dialogs: shown over an activity in one of the app's dialog styles.
 */
public class BaseDialog extends Dialog {
    public final Activity activity;

    public BaseDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
    }
}
