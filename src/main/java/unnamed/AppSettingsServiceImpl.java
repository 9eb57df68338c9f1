package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system's details page of this app, where its permissions are switched.
 */
public class AppSettingsServiceImpl implements AppSettingsService {
    @Override
    public void openAppSettings() {
        Context context = AppContext.getApplication();
        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
