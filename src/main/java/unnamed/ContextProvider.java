package unnamed;

import android.content.Context;

import com.valdevia.global.AMapAppGlobal;

/**
 * The application context for code that has none of its own.
 */
public class ContextProvider {

    public static Context getContext() {
        return AMapAppGlobal.getApplication();
    }
}
