package unnamed;

import android.content.Context;

import java.io.File;

/**
 * The app's root directory for a name (config "sdRoot"): files/<name>. resolve and join are other
 * names of getRootPath.
 */
public class PathUtils {
    public static String getRootPath(Context context, String name) {
        return new File(context.getFilesDir(), name).getAbsolutePath();
    }

    public static String resolve(Context context, String name) {
        return getRootPath(context, name);
    }

    public static String join(Context context, String name) {
        return getRootPath(context, name);
    }
}
