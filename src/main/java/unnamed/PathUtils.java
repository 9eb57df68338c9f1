package unnamed;

import android.content.Context;

import java.io.File;

/**
 * The app's root directory for a name (config "sdRoot"): files/<name>.
 */
public class PathUtils {
    public static String getRootPath(Context context, String name) {
        return new File(context.getFilesDir(), name).getAbsolutePath();
    }
}
