package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.valdevia.global.AMapAppGlobal;

/**
 * The process's app component (AppContext2) over the AppContext the start built.
 */
public class AppContextHolder {
    public static final AppContextHolder INSTANCE = new AppContextHolder();

    public final AppContext2 component = new Component();

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public static Context getContext() {
        return AppContext.getApplication();
    }

    public AppContext2 getComponent() {
        return component;
    }

    /** Reads the user, token and build values from the AppConfig. */
    public static class Component implements AppContext2 {

        public AppConfig config() {
            AppContext context = AppContext.getInstance();
            return context == null ? new AppConfig() : context.getConfig();
        }

        @Override
        public String getToken() {
            return config().getString("token");
        }

        @Override
        public Application getApplication() {
            return AppContext.getApplication();
        }

        @Override
        public String getDic() {
            return config().getString("dic");
        }

        @Override
        public void setDic(String dic) {
            config().put("dic", dic);
        }

        @Override
        public String getUserId() {
            return config().getString("userId");
        }

        @Override
        public void setUserId(String userId) {
            config().put("userId", userId);
        }

        @Override
        public boolean isInternetConnected() {
            return NetworkUtils3.isNetworkConnected(getApplication());
        }

        @Override
        public String getVersion() {
            return config().getString("versionName");
        }

        @Override
        public Activity getActivity() {
            return AMapAppGlobal.getTopActivity();
        }

        @Override
        public boolean isDebug() {
            return config().isDebugPackage();
        }

        @Override
        public String getChannel() {
            return config().getString("channel");
        }
    }
}
