package unnamed;

import android.content.res.Configuration;
import android.view.View;

/**
 * A view shown in the permission panel, with the panel's back, visibility and configuration calls.
 */
public interface PermissionContentView {
    View getView();

    boolean onBackPressed();

    void onVisibilityChanged(boolean isVisible);

    void onConfigurationChanged(Configuration newConfig);
}
