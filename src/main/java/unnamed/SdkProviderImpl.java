package unnamed;

import android.app.Application;

/**
 * The SDK host of this process: the start's application; device ids are sent unless the
 * deviceIdEnabled setting is "false".
 */
public class SdkProviderImpl implements SdkProvider, SdkProvider.Sdk, SdkProvider.SdkConfig {

    @Override
    public SdkProvider.Sdk getSdk() {
        return this;
    }

    @Override
    public Application getApplication() {
        return AppContext.getApplication();
    }

    @Override
    public SdkProvider.SdkConfig getConfig() {
        return this;
    }

    @Override
    public boolean isDeviceIdEnabled() {
        return !"false".equals(AppContext.getInstance().getConfig().getString("deviceIdEnabled"));
    }
}
