package unnamed;

import android.app.Application;

/**
 * The SDK host: its application and whether device ids may be sent.
 */
public interface SdkProvider {

    Sdk getSdk();

    interface Sdk {
        Application getApplication();

        SdkConfig getConfig();
    }

    interface SdkConfig {
        boolean isDeviceIdEnabled();
    }
}
