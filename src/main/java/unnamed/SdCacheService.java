/*
 * Provides external and internal cache directories under a root named by the "sdRoot" config
 * value. It is registered with the router as a singleton CacheDirProvider and AppLifecycleService
 * at priority 400. At app creation it deletes the internal "clean" directory on the IO scheduler.
 */
package unnamed;

import android.text.TextUtils;

import com.valdevia.router.interfaces.annotation.RouterService;

import java.io.File;

@RouterService(interfaces = {CacheDirProvider.class, AppLifecycleService.class},
        singleton = true,
        priority = 400)
public class SdCacheService extends AppServiceBase implements CacheDirProvider {

    private void clearCache() {
        File dir = getCacheDir(null);
        FileUtils3.deleteRecursively(dir.getAbsolutePath());
    }

    @Override
    public File getSdCacheDir(String sub) {
        String sdRoot = mAppContext.getConfig().getString("sdRoot");
        File sd = mAppContext.getContext().getExternalFilesDir(sdRoot);
        if (sd != null && !TextUtils.isEmpty(sub)) {
            sd = new File(sd, sub);
        }
        if (sd != null && !sd.exists()) {
            sd.mkdirs();
        }
        return sd;
    }

    public File getInternalCacheDir(String sub) {
        String sdRoot = mAppContext.getConfig().getString("sdRoot");
        File sd = new File(mAppContext.getContext().getFilesDir(), sdRoot);
        if (!TextUtils.isEmpty(sub)) {
            sd = new File(sd, sub);
        }
        if (!sd.exists()) {
            sd.mkdirs();
        }
        return sd;
    }

    @Override
    public File getCacheDir(String sub) {
        if (TextUtils.isEmpty(sub)) {
            return getInternalCacheDir("clean");
        } else {
            return new File(getInternalCacheDir("clean"), sub);
        }
    }

    @Override
    public void onAppCreate(AppContext context) {
        super.onAppCreate(context);
        IoScheduler.getInstance().execute(this::clearCache);
    }
}
