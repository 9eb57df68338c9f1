package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import com.valdevia.ajx3.assistant.AjxAssistantMenu;

/**
 * Switches the AJX debug tools on and off and shows their menu.
 */
public class AjxDebugHelper {
    public static volatile boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void reset() {
        enabled = false;
    }

    /** Shows the items in a list dialog over the activity; nothing without one. */
    public static void openMenu(String[] items, Activity activity, AjxAssistantMenu.OnMenuClickListener listener) {
        if (activity == null) {
            return;
        }
        new AlertDialog.Builder(activity).setItems(items, (dialog, which) -> listener.onMenuClick(which)).show();
    }
}
