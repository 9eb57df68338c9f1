package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences helpers of the https switch.
 */
public class CommonUtil {
    public final String tag;

    public CommonUtil(String tag) {
        this.tag = tag;
    }

    public static SharedPreferences.Editor getEditor(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
    }

    public static void putBoolean(SharedPreferences.Editor editor, String key, boolean value) {
        editor.putBoolean(key, value);
    }

    public static boolean commit(SharedPreferences.Editor editor) {
        return editor.commit();
    }

    public static boolean getBoolean(Context context, String name, String key, boolean defaultValue) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }
}
