/*
 * Contract for a component that exposes its Context and accepts configuration changes.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;

public interface ContextHost {
    void onConfigurationChanged(Configuration newConfig);

    Context getContext();
}
