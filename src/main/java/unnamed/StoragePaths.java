package unnamed;

/**
 * The app's root folder on storage: the configured "sdRoot", else the app's external files folder.
 */
public class StoragePaths {

    public static String getRootPath() {
        AppContext context = AppContext.getInstance();
        String root = context == null ? null : context.getConfig().getString("sdRoot");
        if (root != null && !root.isEmpty()) {
            return root;
        }
        java.io.File dir = AppContextProvider.getAppContext().getExternalFilesDir(null);
        return dir == null ? AppContextProvider.getAppContext().getFilesDir().getPath() : dir.getPath();
    }
}
